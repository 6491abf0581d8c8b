/*
 * Drives a package download request from the moment a screen asks for a game's packages until the
 * caller is told they are available or a download service is started. prepareRequest binds the
 * caller's context and DownloadItem, and refreshManifests reloads manifests when a package is
 * unknown. processPackageIds then sorts each id by the download counter and registry state, and
 * dispatchDownloads chooses between notifying the listener, asking through
 * SHRPackageDownloadDialogHelper, or starting SHRResourcePackageDownloadService. request, listener
 * and the two flags are shared by all calls and callbacks, so each new request replaces the
 * previous one.
 */
package com.quamelio.peak.app.model.pckg.downloader;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Build;

import androidx.fragment.app.FragmentActivity;

import com.quamelio.peak.app.model.pckg.SHRResourcePackageHelper;
import com.quamelio.peak.app.model.pckg.SHRResourcePackageService;
import com.quamelio.peak.common.games.model.asset.IAssetPackageResolver;
import com.quamelio.peak.common.games.model.game.SHRBaseGame;
import com.quamelio.peak.common.util.time.TimeUtils;

import status.DownloadStatus;

import registry.PackageRegistry;

import dialogs.PackageDownloadDialog;
import dialogs.PackageDownloadState;
import dialogs.PackageErrorType;

import records.PackageRecord;

import metadata.PackageMetadata;

import resolution.ResolvedPackage;

import games.AdvGameApi;
import games.GameService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import tasks.PackageCheckTask;

import events.DownloadEventHandler;

import download.DownloadItem;
import download.DownloadListener;

import refresh.RefreshPolicy;

import enums.EnumOrdinals;

import users.UserService;

import toothpick.ProvidesSingletonInScope;

import sources.DownloadSource;

@Singleton
@ProvidesSingletonInScope
public class SHRResourcePackageDownloadController implements DownloadEventHandler, PackageDownloadDialog.Listener {

    /**
     * Starts as the injected Context and is replaced by attachContext. The refresh-time lookup and
     * startDownloadService both use whichever context is current.
     */
    public Context context;
    public SHRPackageDownloadDialogHelper dialogHelper;
    /**
     * listenerAttached gates onDownloadStarted: while it is true, the listener hears
     * onPackagesAvailable. userInitiated is set by onDownloadResumed and lets dispatchDownloads
     * raise connectivity 1 to 2. attachContext resets both to false when it receives a different
     * context.
     */
    public boolean listenerAttached, userInitiated;
    public UserService downloadTracker;
    public GameService gameService;
    public AdvGameApi advGameService;
    public IAssetPackageResolver assetPackageResolver;
    public PackageRegistry packageRegistry;
    public SHRResourcePackageHelper packageHelper;

    public SHRResourcePackageService packageService;
    /**
     * The caller's DownloadListener, taken from the attached context when that context implements
     * the interface. When it is null, every listener notification is skipped.
     */
    public DownloadListener listener;
    /**
     * The request being handled. prepareRequest sets it, and every callback and dispatch step
     * reads it.
     */
    public DownloadItem request;
    public SHRResourcePackageDownloadCounter downloadCounter;

    @Inject
    public SHRResourcePackageDownloadController(Context context,
                                                SHRResourcePackageService packageService,
                                                IAssetPackageResolver assetPackageResolver,
                                                PackageRegistry packageRegistry,
                                                SHRResourcePackageHelper packageHelper,
                                                UserService downloadTracker,
                                                GameService gameService,
                                                AdvGameApi advGameService,
                                                SHRPackageDownloadDialogHelper dialogHelper,
                                                SHRResourcePackageDownloadCounter downloadCounter) {
        this.context = context;
        this.packageService = packageService;
        this.assetPackageResolver = assetPackageResolver;
        this.packageRegistry = packageRegistry;
        this.packageHelper = packageHelper;
        this.downloadTracker = downloadTracker;
        this.gameService = gameService;
        this.advGameService = advGameService;
        this.dialogHelper = dialogHelper;
        this.downloadCounter = downloadCounter;
    }

    // region START - request setup
    // ------------------------------------------------------------------------

    public void attachContext(Context context) {
        // Only a different, non-null context resets the listener and both flags; passing the same
        // context again keeps them.
        if (context != null && this.context != context) {
            this.context = context;
            this.listener = null;
            this.listenerAttached = false;
            this.userInitiated = false;
        }
        // A null context clears the dialog helper's activity. A non-null context that is not a
        // FragmentActivity leaves the previous activity in place.
        if (context == null || context instanceof FragmentActivity) {
            dialogHelper.activity = (FragmentActivity) context;
        }

        // A null context also clears the listener. A context that is not a DownloadListener keeps
        // the current listener, which is already null if the reset above ran.
        if (context == null || context instanceof DownloadListener) {
            this.listener = (DownloadListener) context;
        }
    }

