/*
 * Registers the assets of the MON game with the shared general asset manager. The overrides queue
 * one texture atlas, six sound effects and one particle effect through the inherited load call,
 * and load no fonts. The string constants are either file paths given to load or region names
 * looked up inside MON_TEXTURE_ATLAS once it has loaded. The region names carry a PER prefix, and
 * MON_PATH names MONPathNew.
 */
package com.quamelio.peak.games.mon.asset;

import android.content.Context;

import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.quamelio.peak.common.games.model.asset.IAssetPackageResolver;
import com.quamelio.peak.common.games.model.asset.SHRGeneralAssetManager;
import com.quamelio.peak.common.games.utils.asset.IAssetLoadingConfig;

public class MONAssetManager extends SHRGeneralAssetManager {

    public static final String DRAWABLE_PATH = "drawable/";
    public static final String PARTICLE_PATH = "particles/";
    public static final String SOUND_PATH = "audio/";

    /**
     * The atlas file sits inside a folder that is itself named MONImages.atlas.
     */
    public static final String MON_TEXTURE_ATLAS = "drawable/MONImages.atlas/MONImages2.atlas";
    /**
     * These are region names inside the atlas, not file paths.
     */
    public static final String MON_TILE_ENEMY = "PERTileEnemy";
    public static final String MON_TILE_ENEMY_OFF = "PERTileEnemyOff";
    public static final String MON_HIGHLIGHT = "PERTileHighlighted";
    public static final String MON_TILE_SELECTED = "PERTileSelected";
    public static final String MON_TILE_FLIP_SOUND = "audio/MONTileFlip.wav";
    public static final String MON_TOUCH_TILE_SOUND = "audio/MONTouchTile.wav";
    public static final String MON_TOUCH_INVALID_SOUND = "audio/MONTouchInvalid.wav";
    public static final String MON_TILE = "PERTile";
    public static final String MON_BACKGROUND = "PERTilesBackground";
    public static final String MON_TILE_TARGET = "PERTileTarget";
    public static final String MON_GRID_MOVE_SOUND  = "audio/MONGridMove.wav";
    public static final String MON_ROTATE_GRID_SOUND  = "audio/MONGridRotate.wav";
    public static final String MON_PATH_COMPLETE_SOUND  = "audio/MONPathComplete.wav";
    public static final String MON_PARTICLE = "particles/WhiteExplode.p";
    public static final String MON_PATH = "MONPathNew";

    public MONAssetManager(Context context, IAssetLoadingConfig config, IAssetPackageResolver resolver, String _name)
    {
        super(context, config, resolver, _name);
    }

    /**
     * Same as the first constructor, with a FileHandleResolver passed on to the base class.
     */
    public MONAssetManager(Context context, FileHandleResolver resolver, IAssetLoadingConfig config, IAssetPackageResolver packageResolver, String _name)
    {
        super(context, resolver, config, packageResolver, _name);
    }

    @Override
    public void loadTextures()
    {
        load(MON_TEXTURE_ATLAS, TextureAtlas.class);
    }

    /**
     * Queues nothing, so this game loads no fonts of its own.
     */
    @Override
    public void loadFonts()
    {

    }

    @Override
    public void loadSounds() {
        // Every sound path constant above is queued here, each with Sound as its type.
        load(MON_GRID_MOVE_SOUND, Sound.class);
        load(MON_ROTATE_GRID_SOUND, Sound.class);
        load(MON_TILE_FLIP_SOUND, Sound.class);
        load(MON_TOUCH_INVALID_SOUND, Sound.class);
        load(MON_TOUCH_TILE_SOUND, Sound.class);
        load(MON_PATH_COMPLETE_SOUND, Sound.class);
    }

    @Override
    public void loadParticles()
    {
        // This is the only particle effect queued for this game.
        load(MON_PARTICLE, ParticleEffect.class);
    }
}
