/*
 * Runs package downloads as an intent service. Each intent adds package ids to the shared counter,
 * or with none re-queues the cancelled and failed ones, and starts the chain if the counter was
 * idle. The chain pops one id, resolves its package and loader from the registry and starts the
 * download with a listener; each success or error callback calls the attempt-done step, which
 * either starts the next id or finishes. Finishing sets idle, keeps failed ids queued for a retry
 * and shows either one error dialog or the done state.
 */
package com.quamelio.peak.app.model.pckg.downloader;

import a50.PackageDownloadEvent;
import a50.PackageErrorEvent;
import a50.PackageLoadEvent;

import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;

import androidx.fragment.app.FragmentActivity;

import com.appboy.v_2;
import com.quamelio.peak.app.model.analytics.service.SHRAnalyticsService;
import com.quamelio.peak.app.model.pckg.SHRResourcePackageService;
import com.quamelio.peak.app.ui.general.SHRBaseIntentService;

import df.DialogState;
import df.DownloadDialog;
import df.PackageErrorType;

import e50.PackageInfo;

import f50.PackageLoader;

import g50.PackageDownloadTask;

import h50.DownloadException;
import h50.NetworkException;

import i50.PackageDownloadListener;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import l9.DownloadListener;

import m9.DownloadRequest;

import mu.PriceFormatter;

import n9.RefreshPolicy;

import ui.AnalyticsService;

import xx.ResolvableError;

import z40.DownloadSource;

/**
 * Service that downloads the requested resource packages one after another.
 * Multiple download requests are queued while downloads are running.
 * Also updates the download dialog and shows an error dialog when downloads fail.
 */
public class SHRResourcePackageDownloadService extends SHRBaseIntentService {

    /**
     * Supplies the package registry, resolver and analytics used to start each download.
     */
    @Inject public SHRResourcePackageService resourcePackageService;
    /**
     * Provides the dialog helper, the outside download listener, its request tag and the
     * first-finish flag.
     */
    @Inject public SHRResourcePackageDownloadController resourcePackageDownloadController;
    /**
     * Shared root-scope counter, which is also the lock that guards the batch state.
     */
    @Inject public SHRResourcePackageDownloadCounter downloadCounter;

    public SHRResourcePackageDownloadService() {
        super("PKGDownloadService");
    }


    @Override
    public void onHandleIntent(Intent intent) {

        PriceFormatter.log("PKGDownloadService", null, "In PKGDownloadService onHandleIntent()");

        // A null intent does nothing.
        if (intent != null) {
            // Locking the counter keeps this intent's queue changes from interleaving with
            // download callbacks that edit the same lists.
            synchronized (downloadCounter) {
            // Null here means either that no ids were sent or that, while a batch runs, every id
            // is already in it.
            List<String> packageIds = downloadCounter.dedupePackageIds(intent.getStringArrayListExtra("package_ids"));
            RefreshPolicy refreshPolicy = (RefreshPolicy) intent.getSerializableExtra("refresh_policy");
            DownloadSource downloadSource = (DownloadSource) intent.getSerializableExtra("download_source");

            // Stored overall progress restarts at zero on every intent, even while a batch runs,
            // so later progress callbacks are compared against zero.
            downloadCounter.progress = 0f;
            boolean start = false;

            if(packageIds != null && !packageIds.isEmpty()) {

                // A fresh batch starts from empty lists; a running batch keeps its lists, and the
                // new ids are appended behind it.
                if(downloadCounter.idle) {
                    downloadCounter.reset();
                }

                for (String packageId : packageIds) {
                    // Removing and then adding moves an existing id to the end, so it appears once
                    // and its position matches its place in the queue.
                    downloadCounter.orderedPackageIds.remove(packageId);
                    downloadCounter.orderedPackageIds.add(packageId);
                    downloadCounter.pendingQueue.addLast(packageId);
                }

            } else {

                //re-add cancelled ids
                for(String id : downloadCounter.cancelledIds) {
                    // With no new ids the intent acts as a retry: cancelled ids go back in the
                    // same way, while failed ids were already queued by the finish step.
                    downloadCounter.orderedPackageIds.remove(id);
                    downloadCounter.orderedPackageIds.add(id);
                    downloadCounter.pendingQueue.addLast(id);
                }

                downloadCounter.cancelledIds.clear();

                // Only an idle batch forgets its old failures; the failed ids themselves stay in
                // the queue and are tried again.
                if(downloadCounter.idle) {
                    downloadCounter.failedIds.clear();
                    downloadCounter.errorTypes.clear();
                }

            }

            // The chain starts only from idle. If a batch is already running, the attempt-done
            // step picks up the newly queued ids when the current package completes.
            if(!downloadCounter.pendingQueue.isEmpty() && downloadCounter.idle) {
                start = true;
                downloadCounter.idle = false;
            }

            if(start) {
                downloadNextPackage(refreshPolicy, downloadSource);
            } else if (downloadCounter.idle && downloadCounter.pendingQueue.isEmpty()) {
                finishAllDownloads();
            }
            }
        }
    }