    public final void prepareRequest(Context context, DownloadItem item, SHRBaseGame game) {
        attachContext(context);
        // Armed so that the first onDownloadStarted reports the packages as available, unless
        // dispatchDownloads clears it first.
        this.listenerAttached = true;
        this.request = item;
        // With a game, the item gets the game's identifier and target 1; without one it gets
        // target 2.
        if (game != null) {
            item.gameIdentifier = game.getIdentifier();
            item.setTarget(1);
        } else {
            item.setTarget(2);
        }
    }

    /**
     * Entry point for one game: its identifier is the single package id, and that id is refreshed,
     * classified and dispatched. game must be non-null, because its identifier is read right after
     * prepareRequest.
     */
    public void downloadGame(Context context, DownloadItem item, SHRBaseGame game) {

        prepareRequest(context, item, game);

        ArrayList<String> packageIds = new ArrayList<>();
        packageIds.add(game.getIdentifier());
        if (packageIds.isEmpty()) {
            if (this.listener != null) {
                this.listener.onPackagesAvailable(item);
                return;
            }
        }

        // Runs before processPackageIds so that missing entries are registered, and a manifest
        // reload is triggered, before the registry is read.
        this.refreshManifests(packageIds);

        this.processPackageIds(packageIds);
    }

    // endregion
    // ------------------------------------------------------------------------

    // region START - listener callbacks
    // ------------------------------------------------------------------------
    @Override
    public void onDownloadResumed() {
        // Recording this lets the next dispatchDownloads move connectivity 1 to 2.
        this.userInitiated = true;
        // A visible dialog is switched to DOWNLOAD only when it is not already in that state.
        if (dialogHelper.isDialogShowing(dialogHelper.downloadDialog) && dialogHelper.downloadDialog.state != PackageDownloadState.DOWNLOAD) {
            dialogHelper.downloadDialog.setState(PackageDownloadState.DOWNLOAD);
        }
    }

    @Override
    public void onDownloadDismissed() {
        if (this.listener != null) {
            // Reports the current request as cancelled; no controller state is reset here.
            this.listener.onDownloadCancelled(this.request);
        }
    }

    @Override
    public void onDownloadStarted() {
        // When dispatchDownloads found the counter busy it cleared listenerAttached, so that first
        // start is not reported. The flag is then re-armed for later starts.
        if (this.listenerAttached && this.listener != null) {
            this.listener.onPackagesAvailable(this.request);
        }
        this.listenerAttached = true;
    }

    @Override
    public void onDownloadRequested(ArrayList<String> packageIdentifiers) {
        // Starts the service with the given ids as they are, skipping the connectivity checks that
        // dispatchDownloads applies.
        startDownloadService(packageIdentifiers);
    }

    // endregion
    // ------------------------------------------------------------------------

