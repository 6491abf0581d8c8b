/*
 * Holds the shared bookkeeping for one batch of package downloads: the display order, the queue
 * still to run, per-outcome id lists, error kinds, the active id and the overall progress. The
 * download service edits these public fields directly, usually while synchronized on this object.
 * It filters each new request through the dedupe step and reads the progress triple to drive the
 * dialog.
 */
package com.quamelio.peak.app.model.pckg.downloader;

import com.quamelio.peak.app.ui.pckg.SHRPackageErrorDialogType;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

import javax.inject.Singleton;

import net.lorlanor.pkresourcepackagemanager.model.pckg.loader.exception.loading.PackageLoadingException;
import net.lorlanor.pkresourcepackagemanager.model.pckg.loader.exception.loading.PackageLoadingNetworkException;

import toothpick.ProvidesSingletonInScope;

@Singleton
@ProvidesSingletonInScope
public class SHRResourcePackageDownloadCounter {

    public ArrayList<String> orderedPackageIds = new ArrayList<>();
    public Deque<String> pendingQueue = new ArrayDeque<>();
    public List<String> succeededIds = new ArrayList<>();
    public ArrayList<String> failedIds = new ArrayList<>();
    public List<String> cancelledIds = new ArrayList<>();
    public ArrayList<SHRPackageErrorDialogType> errorTypes = new ArrayList<>();

    /**
     * True when no batch is running; the service clears it when it starts the queue and sets it
     * back when the batch finishes.
     */
    public boolean idle = true;
    public String currentPackageId = "";
    public float progress = 0f;

    /**
     * @return float[0] - index of currently downloaded package,
     * float[1] - overall progress (package index plus progress of the current package),
     * float[2] - total number of packages
     */
    public float[] getProgressState() {
        // Example: ordered [a, b, c], current b and progress 1.4 give [1, 1.4, 3]. With the
        // current id empty, the index is -1.
        return new float[] {
                orderedPackageIds.indexOf(currentPackageId),
                progress,
                orderedPackageIds.size()
        };
    }


    /**
     * Remove ALL duplicate package IDs, filter out IDs for packages that are already downloading
     */
    public ArrayList<String> dedupePackageIds(List<String> packageIds) {

        if(packageIds == null) {
            return null;
        }

        // While busy, ids already in the batch are dropped: with [a, b] running, input [b, c, c]
        // yields [c]. If nothing new is left, null is returned.
        if(!idle) {
            ArrayList<String> finalList = new ArrayList<>();
            ArrayList<String> uniqueIds = new ArrayList<>(new HashSet<>(packageIds));

            for (String id : uniqueIds) {
                if (!orderedPackageIds.contains(id)) {
                    finalList.add(id);
                }
            }

            if (!finalList.isEmpty()) {
                return finalList;
            }

        } else {
            // When idle, only duplicates are removed, and the HashSet loses the caller's order; an
            // empty input yields an empty list, not null.
            return new ArrayList<>(new HashSet<>(packageIds));
        }

        return null;
    }

    public void recordError(PackageLoadingException e) {
        // Only the first failure of a package is kept, keyed on the active id rather than anything
        // in the exception. Network failures map to the network error kind and all others to the
        // download kind.
        if (!failedIds.contains(currentPackageId)) {
            failedIds.add(currentPackageId);
            errorTypes.add((e instanceof PackageLoadingNetworkException) ? SHRPackageErrorDialogType.NETWORK_ERROR_TYPE : SHRPackageErrorDialogType.DOWNLOAD_ERROR_TYPE);
        }
        currentPackageId = "";
    }

    /**
     * Clears the batch but leaves the idle flag unchanged.
     */
    public void reset() {
        orderedPackageIds.clear();
        pendingQueue.clear();
        succeededIds.clear();
        failedIds.clear();
        cancelledIds.clear();
        errorTypes.clear();
        currentPackageId = "";
        progress = 0f;
    }


    @Override
    public String toString() {
        return String.format(Locale.ENGLISH,"%d success: %s\n%d errors: %s\n%d cancelled: %s",
                succeededIds.size(), succeededIds,
                failedIds.size(), failedIds,
                cancelledIds.size(), cancelledIds);
    }
}
