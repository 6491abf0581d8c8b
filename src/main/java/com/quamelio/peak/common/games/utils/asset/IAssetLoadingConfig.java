/*
 * Contract for choosing where game assets come from and which libGDX FileHandleResolvers, the
 * primary one built from a Context, resolve their paths.
 */
package com.quamelio.peak.common.games.utils.asset;

import android.content.Context;

import com.badlogic.gdx.assets.loaders.FileHandleResolver;

public interface IAssetLoadingConfig {

    SHRAssetSource getAssetSource();

    FileHandleResolver getFileHandleResolver( Context context );

    FileHandleResolver getSecondaryFileHandleResolver();
}