    // region START - download processing
    // ------------------------------------------------------------------------
    public final void processPackageIds(List<String> packageIds) {
        // Resolved once for the whole batch. Only the policy with ordinal 1 reads the stored
        // last-refresh time below.
        RefreshPolicy mode = RefreshPolicy.valueOf(request.refreshPolicy);

        SHRResourcePackageDownloadCounter counter = downloadCounter;
        Context context = this.context;
        SHRResourcePackageService packageService = this.packageService;

        ArrayList<String> alreadyDownloaded = new ArrayList<>();
        ArrayList<String> alreadyEnqueued = new ArrayList<>();
        ArrayList<String> failedToQueue = new ArrayList<>();
        HashMap<String, Exception> exceptions = new HashMap<>();
        // In this loop each id is added to at most one of the four collections. After each
        // addition the running total is compared with packageIds.size(), so dispatchDownloads
        // fires when the id that completes the count is settled inline. Example: for ids [a, b], a
        // in succeededIds makes the total 1 of 2, and b pending makes it 2 of 2 and triggers
        // dispatch.
        for (String packageId : packageIds) {
            // Ids in the counter's succeededIds skip the registry and refresh checks.
            if (counter.succeededIds.contains(packageId)) {
                alreadyDownloaded.add(packageId);
                if (alreadyDownloaded.size() + alreadyEnqueued.size() + exceptions.size() + failedToQueue.size() == packageIds.size()) {
                    dispatchDownloads(alreadyDownloaded, alreadyEnqueued, exceptions, failedToQueue);
                }
            } else {
                SHRResourcePackageDownloadCounter finalCounter = counter;
                ArrayList<String> finalAlreadyDownloaded = alreadyDownloaded;
                ArrayList<String> finalAlreadyEnqueued = alreadyEnqueued;
                HashMap<String, Exception> finalExceptions = exceptions;
                ArrayList<String> finalFailedToQueue = failedToQueue;
                List<String> finalPackageIds = packageIds;

                // An id waiting in the counter's queue, or being downloaded now, counts as
                // enqueued. Only enqueued ids are later passed to the dialog or the service.
                if (finalCounter.pendingQueue.contains(packageId) || finalCounter.currentPackageId.equals(packageId)) {
                    finalAlreadyEnqueued.add(packageId);
                    if (finalAlreadyDownloaded.size() + finalAlreadyEnqueued.size() + finalExceptions.size() + finalFailedToQueue.size() == finalPackageIds.size()) {
                        dispatchDownloads(finalAlreadyDownloaded, finalAlreadyEnqueued, finalExceptions, finalFailedToQueue);
                    }
                } else {
                    // The task is built for every id that reaches the registry lookup and receives
                    // the shared collections, the full id list and this controller. It is used
                    // only when the package is missing or needs checking.
                    PackageCheckTask command = new PackageCheckTask(packageService, finalAlreadyDownloaded, finalAlreadyEnqueued, finalExceptions, finalFailedToQueue, finalPackageIds, this);

                    // look up the package in the registry
                    PackageRecord packageRecord = packageService.packageRegistry.getRecord(packageId);
                    // A missing record and a record without metadata both go to
                    // reportMissingPackage.
                    if (packageRecord != null) {
                        PackageMetadata pmeta = packageService.packageRegistry.getMetadata(packageRecord);
                        if (pmeta != null) {

                            //handle refresh policy
                            boolean expired = false;
                            // Under the ordinal-1 policy, the time is read from preferences file
                            // packagesRefreshPolicies under key <id>_lastRefresh, defaulting to 0.
                            // isPackageStale clears that same key form. Under other policies,
                            // expired stays false.
                            if (mode.ordinal() == 1) {
                                long timestamp = context.getSharedPreferences("packagesRefreshPolicies", 0).getLong(packageId + "_lastRefresh", 0L);
                                expired = TimeUtils.isExpired(timestamp);
                            }

                            // packages already in a ready state count as downloaded
                            ResolvedPackage pmetaResolved = (ResolvedPackage) pmeta;
                            // An expired package is checked again even when it is ready. The cast
                            // requires the registry's metadata to be a ResolvedPackage.
                            if (!expired && ResolvedPackage.Companion.getReadyStates().contains(pmetaResolved.getState())) {
                                finalAlreadyDownloaded.add(packageId);
                                if (finalAlreadyDownloaded.size() + finalAlreadyEnqueued.size() + finalExceptions.size() + finalFailedToQueue.size() == finalPackageIds.size()) {
                                    dispatchDownloads(finalAlreadyDownloaded, finalAlreadyEnqueued, finalExceptions, finalFailedToQueue);
                                }
                            } else {
                                command.checkPackage(packageId);
                            }
                        } else {
                            command.reportMissingPackage(packageId);
                        }
                    } else {
                        command.reportMissingPackage(packageId);
                    }
                }
            }
        }
    }

