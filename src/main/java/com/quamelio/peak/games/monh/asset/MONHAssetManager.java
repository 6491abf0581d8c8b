/*
 * Supplies one game's asset list to the shared SHRGeneralAssetManager. Each load hook registers
 * file paths with their libGDX types: one texture atlas, six sound effects and one particle
 * effect, while loadFonts registers nothing. Both constructors only forward their arguments, and
 * the second one also passes a FileHandleResolver that locates the files.
 */
package com.quamelio.peak.games.monh.asset;

import android.content.Context;

import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.quamelio.peak.common.games.model.asset.IAssetPackageResolver;
import com.quamelio.peak.common.games.model.asset.SHRGeneralAssetManager;
import com.quamelio.peak.common.games.utils.asset.IAssetLoadingConfig;

/**
 * Asset Manager for the MONH game.
 */
public class MONHAssetManager extends SHRGeneralAssetManager {
    /**
     * Paths are relative and built by putting a folder constant in front, so the atlas path points
     * to a file inside the MONHImages.atlas folder.
     */
    public static final String DRAWABLE_PATH = "drawable/";
    public static final String MONH_TEXTURE_ATLAS = DRAWABLE_PATH + "MONHImages.atlas/MONHImages2.atlas";
    public static final String SOUND_PATH = "audio/";
    public static final String PARTICLE_PATH = "particles/";
    public static final String MONH_ROTATE_GRID_SOUND = SOUND_PATH + "MONHGridRotate.wav";
    public static final String MONH_GRID_MOVE_SOUND = SOUND_PATH + "MONHGridMove.wav";
    public static final String MONH_TILE_FLIP_SOUND = SOUND_PATH + "MONHTileFlip.wav";
    public static final String MONH_TOUCH_INVALID_SOUND = SOUND_PATH + "MONHTouchInvalid.wav";
    public static final String MONH_TOUCH_TILE_SOUND = SOUND_PATH + "MONHTouchTile.wav";
    public static final String MONH_PATH_COMPLETE_SOUND = SOUND_PATH + "MONHPathComplete.wav";
    public static final String MONH_PARTICLE = PARTICLE_PATH + "WhiteExplode.p";
    /**
     * These names have no folder prefix, and none of the load hooks here registers them.
     */
    public static final String MONH_BACKGROUND = "PERTilesBackground";
    public static final String MONH_TILE = "PERTile";
    public static final String MONH_TILE_SELECTED = "PERTileSelected";
    public static final String MONH_PATH = "MONHPathNew";
    public static final String MONH_HIGHLIGHT = "PERTileHighlighted";
    public static final String MONH_TILE_ENEMY = "PERTileEnemy";
    public static final String MONH_TILE_TARGET = "PERTileTarget";
    public static final String MONH_TILE_ENEMY_OFF = "PERTileEnemyOff";

    public MONHAssetManager(Context context, IAssetLoadingConfig loadingConfig, IAssetPackageResolver assetPackageResolver, String resolverSuffix) {
        super(context, loadingConfig, assetPackageResolver, resolverSuffix);
    }

    public MONHAssetManager(Context context, FileHandleResolver resolver, IAssetLoadingConfig loadingConfig, IAssetPackageResolver assetPackageResolver, String resolverSuffix) {
        super(context, resolver, loadingConfig, assetPackageResolver, resolverSuffix);
    }

    @Override
    public void loadTextures() {
        // Registers the single atlas file; this class loads no other textures.
        load(MONH_TEXTURE_ATLAS, TextureAtlas.class);
    }

    @Override
    public void loadFonts() {
    }

    @Override
    public void loadSounds() {
        // Registers all six sound paths declared above, each as Sound.
        load(MONH_GRID_MOVE_SOUND, Sound.class);
        load(MONH_ROTATE_GRID_SOUND, Sound.class);
        load(MONH_TILE_FLIP_SOUND, Sound.class);
        load(MONH_TOUCH_INVALID_SOUND, Sound.class);
        load(MONH_TOUCH_TILE_SOUND, Sound.class);
        load(MONH_PATH_COMPLETE_SOUND, Sound.class);
    }

    @Override
    public void loadParticles() {
        // Registers the one particle effect file as ParticleEffect.
        load(MONH_PARTICLE, ParticleEffect.class);
    }

}
