/*
 * Gates app start on the expansion (OBB) files. onCreate builds a ten-segment progress bar, then
 * checkPermissionsAndDownload either forwards to SplashActivity when the files are present, starts
 * the download service when storage permission is granted, or shows a permission rationale dialog.
 * Downloader callbacks update the bar and re-run that check. Dialogs are told apart by tag strings
 * handled in the pop-up click methods. Three boolean flags stop each dialog from stacking and make
 * Back close the whole task while one is up.
 */
package com.quamelio.peak.app.ui.general;

import android.Manifest;
import android.app.PendingIntent;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Messenger;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quamelio.peak.app.R;
import com.quamelio.peak.app.model.analytics.service.AnalyticsService;
import com.quamelio.peak.app.ui.general.activity.SHRBaseActivity;
import com.quamelio.peak.app.ui.general.dialog.PopUpDialog;
import com.quamelio.peak.app.util.asset.ExpansionFileUtils;
import com.quamelio.peak.app.util.asset.SHRAPKExpansionDownloaderService;
import com.google.android.vending.expansion.downloader.DownloadProgressInfo;
import com.google.android.vending.expansion.downloader.DownloaderClientMarshaller;
import com.google.android.vending.expansion.downloader.DownloaderServiceMarshaller;
import com.google.android.vending.expansion.downloader.IDownloaderClient;
import com.google.android.vending.expansion.downloader.IDownloaderService;
import com.google.android.vending.expansion.downloader.IStub;
import com.google.android.vending.expansion.downloader.impl.DownloaderService;

import javax.inject.Inject;

import net.lorlanor.analytics.event.PermissionRationaleShownEvent;
import net.lorlanor.analytics.event.PermissionRequestSentEvent;
import net.lorlanor.analytics.event.PopUpDialogResultEvent;
import net.lorlanor.analytics.event.PermissionResultEvent;

public class XAPKDownloaderActivity extends SHRBaseActivity implements DialogInterface.OnCancelListener, PopUpDialog.PopUpDialogListener, IDownloaderClient {
    /**
     * Filled by XAPKDownloaderActivity$$MemberInjector; used only for permission and dialog
     * analytics events.
     */
    @Inject
    AnalyticsService analyticsService;
    /**
     * Holds the pending retryRunnable so goToSplashAndFinish can remove it.
     */
    private final Handler handler = new Handler();
    /**
     * Created only when the download service start returns non-zero; stays null otherwise, hence
     * the null checks in onResume and onStop.
     */
    private IStub downloaderStub;
    /**
     * Set only in onServiceConnected; the retry and cellular-confirm paths call it and rely on the
     * service having connected first.
     */
    private IDownloaderService downloaderClient;
    private TextView progressPercentTextView;
    private LinearLayout progressBarLayout;
    /**
     * One params object shared by all ten progress segments.
     */
    private LinearLayout.LayoutParams segmentLayoutParams;
    /**
     * Each of these three flags keeps its dialog from being shown twice and is read by
     * onBackPressed.
     */
    private boolean storagePermissionDialogShown = false;
    private boolean assetsDialogShown = false;
    private boolean errorDialogShown = false;
    private Runnable retryRunnable;

