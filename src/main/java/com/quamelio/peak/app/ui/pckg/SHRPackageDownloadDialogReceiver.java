/*
 * Reflects package-download broadcasts in dialogs owned by an activity. register stores the
 * activity and subscribes to the download action, and unregister reverses both. For the whole time
 * in between, activity stays set, and the error and loaded branches depend on it. Progress updates
 * go to the caller-supplied dialog. An error closes that dialog and any earlier error dialog, then
 * shows a new error dialog whose type is derived from the reported error list. A loaded status
 * closes the error dialog and moves the progress dialog to its DONE step.
 */
package com.quamelio.peak.app.ui.pckg;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.quamelio.peak.app.model.notification.BaseBroadcastReceiver;
import com.quamelio.peak.app.model.pckg.downloader.SHRResourcePackageDownloadLoaderStatus;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

public class SHRPackageDownloadDialogReceiver extends BaseBroadcastReceiver {
    /**
     * Set by the caller; every update to it is skipped unless it is visible and not being removed.
     */
    public SHRPackageDownloadDialog dialog;

    /**
     * Holds the most recent error dialog, which is replaced on each error so that only one is
     * shown at a time.
     */
    private SHRPackageErrorDialog errorDialog;

    /**
     * Non-null only between register and unregister, and the error and loaded branches dereference
     * it.
     */
    private FragmentActivity activity;

    /**
     * Must follow register and be called once per registration, because it clears activity and a
     * second call would dereference null.
     */
    public final void unregister() {
        activity.unregisterReceiver(this);
        activity = null;
    }

