/*
 * Opens game asset files either from the app's bundled assets or from the main APK expansion zip,
 * as the SHRAssetSource argument selects. Existence checks try to open a path and close the stream
 * at once, first as given, then with .zip, then with .gz appended. Expansion lookups try a patch
 * archive first when one is available, then the main archive, whose stream closes the archive
 * along with itself, so callers must close what openFile returns.
 */
package com.quamelio.peak.game.core.utils.asset;

import android.content.Context;

import java.io.File;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;

public abstract class AssetUtils {
    private static final String TAG = "AssetUtils";

    private static ZipFile getPatchArchive() {
        return null;
    }

    public static boolean doesAssetFolderExist(Context context, String skillName, SHRAssetSource source) {
        // Example: "Memory" checks databases/game_config_memory, then the same with .zip, then
        // with .gz.
        String gameConfigFile = "game_config_" + skillName.toLowerCase();
        return doesFileExist(context, "databases/" + gameConfigFile, source);
    }

    public static boolean doesFileExist(Context context, String assetPath, SHRAssetSource source) {
        return (canOpenFile(context, assetPath, source) || canOpenFile(context, assetPath + ".zip", source) || canOpenFile(context, assetPath + ".gz", source));
    }

    private static boolean canOpenFile(Context context, String assetPath, SHRAssetSource source) {
        InputStream inputStream = null;
        try {
            inputStream = openFile(context, assetPath, source);
        } catch (IOException e) {
            return false;
        }
        if (inputStream != null) {
            try {
                inputStream.close();
            } catch (IOException e) {
                // The file opened, so it still counts as found.
            }
        }
        return inputStream != null;
    }

    public static InputStream openFile(Context context, String asset, SHRAssetSource source) throws IOException {
        InputStream inputStream = null;

        // Any other source, null included, reads bundled assets through AssetManager, which throws
        // IOException for a missing asset.
        if (source == SHRAssetSource.FromAPKExpansionFile) {
            // Open file from expansion file
            String assetPath = "assets/" + asset;
            ZipEntry zipEntry = null;
            if (getPatchArchive() != null) {
                // Zip entry names use forward slashes, so backslashes are converted before the
                // lookup.
                zipEntry = getPatchArchive().getEntry(assetPath.replace('\\', '/'));
                if (zipEntry != null) {
                    inputStream = getPatchArchive().getInputStream(zipEntry);
                    return inputStream;
                }
            }

            zipEntry = null;
            final ZipFile expansionFile = getMainArchive(context);
            if (expansionFile != null) {
                zipEntry = expansionFile.getEntry(assetPath.replace('\\', '/'));
                if (zipEntry != null) {
                    // Wrapping lets close() also release the ZipFile; the finally closes the
                    // archive even if closing the entry stream throws.
                    inputStream = new FilterInputStream(expansionFile.getInputStream(zipEntry)) {
                        @Override
                        public void close() throws IOException {
                            try {
                                super.close();
                            } finally {
                                expansionFile.close();
                            }
                        }
                    };
                    return inputStream;
                }
                // No entry matched, so no stream will own the archive; it is closed here.
                expansionFile.close();
            }

            throw new IOException("File not found neither in main nor in patch expansion file.");

        } else {
            // Open asset file
            inputStream = context.getAssets().open(asset);
            return inputStream;
        }
    }


    /**
     * Returns ZipFile object of the Main expansion file
     */
    private static ZipFile getMainArchive(Context context) {
        try {
            // A missing or unreadable file makes the ZipFile constructor throw; the error is only
            // printed and null returned, which openFile reports as not found.
            String filePath = APKExpansionHelper.getMainExpansionFilePath(context);
            File mainFile = new File(filePath);

            ZipFile expansionFile = new ZipFile(mainFile);
            return expansionFile;
        } catch (ZipException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }

}
