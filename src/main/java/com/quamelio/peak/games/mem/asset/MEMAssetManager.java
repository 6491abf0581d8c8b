/*
 * Registers the memory game's assets with the shared general asset manager. The overrides queue
 * one texture atlas, four sound effects and one particle effect through the inherited load call,
 * and take fonts from the shared set instead of loading any. The public constants are either file
 * paths given to load or region names looked up inside the atlas.
 */
package com.quamelio.peak.games.mem.asset;

import android.content.Context;

import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.quamelio.peak.common.games.model.asset.IAssetPackageResolver;
import com.quamelio.peak.common.games.model.asset.SHRGeneralAssetManager;
import com.quamelio.peak.common.games.utils.asset.IAssetLoadingConfig;

public class MEMAssetManager extends SHRGeneralAssetManager {

    public static final String DRAWABLE_PATH = "drawable/";
    public static final String PARTICLE_PATH = "particles/";
    public static final String SOUND_PATH = "audio/";

    /**
     * Not final, so both stay null until loadFonts runs and points them at the shared Montserrat
     * font files.
     */
    public static String MEM_SCORE_FONT;
    public static String MEM_PERFECT_FONT;

    public static final String MEM_TEXTURE_ATLAS = "drawable/MEMAssets/MEMAssets.atlas";
    /**
     * Names from here on without a folder prefix are region names inside MEM_TEXTURE_ATLAS, not
     * files.
     */
    public static final String MEM_TILE = "MEMTile";
    public static final String MEM_TILE_SELECTED = "MEMTileSelected2";
    public static final String MEM_TILE_FLIP_SOUND   = "audio/MEMTileFlip.wav";
    public static final String MEM_TILE_CORRECT_SOUND   = "audio/MEMCorrectTile.wav";
    public static final String MEM_PARTICLE   = "particles/BlueExplode.p";
    public static final String MEM_TILE_ACTIVE = "MEMTileActive";
    public static final String MEM_GRID_MOVE_SOUND  = "audio/MEMGridMove.wav";
    public static final String MEM_TILE_WRONG = "MEMTileWrong";
    public static final String MEM_FAIL_SOUND = "audio/MEMFail.wav";
    public static final String MEM_POINTS = "GUIPointsContainer";

    public MEMAssetManager(Context context, IAssetLoadingConfig config, IAssetPackageResolver resolver, String _name) {
        super(context, config, resolver, _name);
    }

    /**
     * Same as the first constructor, with a FileHandleResolver passed on to the base class.
     */
    public MEMAssetManager(Context context, FileHandleResolver resolver, IAssetLoadingConfig config, IAssetPackageResolver packageResolver, String _name) {
        super(context, resolver, config, packageResolver, _name);
    }

    @Override
    public void loadTextures()
    {
        load(MEM_TEXTURE_ATLAS, TextureAtlas.class);
    }

    @Override
    public void loadFonts()
    {
        // Fonts are the shared ones from the general asset manager
        MEM_SCORE_FONT= SHRGeneralAssetManager.MONTSERRAT_BOLD_FONT_FILE;
        MEM_PERFECT_FONT = SHRGeneralAssetManager.MONTSERRAT_REGULAR_FONT_FILE;
    }

    @Override
    public void loadSounds() {
        // Every sound path constant above is queued here, each with Sound as its type.
        load(MEM_GRID_MOVE_SOUND, Sound.class);
        load(MEM_FAIL_SOUND, Sound.class);
        load(MEM_TILE_FLIP_SOUND, Sound.class);
        load(MEM_TILE_CORRECT_SOUND, Sound.class);
    }

    @Override
    public void loadParticles()
    {
        load(MEM_PARTICLE, ParticleEffect.class);
    }
}
