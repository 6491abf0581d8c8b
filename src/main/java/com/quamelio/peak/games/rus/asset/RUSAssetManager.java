/*
 * Loads the game's visual assets through the shared asset manager base. Only textures are queued,
 * as a single atlas that holds the card background and the shape images. Fonts and sounds load
 * nothing here. The public constants give the atlas path and the region-name parts that the game
 * node combines into region names.
 */
package com.quamelio.peak.games.rus.asset;

import android.content.Context;

import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.quamelio.peak.common.games.model.asset.IAssetPackageResolver;
import com.quamelio.peak.common.games.model.asset.SHRGeneralAssetManager;
import com.quamelio.peak.common.games.utils.asset.IAssetLoadingConfig;

public class RUSAssetManager extends SHRGeneralAssetManager {
    public static final String RUS_SHAPE_PREFIX = "RUSShape0";
    public static final String DRAWABLE_PATH = "drawable/";
    public static final String RUS_TEXTURE_ATLAS = DRAWABLE_PATH + "RUSImages.atlas/pack.atlas";
    public static final String RUS_CARD_BACKGROUND = "RUScard";

    public RUSAssetManager(Context context, IAssetLoadingConfig loadingConfig, IAssetPackageResolver resolver, String playableAreaName) {
        super(context, loadingConfig, resolver, playableAreaName);
    }

    public RUSAssetManager(Context context, FileHandleResolver fileHandleResolver, IAssetLoadingConfig loadingConfig, IAssetPackageResolver resolver, String playableAreaName) {
        super(context, fileHandleResolver, loadingConfig, resolver, playableAreaName);
    }

    @Override
    public void loadFonts() {

    }

    /**
     * Queues the atlas with the inherited load call, so it can be fetched later by the same path.
     * The game node later gets it by type TextureAtlas.
     */
    @Override
    public void loadTextures() {
        Class TextureAtlasClass = TextureAtlas.class;

        load(RUS_TEXTURE_ATLAS, TextureAtlasClass);
    }

    @Override
    public void loadSounds() {

    }
}