    public void dispatchDownloads(ArrayList<String> alreadyDownloaded, ArrayList<String> alreadyEnqueued, HashMap<String, Exception> exceptions, ArrayList<String> failedToQueue) {

        // With nothing enqueued, failed or thrown, every id was already downloaded. The caller is
        // told its packages are ready, and no dialog or service is involved. Example: ids [a] with
        // a ready leaves only alreadyDownloaded filled.
        if (alreadyEnqueued.isEmpty() && exceptions.isEmpty() && failedToQueue.isEmpty()) {

            if (this.listener != null) {
                this.listener.onPackagesAvailable(this.request);
            }
            return;
        }

        SHRResourcePackageDownloadCounter counter = this.downloadCounter;
        // A null result from dedupePackageIds ends the call. The ALREADY_DOWNLOADING error dialog
        // is shown only when the request status has ordinal 1.
        ArrayList<String> dedupedIds = counter.dedupePackageIds(alreadyEnqueued);
        boolean enqueued = dedupedIds != null;

        if (!enqueued) {
            if (DownloadStatus.ordinal(this.request.status) == 1) {

                dialogHelper.showErrorDialog(PackageErrorType.ALREADY_DOWNLOADING_ERROR_TYPE);
            }
            return;
        }
        // While the counter is busy, the next onDownloadStarted is kept from reporting packages as
        // available.
        if (!counter.idle) {

            this.listenerAttached = false;
        }

        // A user-resumed request at connectivity 1 is raised to 2 before the mapping below, which
        // changes the branch it takes.
        if (this.request.getConnectivity() == 1 && this.userInitiated) {
            this.request.setConnectivity(2);
        }

        // Branches by ordinal: 0 always asks through the dialog. 1 starts directly when Wi-Fi is
        // on, switching the request to 3, and otherwise sets 1 and asks. 2 starts only when Wi-Fi
        // is on and otherwise does nothing. 3 always starts. Any other ordinal does nothing.
        int connectivityPolicy = EnumOrdinals.ordinal(this.request.getConnectivity());
        if (connectivityPolicy == 0) {

            dialogHelper.showDownloadDialog(alreadyEnqueued, this.request, this);
        } else if (connectivityPolicy == 1) {

            // The WifiManager comes from the application context, and a null manager counts as
            // Wi-Fi off. isWifiEnabled reports whether Wi-Fi is switched on, not whether it is
            // connected.
            WifiManager wifiManager = (WifiManager) this.context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            if (wifiManager == null || !wifiManager.isWifiEnabled()) {
                this.request.setConnectivity(1);
                dialogHelper.showDownloadDialog(alreadyEnqueued, this.request, this);
            } else {
                this.request.setConnectivity(3);
                this.startDownloadService(alreadyEnqueued);
            }
        } else if (connectivityPolicy == 2) {

            WifiManager wifiManager = (WifiManager) this.context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            if (wifiManager != null && wifiManager.isWifiEnabled()) {
                this.startDownloadService(alreadyEnqueued);
            }
        } else if (connectivityPolicy == 3) {

            this.startDownloadService(alreadyEnqueued);
        }
    }

    /**
     * Sends the ids, the request's refresh policy and a download source to
     * SHRResourcePackageDownloadService, then tells the listener that the service has started.
     */
    public final void startDownloadService(ArrayList<String> packageIdentifiers) {
        Intent intent = new Intent(this.context, SHRResourcePackageDownloadService.class);
        intent.putStringArrayListExtra("package_ids", packageIdentifiers);
        intent.putExtra("refresh_policy", RefreshPolicy.valueOf(this.request.refreshPolicy));
        DownloadSource downloadSource = DownloadSource.SHRResourceDownloadSourceSplash;
        // The source is the DownloadSource whose value equals request.sourceId. If no constant
        // matches, it stays SHRResourceDownloadSourceSplash.
        int type = this.request.sourceId;
        for (DownloadSource source : DownloadSource.values()) {
            if (source.value == type) {
                downloadSource = source;
                break;
            }
        }
        intent.putExtra("download_source", downloadSource);
        // From API 26 a background app has to use startForegroundService, and the started service
        // must then call startForeground promptly.
        if (Build.VERSION.SDK_INT >= 26) {
            this.context.startForegroundService(intent);
        } else {
            this.context.startService(intent);
        }
        if (this.listener != null) {
            this.listener.onDownloadServiceStarted(this.request);
        }
    }

    /**
     * Stops at the first id that has no record or no metadata, registers every missing game
     * package and reloads manifests once. Ids after it are not checked. Example: with [a, b] and a
     * unknown, there is one reload and b is never looked up.
     */
    public final void refreshManifests(List<String> packageIds) {
        for (String packageId : packageIds) {
            PackageRecord packageRecord = packageRegistry.getRecord(packageId);

            if (packageRecord == null) {
                SHRResourcePackageHelper packageHelper = this.packageHelper;
                packageHelper.registerMissingPackages();
                // manifestService is the helper's injected field, reached through the helper
                // because this controller does not inject one itself.
                packageHelper.manifestService.reload();
                break;
            }
            if (packageRegistry.getMetadata(packageRecord) == null) {
                SHRResourcePackageHelper packageHelper = this.packageHelper;
                packageHelper.registerMissingPackages();
                packageHelper.manifestService.reload();
                break;
            }
        }
    }

    // endregion
    // ------------------------------------------------------------------------
}
