/*
 * Registers the TUN game's one texture atlas with the shared asset manager. The constructor only
 * forwards its arguments to the parent, and sound and font loading do nothing.
 */
package com.quamelio.peak.games.tun.asset;

import android.content.Context;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.quamelio.peak.common.games.model.asset.IAssetPackageResolver;
import com.quamelio.peak.common.games.model.asset.SHRGeneralAssetManager;
import com.quamelio.peak.common.games.utils.asset.IAssetLoadingConfig;

public class TUNAssetManager extends SHRGeneralAssetManager {

    public static final String DRAWABLE_PATH = "drawable/";

    public static final String TUN_ASSETS = DRAWABLE_PATH + "TUNAssets.atlas";


    public TUNAssetManager(final Context context, final IAssetLoadingConfig assetsLoadingConfig, final IAssetPackageResolver assetPackageResolver, String gameIdentifier) {
        super(context, assetsLoadingConfig, assetPackageResolver, gameIdentifier);
    }


    @Override
    public void loadTextures() {
        // Queues the atlas under its path, so it can later be fetched as a TextureAtlas by that
        // same path.
        load(TUN_ASSETS, TextureAtlas.class);
    }

    @Override
    public void loadSounds() {

    }

    @Override
    public void loadFonts() {

    }
}
