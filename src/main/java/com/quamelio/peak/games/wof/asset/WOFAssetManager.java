/*
 * Registers the word game's texture atlas, ten sound effects and one particle effect with the
 * shared general asset manager through its load(path, type) calls, one override per asset kind.
 * Font handling loads no files. It only copies the base class's Montserrat file names into static
 * fields, which stay null until loadFonts has run. File constants are paths relative to the asset
 * root, built from the folder prefixes. The tile and container constants are region names to look
 * up inside the loaded atlas.
 */
package com.quamelio.peak.games.wof.asset;

import android.content.Context;

import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.quamelio.peak.common.games.model.asset.IAssetPackageResolver;
import com.quamelio.peak.common.games.model.asset.SHRGeneralAssetManager;
import com.quamelio.peak.common.games.utils.asset.IAssetLoadingConfig;

public class WOFAssetManager extends SHRGeneralAssetManager {

    public static final String DRAWABLE_PATH = "drawable/";
    public static final String SOUND_PATH = "audio/";
    public static final String PARTICLE_PATH = "particles/";


    /**
     * Resolves to the pack.atlas file inside the drawable/WOFImages.atlas folder.
     */
    public static final String WOF_TEXTURE_ATLAS = DRAWABLE_PATH + "WOFImages.atlas/pack" + ".atlas";

    /**
     * Region names inside the atlas, not file paths.
     */
    public static final String WOF_TILE_DEFAULT = "WOFTileDefault";
    public static final String WOF_TILE_SELECTED_1 = "WOFTileSelected1";
    public static final String WOF_TILE_SELECTED_2 = "WOFTileSelected2";
    public static final String WOF_TILE_BLANK = "WOFTileBlank";
    public static final String WOF_TILE_WRONG = "WOFTileWrong";
    public static final String WOF_TILE_RIGHT = "WOFTileRight";
    public static final String WOF_POINTS_CONTAINER = "WOFPointsContainer";


    /**
     * The correct-answer clips are m4a files, while the other effects are wav.
     */
    public static final String WOF_CORRECT_SOUND_3 = SOUND_PATH + "sfx_wordFresh_correct_3letter" + ".m4a";
    public static final String WOF_CORRECT_SOUND_4 = SOUND_PATH + "sfx_wordFresh_correct_4letter" + ".m4a";
    public static final String WOF_CORRECT_SOUND_5 = SOUND_PATH + "sfx_wordFresh_correct_5letter" + ".m4a";
    public static final String WOF_CORRECT_SOUND_6 = SOUND_PATH + "sfx_wordFresh_correct_6letter" + ".m4a";
    public static final String WOF_CORRECT_SOUND_7 = SOUND_PATH + "sfx_wordFresh_correct_7+letter" + ".m4a";

    public static final String WOF_INCORRECT_SOUND = SOUND_PATH + "WOFIncorrect" + ".wav";

    public static final String WOF_SELECT_SOUND = SOUND_PATH + "WOFSelect" + ".wav";
    public static final String WOF_DESELECT_SOUND = SOUND_PATH + "WOFDeselect" + ".wav";
    public static final String WOF_TILE_LAND_SOUND = SOUND_PATH + "WOFTileLand" + ".wav";
    public static final String WOF_TILE_APPEAR_01_SOUND = SOUND_PATH + "WOFTileAppear01" + ".wav";

    /**
     * Static and non-final: loadFonts sets them for every instance, and they are null before it
     * runs.
     */
    public static String WOF_MONTSERRAT_REGULAR;
    public static String WOF_MONTSERRAT_BOLD;
    public static final String WOF_PARTICLE = PARTICLE_PATH + "BlueExplode.p";

    public WOFAssetManager(Context androidContext, IAssetLoadingConfig assetLoadingConfig, IAssetPackageResolver assetPackageResolver, String locale) {
        super(androidContext, assetLoadingConfig, assetPackageResolver, locale);
    }

    /**
     * Same as the other constructor, but passes a custom resolver for internal file handles on to
     * the base class.
     */
    public WOFAssetManager(Context androidContext, FileHandleResolver internalFileHandleResolver, IAssetLoadingConfig assetLoadingConfig, IAssetPackageResolver assetPackageResolver, String locale) {
        super(androidContext, internalFileHandleResolver, assetLoadingConfig, assetPackageResolver, locale);
    }

    @Override
    public void loadTextures() {
        load(WOF_TEXTURE_ATLAS, TextureAtlas.class);
    }

    @Override
    public void loadFonts() {
        // Only records file names; the fonts themselves are not loaded here.
        WOF_MONTSERRAT_REGULAR = MONTSERRAT_REGULAR_FONT_FILE;
        WOF_MONTSERRAT_BOLD = MONTSERRAT_BOLD_FONT_FILE;
    }

    @Override
    public void loadSounds() {
        // Registers all ten sound constants declared above, each as a Sound.
        load(WOF_CORRECT_SOUND_3, Sound.class);
        load(WOF_CORRECT_SOUND_4, Sound.class);
        load(WOF_CORRECT_SOUND_5, Sound.class);
        load(WOF_CORRECT_SOUND_6, Sound.class);
        load(WOF_CORRECT_SOUND_7, Sound.class);

        load(WOF_DESELECT_SOUND, Sound.class);
        load(WOF_INCORRECT_SOUND, Sound.class);
        load(WOF_SELECT_SOUND, Sound.class);
        load(WOF_TILE_APPEAR_01_SOUND, Sound.class);
        load(WOF_TILE_LAND_SOUND, Sound.class);
    }

    @Override
    public void loadParticles() {
        load(WOF_PARTICLE, ParticleEffect.class);
    }
}
