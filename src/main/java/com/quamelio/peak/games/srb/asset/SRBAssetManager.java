/*
 * Registers the texture atlases and sound effect this game needs with the shared asset manager
 * base class, which receives the context, loading config, package resolver and language code
 * unchanged. Each asset path follows a folder-per-atlas layout, where the atlas file sits inside a
 * directory of the same name under the drawable folder. The overridden hooks only pass each path
 * and its asset type to load.
 */
package com.quamelio.peak.games.srb.asset;

import android.content.Context;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.quamelio.peak.common.games.model.asset.IAssetPackageResolver;
import com.quamelio.peak.common.games.model.asset.SHRGeneralAssetManager;
import com.quamelio.peak.common.games.utils.asset.IAssetLoadingConfig;

public class SRBAssetManager extends SHRGeneralAssetManager {
    public static final String SRB_GRID = "SRBGrid";

    // asset paths
    private static final String DRAWABLE_PATH = "drawable/";

    // Loaded
    public static final String SRB_ASSETS = DRAWABLE_PATH + "SRBAssets.atlas/SRBAssets.atlas";
    /**
     * Seven shape atlases, each loaded in loadTextures.
     */
    public static final String SRB_SHAPE_1 = DRAWABLE_PATH + "SRBShapeL1.atlas/SRBShapeL1.atlas";
    public static final String SRB_SHAPE_2 = DRAWABLE_PATH + "SRBShapeL2.atlas/SRBShapeL2.atlas";
    public static final String SRB_SHAPE_3 = DRAWABLE_PATH + "SRBShapeL3.atlas/SRBShapeL3.atlas";
    public static final String SRB_SHAPE_4 = DRAWABLE_PATH + "SRBShapeL4.atlas/SRBShapeL4.atlas";
    public static final String SRB_SHAPE_5 = DRAWABLE_PATH + "SRBShapeL5.atlas/SRBShapeL5.atlas";
    public static final String SRB_SHAPE_6 = DRAWABLE_PATH + "SRBShapeL6.atlas/SRBShapeL6.atlas";
    public static final String SRB_SHAPE_7 = DRAWABLE_PATH + "SRBShapeL7.atlas/SRBShapeL7.atlas";

    public SRBAssetManager(final Context context, final IAssetLoadingConfig assetLoadingConfig, final IAssetPackageResolver assetPackageResolver, final String languageCode) {
        super(context, assetLoadingConfig, assetPackageResolver, languageCode);
    }

    @Override
    public void loadTextures() {
        // The general atlas is registered before the seven shape atlases.
        load(SRB_ASSETS, TextureAtlas.class);
        // one texture atlas per shape
        load(SRB_SHAPE_1, TextureAtlas.class);
        load(SRB_SHAPE_2, TextureAtlas.class);
        load(SRB_SHAPE_3, TextureAtlas.class);
        load(SRB_SHAPE_4, TextureAtlas.class);
        load(SRB_SHAPE_5, TextureAtlas.class);
        load(SRB_SHAPE_6, TextureAtlas.class);
        load(SRB_SHAPE_7, TextureAtlas.class);
    }

    @Override
    public void loadSounds() {
        // The sound path is inlined rather than kept as a constant.
        load("audio/sfx_gridShape.wav", Sound.class);
    }

    @Override
    public void loadFonts() {
    }
}
