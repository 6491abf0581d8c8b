/*
 * Receives download-notification broadcasts and keeps one notification, id 300, in step with the
 * resource package download service. FINISH stops the download and removes the notification.
 * CANCEL stops it and reposts the notification as a failure with a resume action that restarts the
 * service with the same package ids. SHOW and UPDATE post a progress bar with a cancel action, but
 * only while the service reports that it is downloading.
 */
package com.quamelio.peak.app.model.notification.download;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;

import com.quamelio.peak.app.R;
import com.quamelio.peak.app.model.language.LanguageManager;
import com.quamelio.peak.app.model.notification.BaseBroadcastReceiver;
import com.quamelio.peak.app.model.notification.service.SHRNotificationService;
import com.quamelio.peak.app.model.pckg.downloader.SHRResourcePackageDownloadService;
import com.quamelio.peak.common.games.utils.ResUtils;

import java.util.ArrayList;

public class SHRDownloadNotificationReceiver extends BaseBroadcastReceiver {
    @Override
    protected final void handleReceivedIntent(Context context, Intent intent) {
        ContextWrapper wrapper = LanguageManager.wrapContext(context);

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Without a NotificationManager or an action, nothing is posted and the intent goes
        // straight to the base handler at the end.
        if (notificationManager != null && intent.getAction() != null) {

            SHRNotificationService.createNotificationChannel(context, "com.quamelio.peak.app.reminders");

            String action = intent.getAction();
            // The list may be null; it is only forwarded so that the resume and cancel actions
            // carry the same ids.
            ArrayList<String> updatedPkgIds = intent.getStringArrayListExtra("package_ids");

            if (action.equals("com.quamelio.peak.app.FINISH_DOWNLOAD_NOTIFICATION")) {
                SHRResourcePackageDownloadService.stopDownload();
                // This uses the same id as notify below, so it removes the notification this
                // receiver posted.
                notificationManager.cancel(300);
            } else {
                Intent deleteIntent = new Intent(wrapper, SHRDownloadNotificationReceiver.class);
                deleteIntent.setAction("com.quamelio.peak.app.FINISH_DOWNLOAD_NOTIFICATION");
                // Every built notification gets this as its delete intent, so dismissing it
                // arrives here as FINISH and stops the download.
                PendingIntent deletePendingIntent = PendingIntent.getBroadcast(wrapper, 0, deleteIntent, 0);

                NotificationCompat.Builder notification = new NotificationCompat.Builder(wrapper, "com.quamelio.peak.app.notifications")
                        .setSmallIcon(android.R.drawable.stat_sys_download)
                        .setContentTitle(ResUtils.getStringResource(wrapper, R.string.notifications_download_title))
                        .setColor(ContextCompat.getColor(wrapper, R.color.peak_blue_default))
                        .setChannelId("com.quamelio.peak.app.notifications")
                        .setAutoCancel(false)
                        .setOngoing(true)
                        .setOnlyAlertOnce(true)
                        .setDeleteIntent(deletePendingIntent);

                // This is checked before isDownloading, so a cancel is handled whether or not the
                // service still reports a running download.
                if (action.equals("com.quamelio.peak.app.CANCEL_DOWNLOAD_NOTIFICATION")) {
                    Intent serviceIntent = new Intent(context, SHRResourcePackageDownloadService.class);
                    serviceIntent.putStringArrayListExtra("package_ids", updatedPkgIds);

                    // FLAG_UPDATE_CURRENT makes the resume action carry the current package ids
                    // even if a matching service PendingIntent already exists.
                    PendingIntent servicePendingIntent = PendingIntent.getService(context, 0, serviceIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                    SHRResourcePackageDownloadService.stopDownload();

                    // setOngoing(false) and an empty progress bar turn the notification into a
                    // dismissable error with a resume button.
                    notification.setOngoing(false)
                            .setProgress(0, 0, false)
                            .setSmallIcon(android.R.drawable.ic_dialog_alert)
                            .setContentTitle(ResUtils.getStringResource(context, R.string.download_resource_failed_cancellation_error_title))
                            .setContentText(ResUtils.getStringResource(context, R.string.download_resource_failed_cancellation_error_message))
                            .addAction(android.R.drawable.ic_media_play, ResUtils.getStringResource(context, R.string.notifications_download_resume_button), servicePendingIntent);
                } else if (SHRResourcePackageDownloadService.isDownloading()) {
                    int i = -1;
                    // Each case checks the hash first and then equals, so a hash collision cannot
                    // select the wrong index; a case that does not match falls through to the next
                    // check, and i stays -1.
                    switch (action.hashCode()) {
                        case 602935247:
                            if (action.equals("com.quamelio.peak.app.SHOW_DOWNLOAD_NOTIFICATION")) {
                                i = 0;
                                break;
                            }
                        case 794357979:
                            if (action.equals("com.quamelio.peak.app.UPDATE_DOWNLOAD_NOTIFICATION")) {
                                i = 1;

                                break;
                            }
                    }

                    switch (i) {
                        case 0:
                            Intent cancelIntent = new Intent(wrapper, SHRDownloadNotificationReceiver.class);
                            cancelIntent.setAction("com.quamelio.peak.app.CANCEL_DOWNLOAD_NOTIFICATION");
                            cancelIntent.putStringArrayListExtra("package_ids", updatedPkgIds);
                            // The update branch uses the same action and request code 0. Both
                            // branches therefore resolve to one PendingIntent, and its extras are
                            // replaced with the current ones each time.
                            PendingIntent cancelPendingIntent = PendingIntent.getBroadcast(wrapper, 0, cancelIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                            // Progress (0, 0, true) shows an indeterminate bar until UPDATE
                            // intents report real numbers.
                            notification.setProgress(0, 0, true)
                                    .addAction(android.R.drawable.ic_menu_close_clear_cancel, ResUtils.getStringResource(wrapper, R.string.notifications_download_cancel_button), cancelPendingIntent);
                            break;
                        case 1:
                            // For example, progress 30 with max 120 shows the bar a quarter full;
                            // missing extras give 0 and 0.
                            int progress = intent.getIntExtra("progress", 0);
                            int max = intent.getIntExtra("max", 0);

                            Intent updateIntent = new Intent(wrapper, SHRDownloadNotificationReceiver.class);
                            updateIntent.setAction("com.quamelio.peak.app.CANCEL_DOWNLOAD_NOTIFICATION");
                            updateIntent.putStringArrayListExtra("package_ids", updatedPkgIds);
                            PendingIntent updatePendingIntent = PendingIntent.getBroadcast(wrapper, 0, updateIntent, PendingIntent.FLAG_UPDATE_CURRENT);

                            notification.setProgress(max, progress, false)
                                    .addAction(R.drawable.ic_action_cancel, ResUtils.getStringResource(wrapper, R.string.cancel), updatePendingIntent);
                            break;
                        default:
                            // Unknown action while downloading: nothing is shown
                            return;
                    }
                } else {
                    // Not downloading and not a cancel: nothing is posted, and the base handler
                    // runs once before the return so it is not called a second time.
                    super.handleReceivedIntent(context, intent);
                    return;
                }

                // Reusing id 300 replaces the earlier notification instead of adding a new one,
                // and setOnlyAlertOnce keeps the updates silent.
                notificationManager.notify(300, notification.build());
            }
        }

        // Reached from the FINISH branch, the posting branches and the early guard, so every path
        // except the unknown-action return passes the intent to the base class.
        super.handleReceivedIntent(context, intent);
    }
}