    /**
     * Takes the next queued id and starts its download; with an empty queue this is a no-op. It is
     * reached under the counter lock, from the intent handler and from the attempt-done step.
     */
    public final void downloadNextPackage(final RefreshPolicy refreshPolicy, final DownloadSource downloadSource) {

        String current = "";

        if(!downloadCounter.pendingQueue.isEmpty()) {
            // The popped id becomes the active id, which the progress triple and the error record
            // read.
            downloadCounter.currentPackageId = downloadCounter.pendingQueue.pop();
            current = downloadCounter.currentPackageId;
        }

        if(!current.isEmpty()) {

            final String requestedId = current;
            // The short form is used only in log lines.
            final String shortId = current.replace("com.peak.packages.","");

            float[] state = downloadCounter.getProgressState();
            // The index is shown one-based: the second of three packages logs 2/3.
            PriceFormatter.log("PKGDownloadService", null, "Download %d/%d for package %s",(int)state[0] + 1,(int)state[2],shortId);

            Context applicationContext = getApplicationContext();
            // Each callback below closes over this attempt's id and the intent's refresh policy
            // and source, so these values carry on through the whole chain.
            PackageDownloadListener packageListener = new PackageDownloadListener() {


                @Override
                public void onPackageDownloaded(PackageInfo packageInfo) {
                    synchronized(downloadCounter) {
                        PriceFormatter.log("PKGDownloadService", null, "Package %s downloaded", shortId);

                        // Success is keyed on the active id, and the id is recorded once even if
                        // the callback repeats.
                        if(!downloadCounter.succeededIds.contains(downloadCounter.currentPackageId)) {
                            downloadCounter.succeededIds.add(downloadCounter.currentPackageId);
                        }

                        // Clearing the active id before moving on makes the progress index -1
                        // until the next pop.
                        downloadCounter.currentPackageId = "";
                        onPackageAttemptDone(SHRResourcePackageDownloadService.this, requestedId, refreshPolicy, downloadSource);
                    }
                }

                @Override
                public void onConfirmationRequired(final PackageInfo packageInfo, ResolvableError resolvableError, final PackageDownloadTask task) {
                    synchronized(this) {
                        if(resourcePackageDownloadController.dialogHelper.isActivityAlive()) {
                            FragmentActivity activity = resourcePackageDownloadController.dialogHelper.activity;
                            try {
                                // The confirmation is launched only when the dialog helper's
                                // activity is alive, and a failed intent send is only printed.
                                // This callback never calls the attempt-done step, so it does not
                                // advance the chain by itself.
                                PackageDownloadTask.installManager.startConfirmationDialogForResult(resolvableError, activity, 11000);
                            } catch (IntentSender.SendIntentException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }

                @Override
                public void onPackageDownloadError(String packageId, DownloadException downloadException) {
                    synchronized(downloadCounter) {
                        PriceFormatter.log("PKGDownloadService",downloadException,"Package %s download error: %s", shortId, downloadException.getMessage());
                        PriceFormatter.logException("PKGDownloadService", downloadException, null);
                        // The active id, not the packageId argument, is what gets marked failed;
                        // the argument only goes to the outside listener.
                        downloadCounter.recordError(downloadException);
                        onPackageAttemptDone(SHRResourcePackageDownloadService.this, packageId, refreshPolicy, downloadSource);
                    }
                }

                @Override
                public void onProgress(float progress) {
                    synchronized(downloadCounter) {

                        // Updates stop once idle is set, and infinite per-package values are
                        // ignored.
                        if(!downloadCounter.idle && (progress != Float.POSITIVE_INFINITY && progress != Float.NEGATIVE_INFINITY)) {
                            float[] progressState = downloadCounter.getProgressState();
                            // overall progress = index of the current package + its own progress
                            float overallProgress = progressState[0] + progress;

                            // The dialog only moves forward. With ordered [a, b, c], b active and
                            // 0.5 reported, the overall value 1.5 is shown as 1.5 / 3 = 0.5, but
                            // only if it beats the stored value.
                            if (overallProgress > progressState[1]) {
                                SHRPackageDownloadDialogHelper dialogHelper = resourcePackageDownloadController.dialogHelper;
                                float fraction = overallProgress / (int) progressState[2];
                                // The infinity checks skip an infinite fraction, such as one from
                                // dividing by a package count of zero.
                                if (!(fraction >= Float.POSITIVE_INFINITY) && !(fraction <= Float.NEGATIVE_INFINITY) && dialogHelper.isDialogShowing(dialogHelper.downloadDialog)) {
                                    dialogHelper.downloadDialog.progressView.setProgress(fraction);
                                }
                                DownloadListener listener = resourcePackageDownloadController.downloadListener;
                                if (listener != null) {
                                    // The outside listener gets the per-package value, not the
                                    // overall fraction.
                                    listener.onPackageDownloadProgress(resourcePackageDownloadController.requestTag, requestedId, progress);
                                }
                                // Stored so that later callbacks are compared against it.
                                downloadCounter.progress = overallProgress;
                            }
                        }
                    }
                }
            };

            // An unregistered id goes straight to the error path.
            PackageInfo packageInfo = resourcePackageService.packageRegistry.getPackage(current);
            if (packageInfo != null) {
                PackageLoader loader = resourcePackageService.packageRegistry.getLoader(packageInfo);
                if (loader != null) {
                    PriceFormatter.log("SHRResourcePkgService", null, "loader is not null, downloading ...");
                    AnalyticsService analyticsService = resourcePackageService.analyticsService;
                    ((SHRAnalyticsService) analyticsService).trackEvent(new PackageDownloadEvent(packageInfo.name, packageInfo.version, downloadSource));
                    ((SHRAnalyticsService) resourcePackageService.analyticsService).trackEvent(new PackageLoadEvent(packageInfo.name, packageInfo.version, 1));
                    DownloadRequest request = new DownloadRequest(applicationContext, resourcePackageService.analyticsService, resourcePackageService.packageResolver, packageListener);
                    // This cast assumes every loader from the registry is a download task; any
                    // other loader type throws a class cast exception here.
                    PackageDownloadTask task = (PackageDownloadTask) loader;
                    String moduleName = task.getModuleName();
                    if (PackageDownloadTask.installManager.getInstalledModules().contains(task.getModuleName())) {
                        // already installed: deliver the result on the main thread
                        PackageDownloadTask.mainHandler.post(new v_2(task, request, 10));
                    } else {
                        ((HashMap) PackageDownloadTask.pendingRequests).put(moduleName, request);
                        // While a task is already downloading, this one joins the shared queue
                        // instead of starting.
                        if (PackageDownloadTask.downloadInProgress) {
                            ((LinkedList) PackageDownloadTask.queuedTasks).offer(task);
                        } else {
                            task.startDownload();
                        }
                    }
                } else {
                    PriceFormatter.log("SHRResourcePkgService", null, "loader is null, can not download...");
                    AnalyticsService analyticsService = resourcePackageService.analyticsService;
                    ((SHRAnalyticsService) analyticsService).trackEvent(new PackageErrorEvent(packageInfo.name, packageInfo.version, "NullLoaderException"));
                    // Both the missing-loader case and the unregistered-package case report
                    // through the same listener synchronously. The chain therefore moves to the
                    // next id on this thread, recursing once for each consecutive failure.
                    packageListener.onPackageDownloadError(current, new NetworkException("Tried loading an existing package, but loader was not found - is package in Manifest?"));
                }
            } else {
                AnalyticsService analyticsService = resourcePackageService.analyticsService;
                ((SHRAnalyticsService) analyticsService).trackEvent(new PackageErrorEvent("", "", "NullPackageException"));
                packageListener.onPackageDownloadError(current, new DownloadException("Tried loading a package which was not previously registered", null, 0));
            }

        }
    }

    /**
     * Called after each package download attempt. If downloads were stopped, the remaining queue is
     * marked as cancelled; otherwise the next package is downloaded, or all downloads are finished
     * when the queue is empty.
     */
    public static void onPackageAttemptDone(SHRResourcePackageDownloadService service, String packageId, RefreshPolicy refreshPolicy, DownloadSource downloadSource) {

        // The outside listener hears about every attempt, success or failure, before the chain
        // decides what to do next.
        DownloadListener listener = service.resourcePackageDownloadController.downloadListener;
        if (listener != null) {
            listener.onPackageDownloadFinished(service.resourcePackageDownloadController.requestTag, packageId);
        }

        // Idle is already true here only if it was set while the attempt ran. The rest of the
        // queue is then marked cancelled with one cancellation error per newly cancelled id, and
        // nothing else starts.
        if(service.downloadCounter.idle) {

            for(String id : service.downloadCounter.pendingQueue) {
                if(!service.downloadCounter.cancelledIds.contains(id)) {
                    service.downloadCounter.cancelledIds.add(id);
                    service.downloadCounter.errorTypes.add(PackageErrorType.CANCELLATION_ERROR_TYPE);
                }
            }

            // Emptying the queue means a later intent without ids brings the cancelled ids back
            // through the retry path.
            service.downloadCounter.pendingQueue.clear();
            service.downloadCounter.currentPackageId = "";

            service.finishAllDownloads();
        } else if (service.downloadCounter.pendingQueue.isEmpty()) {
            service.finishAllDownloads();
        } else {
            // Each completion starts the next package, so the batch runs strictly one package
            // after another.
            service.downloadNextPackage(refreshPolicy, downloadSource);
        }
    }

    /**
     * Ends a batch: the counter becomes idle, failures stay in place for a retry, and the dialogs
     * and listener learn the outcome.
     */
    public final void finishAllDownloads() {

        String message = String.format(Locale.ENGLISH, "All downloads finished:\n%s", downloadCounter.toString());
        PriceFormatter.log("PKGDownloadService", null, message);

        downloadCounter.idle = true;
        List<PackageErrorType> errorTypes = null;

        // With any failure or cancellation the lists are kept; otherwise the counter is reset for
        // the next batch.
        if(!downloadCounter.failedIds.isEmpty() || !downloadCounter.cancelledIds.isEmpty()) {
            // Failed ids are queued again but not started; the next intent without ids begins
            // them.
            for (String packageId : downloadCounter.failedIds) {
                downloadCounter.orderedPackageIds.remove(packageId);
                downloadCounter.orderedPackageIds.add(packageId);
                downloadCounter.pendingQueue.addLast(packageId);
            }

            // This list is the counter's own, so a later clear on the counter also empties it.
            errorTypes = downloadCounter.errorTypes;
        } else {
            downloadCounter.reset();
        }

        PackageErrorType error = null;

        SHRPackageDownloadDialogHelper dialogHelper = resourcePackageDownloadController.dialogHelper;

        if(errorTypes != null && !errorTypes.isEmpty()) {
            // Each error kind is counted so that one dialog type can be chosen.
            int alreadyDownloadingErrors = Collections.frequency(errorTypes, PackageErrorType.ALREADY_DOWNLOADING_ERROR_TYPE);
            int networkErrors = Collections.frequency(errorTypes, PackageErrorType.NETWORK_ERROR_TYPE);
            int storageErrors = Collections.frequency(errorTypes, PackageErrorType.STORAGE_ERROR_TYPE);
            int downloadErrors = Collections.frequency(errorTypes, PackageErrorType.DOWNLOAD_ERROR_TYPE);
            int genericErrors = Collections.frequency(errorTypes, PackageErrorType.GENERIC_ERROR_TYPE);
            int cancellationErrors = Collections.frequency(errorTypes, PackageErrorType.CANCELLATION_ERROR_TYPE);

            // A specific kind is chosen only when every recorded error is of that kind: [network,
            // network] shows the network dialog, while [network, cancellation] falls through to
            // the generic one.
            if(networkErrors > 0 && storageErrors + downloadErrors + genericErrors + cancellationErrors + alreadyDownloadingErrors == 0) {
                error = PackageErrorType.NETWORK_ERROR_TYPE;
            } else if(storageErrors > 0 && networkErrors + downloadErrors + genericErrors + cancellationErrors + alreadyDownloadingErrors == 0) {
                error = PackageErrorType.STORAGE_ERROR_TYPE;
            } else if(downloadErrors > 0 && networkErrors + storageErrors + genericErrors + cancellationErrors + alreadyDownloadingErrors == 0) {
                error = PackageErrorType.DOWNLOAD_ERROR_TYPE;
            } else if(cancellationErrors > 0 && downloadErrors + networkErrors + storageErrors + genericErrors + alreadyDownloadingErrors == 0) {
                error = PackageErrorType.CANCELLATION_ERROR_TYPE;
            } else if(alreadyDownloadingErrors > 0 && downloadErrors + networkErrors + storageErrors + genericErrors + cancellationErrors == 0) {
                error = PackageErrorType.ALREADY_DOWNLOADING_ERROR_TYPE;
            } else {
                error = PackageErrorType.GENERIC_ERROR_TYPE;
            }
        }

        if(error != null) {
            dialogHelper.showErrorDialog(error);
        } else {
            // On success, a leftover error dialog is closed and a showing download dialog is moved
            // to its done state.
            if (dialogHelper.isDialogShowing(dialogHelper.errorDialog)) {
                dialogHelper.errorDialog.dismiss();
            }

            boolean dialogDone = false;
            if (dialogHelper.isDialogShowing(dialogHelper.downloadDialog)) {
                DownloadDialog downloadDialog = dialogHelper.downloadDialog;
                if (downloadDialog.state != DialogState.DONE) {
                    downloadDialog.setState(DialogState.DONE);
                }
                dialogDone = true;
            }

            // without a visible download dialog the listener is told, except on the first finish
            if (!dialogDone) {
                if (resourcePackageDownloadController.finishedBefore) {
                    DownloadListener listener = resourcePackageDownloadController.downloadListener;
                    if (listener != null) {
                        listener.onAllDownloadsFinished(resourcePackageDownloadController.requestTag);
                    }
                }
                resourcePackageDownloadController.finishedBefore = true;
            }
        }
    }
}
