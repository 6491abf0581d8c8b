/*
 * Records launch and package state as Crashlytics custom keys, and can report a crash. Most
 * methods set one key each. logLaunchState groups the connectivity and external storage keys, and
 * logCrash calls it before logging so the report carries current values. The class is a singleton
 * in the root scope, built from the application Context.
 */
package com.quamelio.peak.app.model.pckg.downloader;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.StatFs;


import com.crashlytics.android.Crashlytics;
import com.quamelio.peak.app.ui.pckg.SHRPackageErrorDialogType;

import java.io.File;

import javax.inject.Inject;
import javax.inject.Singleton;

import toothpick.ProvidesSingletonInScope;

@Singleton
@ProvidesSingletonInScope
public class SHRResourcePackageLog {
    public Context context;

    @Inject
    public SHRResourcePackageLog(Context context) {
        this.context = context;
    }

    /**
     * Records whether any active network existed at the time the manifest was loaded, and which
     * source it came from. "connectivity" is the Context.CONNECTIVITY_SERVICE name, and a null
     * getActiveNetworkInfo means there is no active network.
     */
    public void logManifestLoaded(ManifestLoadSource manifestLoadSource) {
        Crashlytics.setBool("pckg_was_connected_at_launch",
                ((ConnectivityManager) context.getSystemService("connectivity")).getActiveNetworkInfo() != null);
        Crashlytics.setString("pckg_manifest_loaded", manifestLoadSource.name());
    }

    public void logPackagesRegistered(boolean registered) {
        Crashlytics.setBool("pckg_packages_were_registered", registered);
    }

    public final void logLaunchState() {
        logConnectivity();
        logExternalMemory();
    }

    public void logSplashScreenSeen() {
        Crashlytics.setBool("pckg_splash_screen_seen", true);
    }

    public void logSplashScreenSkipped() {
        Crashlytics.setBool("pckg_splash_screen_skipped", true);
    }

    /**
     * Refreshes the launch-state keys first, so the non-fatal LoggedCrashException report is sent
     * with up-to-date connectivity and storage values.
     */
    public void logCrash() {
        logLaunchState();
        Crashlytics.logException(new LoggedCrashException());
    }

    public void logExternalMemory() {
        // Free space is only measured and recorded when storage is mounted; otherwise only the
        // boolean key is set.
        boolean mounted = Environment.getExternalStorageState().equals("mounted");
        Crashlytics.setBool("pckg_external_memory_available", mounted);
        if (mounted) {
            File externalStorageDirectory = Environment.getExternalStorageDirectory();
            StatFs statFs = new StatFs(externalStorageDirectory.getPath());
            long blockSize = statFs.getBlockSizeLong();
            long availableBlocks = statFs.getAvailableBlocksLong();
            String unit = null;
            // The variable now holds free bytes. For example, 1,000,000 blocks of 4096 bytes gives
            // 4,096,000,000 bytes, then 4,000,000 KB, then 3906 MB after integer division. Values
            // under 1024 bytes keep no unit.
            availableBlocks *= blockSize;
            if (availableBlocks >= 1024) {
                availableBlocks /= 1024;
                if (availableBlocks >= 1024) {
                    availableBlocks /= 1024;
                    unit = "MB";
                } else {
                    unit = "KB";
                }
            }
            StringBuilder sizeText = new StringBuilder(Long.toString(availableBlocks));
            // group the digits in threes
            for (int length = sizeText.length() - 3; length > 0; length -= 3) {
                sizeText.insert(length, ',');
            }
            if (unit != null) {
                sizeText.append(unit);
            }
            Crashlytics.setString("pckg_available_external_memory_size", sizeText.toString());
        }
    }

    public void logErrorType(SHRPackageErrorDialogType errorType) {
        Crashlytics.setString("pckg_error_type", errorType.name());
    }

    public void logPackageFoldersExist(boolean exist) {
        Crashlytics.setBool("pckg_package_folders_exist", exist);
    }

    public void logConnectivity() {
        Crashlytics.setBool("pckg_is_connected",
                ((ConnectivityManager) context.getSystemService("connectivity")).getActiveNetworkInfo() != null);
    }

    public void logMissingAssetMessage(String message) {
        Crashlytics.setString("pckg_missing_asset_message", message);
    }

    public static enum ManifestLoadSource {
        DEFAULT,
        CACHED,
        REQUESTED,
        NULL
    }

    public static class LoggedCrashException extends RuntimeException {

    }
}
