/*
 * Where asset files are opened from: the APK assets or a plain filesystem path.
 */
package com.quamelio.peak.common.games.utils.asset;

public enum SHRAssetSource {

    FromAssetFolder,
    FromDataFolder
}
