/*
 * Handles the actions sent from the resource-package download notification. Finish and cancel both
 * reset the injected download counter before calling ResourcePackageDownloadNotifier, while resume
 * leaves the counter untouched. Cancel and resume read the refresh policy and download source from
 * the intent's serializable extras and pass them on.
 */
package com.quamelio.peak.app.model.notification.download;

import android.content.Context;
import android.content.Intent;

import com.quamelio.peak.app.model.notification.BaseBroadcastReceiver;
import com.quamelio.peak.app.model.pckg.downloader.SHRResourcePackageDownloadCounter;
import com.quamelio.peak.app.model.resource.download.ResourcePackageDownloadNotifier;
import com.quamelio.peak.app.model.resource.sync.policy.RefreshPolicy;

import javax.inject.Inject;

import net.lorlanor.download.source.ResourceDownloadSource;

public class SHRResourcePackageDownloadNotificationReceiver extends BaseBroadcastReceiver {

    @Inject
    public SHRResourcePackageDownloadCounter downloadCounter;

    @Override
    public void a(Context context, Intent intent) {
        // A switch on a null String would throw, so an intent without an action goes straight to
        // the superclass call.
        if (intent.getAction() != null) {
            switch (intent.getAction()) {
                case "com.quamelio.peak.app.FINISH_DOWNLOAD_NOTIFICATION":
                    downloadCounter.reset();
                    ResourcePackageDownloadNotifier.finishDownload(context);
                    break;
                case "com.quamelio.peak.app.CANCEL_DOWNLOAD_NOTIFICATION":
                    downloadCounter.reset();
                    // getSerializableExtra gives null when the extra is absent, and that null is
                    // passed to the notifier unchanged.
                    RefreshPolicy refreshPolicy = (RefreshPolicy) intent.getSerializableExtra("refresh_policy");
                    ResourceDownloadSource resourceDownloadSource = (ResourceDownloadSource) intent.getSerializableExtra("download_source");
                    ResourcePackageDownloadNotifier.cancelDownload(context, refreshPolicy, resourceDownloadSource);
                    break;
                case "com.quamelio.peak.app.RESUME_DOWNLOAD_NOTIFICATION":
                    RefreshPolicy refreshPolicyResume = (RefreshPolicy) intent.getSerializableExtra("refresh_policy");
                    ResourceDownloadSource resourceDownloadSourceResume = (ResourceDownloadSource) intent.getSerializableExtra("download_source");
                    ResourcePackageDownloadNotifier.resumeDownload(context, refreshPolicyResume, resourceDownloadSourceResume);
                    break;
            }
        }
        // Runs for every intent after its action is handled, including unknown or missing actions.
        super.a(context, intent);
    }
}