    @Override
    protected final void onIntentReceived(Context context, Intent intent) {
        if (intent == null || intent.getAction() == null || !intent.getAction().equals("com.quamelio.peak.app.PACKAGE_DOWNLOAD_ACTION")) {
            return;
        }

        Serializable loaderStatusExtra = intent.getSerializableExtra("loader_status");
        // instanceof also rejects a missing extra, since null is not an instance of any type.
        if (!(loaderStatusExtra instanceof SHRResourcePackageDownloadLoaderStatus)) {
            return;
        }
        SHRResourcePackageDownloadLoaderStatus downloadLoaderStatus = (SHRResourcePackageDownloadLoaderStatus) loaderStatusExtra;

        switch (downloadLoaderStatus) {
            case PACKAGE_LOADING_PROGRESS:
                // A missing extra yields -1, which fails the check below. NaN also fails it,
                // because every comparison with NaN is false.
                float progress = intent.getFloatExtra("progress", -1);

                if (progress >= 0) {
                    // Positive infinity passes the check above and is dropped here; this returns
                    // instead of breaking, with the same effect.
                    if (progress >= Float.POSITIVE_INFINITY || progress <= Float.NEGATIVE_INFINITY) {
                        return;
                    }
                    if (dialog != null && dialog.isVisible() && !dialog.isRemoving()) {
                        dialog.progressView.setProgress(progress);
                    }
                }
                break;
            case PACKAGE_LOADING_ERROR:
                Serializable errorTypesExtra = intent.getSerializableExtra("error_types");
                if (!(errorTypesExtra instanceof List)) {
                    return;
                }
                // Unchecked cast: only the list type was verified, and the elements are simply
                // compared by equality when counted.
                List<SHRPackageErrorDialogType> exceptionTypes = (List<SHRPackageErrorDialogType>) errorTypesExtra;

                int alreadyDownloadingExceptionsCount = Collections.frequency(exceptionTypes, SHRPackageErrorDialogType.ALREADY_DOWNLOADING_ERROR_TYPE);
                int networkExceptionsCount = Collections.frequency(exceptionTypes, SHRPackageErrorDialogType.NETWORK_ERROR_TYPE);
                int storageExceptionsCount = Collections.frequency(exceptionTypes, SHRPackageErrorDialogType.STORAGE_ERROR_TYPE);
                int downloadExceptionsCount = Collections.frequency(exceptionTypes, SHRPackageErrorDialogType.DOWNLOAD_ERROR_TYPE);
                int generalExceptionsCount = Collections.frequency(exceptionTypes, SHRPackageErrorDialogType.GENERIC_ERROR_TYPE);
                int cancellationExceptionsCount = Collections.frequency(exceptionTypes, SHRPackageErrorDialogType.CANCELLATION_ERROR_TYPE);

                // A specific type is chosen only when every counted entry has that same kind. For
                // example, [NETWORK, NETWORK] gives NETWORK, while [NETWORK, STORAGE] or an empty
                // list stays GENERIC.
                SHRPackageErrorDialogType errorDialogType = SHRPackageErrorDialogType.GENERIC_ERROR_TYPE;

                if ((networkExceptionsCount > 0 && (storageExceptionsCount + downloadExceptionsCount + generalExceptionsCount + cancellationExceptionsCount + alreadyDownloadingExceptionsCount) == 0)) {
                    errorDialogType = SHRPackageErrorDialogType.NETWORK_ERROR_TYPE;
                } else if ((storageExceptionsCount > 0 && (networkExceptionsCount + downloadExceptionsCount + generalExceptionsCount + cancellationExceptionsCount + alreadyDownloadingExceptionsCount) == 0)) {
                    errorDialogType = SHRPackageErrorDialogType.STORAGE_ERROR_TYPE;
                } else if ((downloadExceptionsCount > 0 && (networkExceptionsCount + storageExceptionsCount + generalExceptionsCount + cancellationExceptionsCount + alreadyDownloadingExceptionsCount) == 0)) {
                    errorDialogType = SHRPackageErrorDialogType.DOWNLOAD_ERROR_TYPE;
                } else if ((cancellationExceptionsCount > 0 && (downloadExceptionsCount + networkExceptionsCount + storageExceptionsCount + generalExceptionsCount + alreadyDownloadingExceptionsCount) == 0)) {
                    errorDialogType = SHRPackageErrorDialogType.CANCELLATION_ERROR_TYPE;
                } else if ((alreadyDownloadingExceptionsCount > 0 && (downloadExceptionsCount + networkExceptionsCount + storageExceptionsCount + generalExceptionsCount + cancellationExceptionsCount) == 0)) {
                    errorDialogType = SHRPackageErrorDialogType.ALREADY_DOWNLOADING_ERROR_TYPE;
                }

                // The progress dialog is closed before the error is shown, so the two never
                // overlap.
                if (dialog != null && dialog.isVisible() && !dialog.isRemoving()) {
                    dialog.dismiss();
                }

                if (errorDialog != null && errorDialog.isVisible() && !errorDialog.isRemoving()) {
                    errorDialog.dismiss();
                }

                // A new dialog is built for each error, and the chosen type is passed under the
                // "errorType" argument key.
                errorDialog = new SHRPackageErrorDialog();
                Bundle args = new Bundle();
                args.putSerializable("errorType", errorDialogType);
                errorDialog.setArguments(args);
                if (errorDialog != null) {
                    errorDialog.setStyle(DialogFragment.STYLE_NO_TITLE, 0);
                    // This needs activity, so the receiver must be registered while an error can
                    // arrive.
                    errorDialog.show(activity.getSupportFragmentManager(), "packageErrorDialog");
                }

                break;
            case PACKAGE_LOADED:
                // Nothing is shown while the activity is finishing. After this branch, control
                // falls into default, which only breaks.
                if (!activity.isFinishing()) {
                    if (errorDialog != null && errorDialog.isVisible() && !errorDialog.isRemoving()) {
                        errorDialog.dismiss();
                    }

                    if (dialog != null && dialog.isVisible() && !dialog.isRemoving()) {
                        // Moves to DONE only once, so repeated loaded broadcasts do not redisplay
                        // the step.
                        if (dialog.currentStep != SHRPackageDownloadDialogStep.DONE) {
                            dialog.showStep(SHRPackageDownloadDialogStep.DONE);
                        }
                    }
                }
            default:
                break;
        }
    }

    public final void register(FragmentActivity activity) {
        // activity is stored before registering, so a broadcast delivered right after registration
        // already finds it set.
        this.activity = activity;
        activity.registerReceiver(this, new IntentFilter("com.quamelio.peak.app.PACKAGE_DOWNLOAD_ACTION"));
    }
}