    // Checks storage permissions & OBB download. If OBB download is required but permission isn't yet granted, the permission rationale dialog is shown.
    private void checkPermissionsAndDownload() {
        // Resets the rationale flag so that, if permission is still missing, the dialog can be
        // shown again on this pass.
        clearStoragePermissionFlag();

        boolean obbDownloaded = ExpansionFileUtils.isObbDownloaded(this);
        boolean expansionFilesDelivered = ExpansionFileUtils.areExpansionFilesDelivered(this);
        boolean storagePermissionTaken = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;

        // Present files win regardless of permission; only missing files plus granted permission
        // start a download. Example: OBB downloaded but not delivered, permission denied, so the
        // rationale dialog is shown.
        if ((obbDownloaded && expansionFilesDelivered) || storagePermissionTaken) {
            if (obbDownloaded && expansionFilesDelivered) {
                // If App already downloaded & unzipped from APK Expansions, go straight to splash
                goToSplashAndFinish();
            } else {
                // Prepare and start the download if required
                ExpansionFileUtils.prepareDownload(this);

                try {
                    Intent intent = new Intent(this, SplashActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // Request code 0 with FLAG_UPDATE_CURRENT reuses any matching pending intent,
                    // updating its extras; it is handed to the download service with the splash
                    // intent inside.
                    PendingIntent pendingIntent = PendingIntent.getActivities(this, 0, new Intent[]{intent}, PendingIntent.FLAG_UPDATE_CURRENT);
                    int startResult = DownloaderService.startDownloadServiceIfRequired(this, pendingIntent, SHRAPKExpansionDownloaderService.class);

                    // A zero result leaves no stub created and no retry scheduled.
                    if (startResult != 0) {
                        // Check again after 5 seconds whether the files are in place
                        if (ExpansionFileUtils.shouldRetryDownload(this)) {
                            // Runs once, without rescheduling itself; if the OBB is still absent
                            // it does nothing.
                            retryRunnable = new Runnable() {
                                @Override
                                public void run() {
                                    if (ExpansionFileUtils.isObbDownloaded(XAPKDownloaderActivity.this)) {
                                        goToSplashAndFinish();
                                    }
                                }
                            };
                            // Delay in milliseconds, i.e. five seconds.
                            handler.postDelayed(retryRunnable, 5000);
                        }

                        // Create the stub for our service
                        this.downloaderStub = DownloaderClientMarshaller.CreateStub(this, SHRAPKExpansionDownloaderService.class);
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    // Can't find the package, don't even try to download
                    e.printStackTrace();
                }
            }
        } else {
            // Files missing and no permission, so the rationale dialog is shown.
            showStoragePermissionDialog();
        }
    }

    /**
     * Removing the retry first keeps it from firing after this call and starting the splash a
     * second time.
     */
    private void goToSplashAndFinish() {
        if (retryRunnable != null) {
            handler.removeCallbacks(retryRunnable);
        }

        Intent splashIntent = new Intent(XAPKDownloaderActivity.this, SplashActivity.class);
        splashIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(splashIntent);

        finish();
    }

    /**
     * Shown at most once until its OK button resets the flag; the "downloadError" tag routes that
     * button to finishAndRemoveTask.
     */
    private void showDownloadErrorDialog() {
        if (!errorDialogShown && !isFinishing()) {
            errorDialogShown = true;

            PopUpDialog.Builder builder = new PopUpDialog.Builder();
            builder.title = R.string.download_error_title;
            builder.body = R.string.download_error_description;
            builder.image = R.drawable.popup_download_error;
            builder.okButtonColor = R.color.raspberry_default;
            builder.okButtonText = R.string.download_error_ok;
            PopUpDialog.newInstance(builder).show(getSupportFragmentManager(), "downloadError");
        }
    }

    private void showStoragePermissionDialog() {
        if (!storagePermissionDialogShown && !isFinishing()) {
            // Logged only when the dialog is actually shown, not on calls blocked by the flag or
            // by finishing.
            analyticsService.logEvent(new PermissionRationaleShownEvent(Manifest.permission.WRITE_EXTERNAL_STORAGE));

            storagePermissionDialogShown = true;

            PopUpDialog.Builder builder = new PopUpDialog.Builder();
            builder.title = R.string.storage_permission_rationale_dialog_title;
            builder.body = R.string.storage_permission_rationale_dialog_body;
            builder.image = R.drawable.popup_storage_permission;
            builder.okButtonColor = R.color.green_default;
            builder.okButtonText = R.string.storage_permission_rationale_dialog_ok;
            builder.cancelButtonText = R.string.storage_permission_rationale_dialog_quit;
            // The "askStoragePermission" tag routes its buttons in onPopUpPositiveClick and
            // onPopUpNegativeClick.
            PopUpDialog.newInstance(builder).show(getSupportFragmentManager(), "askStoragePermission");
        }
    }

    /**
     * Either way the flag ends false; the early return only skips a redundant write.
     */
    private void clearStoragePermissionFlag() {
        if (!storagePermissionDialogShown) {
            return;
        }

        storagePermissionDialogShown = false;
    }

    /**
     * Groups the downloader state codes into four actions: re-check or delayed retry, re-check,
     * cellular prompt, and error dialog for any code not listed.
     */
    @Override
    public void onDownloadStateChanged(int i) {
        switch (i) {
            case 1:
            case 2:
            case 3:
            case 4:
                // If the OBB is in place, the re-check sees it and normally forwards to the splash
                // screen.
                if (ExpansionFileUtils.isObbDownloaded(this)) {
                    // Download completed
                    checkPermissionsAndDownload();
                } else if (ExpansionFileUtils.shouldRetryDownload(this)) {
                    // The retry is posted on a new handler, not the field, so goToSplashAndFinish
                    // does not remove it.
                    Handler retryHandler = new Handler();
                    long WAIT_TIME = 5000;

                    retryHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            downloaderClient.d();
                        }
                    }, WAIT_TIME);
                }
                break;
            case 5:
                // Re-runs the full check, which either forwards, restarts the download or asks for
                // permission.
                checkPermissionsAndDownload();
                break;
            case 8:
            case 9:
                // Tagged "useCellularNetwork"; both buttons clear assetsDialogShown, so a later
                // state change can show it again.
                if (!assetsDialogShown && !isFinishing()) {
                    assetsDialogShown = true;

                    PopUpDialog.Builder builder = new PopUpDialog.Builder();
                    builder.title = R.string.popup_download_assets_title;
                    builder.body = R.string.popup_download_assets_message;
                    builder.image = R.drawable.popup_download_assets;
                    builder.okButtonColor = R.color.green_default;
                    builder.okButtonText = R.string.download_error_ok;
                    builder.cancelButtonText = R.string.upsell_popup_not_now;
                    PopUpDialog.newInstance(builder).show(getSupportFragmentManager(), "useCellularNetwork");
                }
                break;
            default:
                // Every state code not listed above ends up at the error dialog.
                showDownloadErrorDialog();
        }
    }

    @Override
    public void onServiceConnected(Messenger messenger) {
        // Depends on downloaderStub having been created in checkPermissionsAndDownload; the stub's
        // messenger is passed to the service so it can call back into this activity.
        downloaderClient = new DownloaderServiceMarshaller.Proxy(messenger);
        downloaderClient.onClientUpdated(downloaderStub.getMessenger());
    }

    @Override
    public void onDownloadProgress(DownloadProgressInfo downloadProgressInfo) {
        // Long integer division truncates, e.g. 2,345 of 10,000 bytes gives 234,500 / 10,000 = 23,
        // shown as "23%".
        String percentage = Long.toString((downloadProgressInfo.mOverallProgress * 100) / downloadProgressInfo.mOverallTotal) + "%";

        // The text view is looked up in onCreate; before that, progress is ignored.
        if (progressPercentTextView != null) {
            progressPercentTextView.setText(percentage);

            // The division truncates before rounding, so 2,345 of 10,000 gives 23,450 / 10,000 = 2
            // lit segments; whole tenths are needed to light one.
            int progressBarSize = (int) Math.round(downloadProgressInfo.mOverallProgress * 10 / downloadProgressInfo.mOverallTotal);

            // Segments are only raised to full opacity, never dimmed again; the null check skips
            // indexes past the ten children.
            for (int i = 0; i < progressBarSize; i++) {
                View progressBarSegment = progressBarLayout.getChildAt(i);

                if (progressBarSegment != null) {
                    progressBarSegment.setAlpha(1f);
                }
            }
        }
    }

    @Override
    public void onPopUpPositiveClick(String callerId) {
        // Tags not listed here are ignored.
        switch (callerId) {
            case "askStoragePermission":
                analyticsService.logEvent(new PopUpDialogResultEvent(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, 1));
                // Cleared before the system request so a denial with rationale can show the dialog
                // again.
                clearStoragePermissionFlag();
                analyticsService.logEvent(new PermissionRequestSentEvent(Manifest.permission.WRITE_EXTERNAL_STORAGE));
                // 133 is the request code matched in onRequestPermissionsResult.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 133);
                break;
            case "useCellularNetwork":
                assetsDialogShown = false;
                // Needs downloaderClient from onServiceConnected; the dialog only appears from
                // onDownloadStateChanged.
                downloaderClient.setDownloadFlags(1);
                downloaderClient.r_();
                break;
            case "downloadError":
                errorDialogShown = false;
                // Closes the whole task, not just this activity, so the app exits.
                finishAndRemoveTask();
                break;
        }
    }

    @Override
    public void onPopUpNegativeClick(String callerId) {
        // Only the permission and cellular dialogs have a cancel button set; other tags fall
        // through.
        switch (callerId) {
            case "askStoragePermission":
                analyticsService.logEvent(new PopUpDialogResultEvent(Manifest.permission.WRITE_EXTERNAL_STORAGE, 0));
                // Refusing the rationale quits the app instead of continuing without storage.
                finishAndRemoveTask();
                break;
            case "useCellularNetwork":
                assetsDialogShown = false;
                // Declining the cellular download leads to the error dialog, whose OK closes the
                // task.
                showDownloadErrorDialog();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // While a dialog flag is set, Back closes the task instead of returning to an earlier
        // screen.
        if (storagePermissionDialogShown || errorDialogShown || assetsDialogShown) {
            finishAndRemoveTask();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCancel(final DialogInterface dialogInterface) {
        // Cancelling any dialog that reports to this listener closes the task.
        finishAndRemoveTask();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xapk_downloader);

        progressPercentTextView = (TextView) findViewById(R.id.xapk_downloader_progress_prct_textview);

        // On a fresh instance these fields are null, so the lookups and params creation run once
        // per instance.
        if (progressBarLayout == null) {
            progressBarLayout = (LinearLayout) findViewById(R.id.xapk_downloader_progressbar_linearlayout);
        }

        if (segmentLayoutParams == null) {
            segmentLayoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

            // Converts dp to pixels, truncating: at density 2.0 the margin is 16 px and each
            // segment 20 by 20 px.
            segmentLayoutParams.rightMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
            segmentLayoutParams.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
            segmentLayoutParams.width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
        }

        // Keeps the bar at exactly ten children, which the tenths computed in onDownloadProgress
        // rely on.
        progressBarLayout.removeAllViews(); // Remove previously inserted children

        Drawable snappySegmentDrawable = getResources().getDrawable(R.drawable.xapk_dl_progress_segment);

        for (int i = 0; i < 10; i++) {
            View snappySegment = new View(this);
            // Half opacity marks an unfilled segment; onDownloadProgress raises it to 1.
            snappySegment.setAlpha(0.5f);
            snappySegment.setLayoutParams(segmentLayoutParams);
            snappySegment.setBackground(snappySegmentDrawable); // Reuse the same Drawable for every segment
            progressBarLayout.addView(snappySegment);
        }

        // Runs after the bar exists so progress callbacks find their segments.
        checkPermissionsAndDownload();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 133:
                // An empty result array counts as a denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    analyticsService.logEvent(new PermissionResultEvent(Manifest.permission.WRITE_EXTERNAL_STORAGE, 1));
                    checkPermissionsAndDownload();
                } else {
                    // When the system would still show a rationale, the dialog is shown again and
                    // no result is logged; otherwise the denial is logged and the error dialog
                    // ends the flow.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        showStoragePermissionDialog();
                    } else {
                        analyticsService.logEvent(new PermissionResultEvent(Manifest.permission.WRITE_EXTERNAL_STORAGE, 0));
                        showDownloadErrorDialog();
                    }
                }
                break;
        }
    }

    @Override
    public void onResume() {
        // Only after a download start has created the stub; it is called before super.onResume.
        if (downloaderStub != null) {
            downloaderStub.a(this);
        }

        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();

        if (downloaderStub != null) {
            // Called after super.onStop, and only when a stub exists.
            downloaderStub.b(this);
        }
    }
}
