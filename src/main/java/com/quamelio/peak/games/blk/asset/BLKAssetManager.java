/*
 * Lists the texture atlases and sounds this game needs and passes each path, with its asset type,
 * to the inherited load method of the shared asset manager. The public path constants let other
 * code look assets up by the same strings that are loaded here. The texture and sound loaders each
 * register a fixed set of files, and no fonts are loaded.
 */
package com.quamelio.peak.games.blk.asset;

import android.content.Context;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.quamelio.peak.common.games.model.asset.IAssetPackageResolver;
import com.quamelio.peak.common.games.model.asset.SHRGeneralAssetManager;
import com.quamelio.peak.common.games.utils.asset.IAssetLoadingConfig;

public class BLKAssetManager extends SHRGeneralAssetManager {
    /**
     * These prefixes are joined into every path below, so moving an asset folder means changing
     * only these.
     */
    private static final String AUDIO_PATH = "audio/";
    private static final String DRAWABLE_PATH = "drawable/";

    public static final String BLK_AMBIENT_SOUND = AUDIO_PATH + "amb_natureGeneric.m4a";
    public static final String BLK_PICKUP_SOUND_NAME = AUDIO_PATH + "sfx_wordPath_pickUp.wav";
    public static final String BLK_PLACE_SOUND_NAME = AUDIO_PATH + "sfx_wordPath_returnTile.wav";
    public static final String BLK_SUCCESS_SOUND_NAME = AUDIO_PATH + "sfx_slider_correct.m4a";
    /**
     * Each atlas path repeats its name as folder and file, pointing at the .atlas file inside a
     * folder of the same name.
     */
    public static final String BLK_ASSETS = DRAWABLE_PATH + "BLKAssets.atlas/BLKAssets.atlas";
    public static final String BLK_BACKGROUND = DRAWABLE_PATH + "BLKBackground.atlas/BLKBackground.atlas";
    public static final String BLK_OVERLAY_SHAPES = DRAWABLE_PATH + "BLKShapesWhite.atlas/BLKShapesWhite.atlas";


    public BLKAssetManager(Context context, IAssetLoadingConfig assetLoadingConfig, IAssetPackageResolver assetPackageResolver, String assetPackage) {
        super(context, assetLoadingConfig, assetPackageResolver, assetPackage);
    }

    @Override
    public void loadTextures() {
        load(BLK_ASSETS, TextureAtlas.class);
        load(BLK_BACKGROUND, TextureAtlas.class);
        load(BLK_OVERLAY_SHAPES, TextureAtlas.class);

    }

    @Override
    public void loadSounds() {
        // Built from the same pieces as the four sound constants, so each string equals one of
        // them and a lookup by constant finds the loaded sound.
        load(AUDIO_PATH + "amb_natureGeneric.m4a", Sound.class);
        load(AUDIO_PATH + "sfx_wordPath_pickUp.wav", Sound.class);
        load(AUDIO_PATH + "sfx_wordPath_returnTile.wav", Sound.class);
        load(AUDIO_PATH + "sfx_slider_correct.m4a", Sound.class);
    }

    @Override
    public void loadFonts() {

    }
}
