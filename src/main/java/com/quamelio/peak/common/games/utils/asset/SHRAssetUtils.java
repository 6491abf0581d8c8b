/*
 * Opens game files either from the APK assets or from a filesystem path, as chosen by
 * SHRAssetSource. A file is judged to exist if it can be opened and closed. A game's presence is
 * checked through its config entry under databases/.
 */
package com.quamelio.peak.common.games.utils.asset;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

public abstract class SHRAssetUtils {

    private final static String TAG = "SHRAssetUtils";

    /**
     * Example: gameTag "Math" checks "databases/game_config_math".
     */
    public static boolean doesAssetFolderExist( final Context context, final String gameTag, SHRAssetSource source ) {
        String gameConfigPath = "game_config"  + "_" + gameTag.toLowerCase(Locale.ENGLISH);
        return doesFileExist( context, "databases/"+gameConfigPath, source );
    }

    public static boolean doesFileExist( final Context context, final String path, SHRAssetSource source ) {
        return canOpenFile( context, path, source );
    }

    /**
     * Any IOException, including one for a missing file, counts as absent. The stream is closed
     * right away because only whether it opens matters.
     */
    private static boolean canOpenFile( final Context context, final String path, SHRAssetSource source ) {
        boolean result = false;
        try {
            InputStream fileStream = openFile( context, path, source );
            fileStream.close();
            result = true;
        } catch ( IOException ioe ) {
            // the file is missing or cannot be opened
        }
        return result;
    }

    /**
     * The caller owns the returned stream and must close it. FromDataFolder opens path as a plain
     * File path, which is not resolved against any app directory.
     */
    public static InputStream openFile( final Context context, final String path, SHRAssetSource source ) throws IOException {
        InputStream inputStream = null;
        switch( source ){
            case FromAssetFolder:{
                Log.d( TAG , "Opening file : " + path + " from assets" );
                inputStream = context.getAssets().open(path);
                break;
            }
            case FromDataFolder:
            default: {
                Log.d( TAG , "Opening file : " + path );
                inputStream = new FileInputStream( new File( path ) );
                break;
            }
        }
        return inputStream;
    }


}
