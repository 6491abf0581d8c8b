/*
 * Queues the game's texture atlas, background, sounds, particle effect and numbered 3D models
 * through the shared asset manager's loading hooks. After loading, it lets callers look up atlas
 * regions by name and models by path. Each load call only queues an asset, so the lookup methods
 * depend on loading having completed.
 */
package com.quamelio.peak.games.tru.asset;

import android.content.Context;

import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g3d.Model;
import com.quamelio.peak.common.games.model.asset.IAssetPackageResolver;
import com.quamelio.peak.common.games.model.asset.SHRGeneralAssetManager;
import com.quamelio.peak.common.games.utils.asset.IAssetLoadingConfig;

import java.util.Locale;

public class TRUAssetManager extends SHRGeneralAssetManager {

    public static final String ASSETS = "drawable/TRUAssets.atlas";
    public static final String BACKGROUND_RED = "drawable/background/GUIBackgroundRed.png";
    public static final String WHEEL_SOUND = "audio/wheelClick.wav";
    public static final String PERFECT_ANGLE_SOUND = "audio/perfectAngle.wav";
    public static final String PARTICLE = "particles/TRUParticle.p";

    /**
     * These name regions inside the ASSETS atlas and are meant for findRegion rather than for
     * load.
     */
    public static final String ARROWS = "TRUArrows";
    public static final String CAMERA = "TRUCamera2";
    public static final String VIEW_FINDER = "TRUViewfinder";
    public static final String TOP_BACKGROUND = "TRUSkyBackground";
    public static final String TOP_FOREGROUND = "TRUForeground";

    /**
     * Format patterns with zero-padded numbers; i = 1 gives drawable/TRU_01.g3dj and
     * drawable/TRU_01_shadow.g3dj.
     */
    public static final String MODEL = "drawable/TRU_%02d.g3dj";
    public static final String SHADOW = "drawable/TRU_%02d_shadow.g3dj";
    public static final int MODEL_COUNT = 13;
    
    public TRUAssetManager(Context context, IAssetLoadingConfig aLoadingConfig, IAssetPackageResolver packageResolver, String packageName) {
        super(context, aLoadingConfig, packageResolver, packageName);
    }

    public TRUAssetManager(Context context, FileHandleResolver resolver, IAssetLoadingConfig aLoadingConfig, IAssetPackageResolver packageResolver, String packageName) {
        super(context, resolver, aLoadingConfig, packageResolver, packageName);
    }

    @Override
    public void loadTextures() {
        load(ASSETS, TextureAtlas.class);
        load(BACKGROUND_RED, Texture.class);
    }

    @Override
    public void loadFonts() {

    }

    @Override
    public void loadSounds() {
        load(WHEEL_SOUND, Sound.class);
        load(PERFECT_ANGLE_SOUND, Sound.class);
    }

    @Override
    public void loadParticles() {
        // Calls the parent's loading first so shared particle assets are queued too.
        super.loadParticles();
        
        load(PARTICLE, ParticleEffect.class);
    }

    @Override
    public void loadResources() {
        super.loadResources();

        // Runs from 1 through 13 inclusive, queuing a model and its shadow for each number, 26
        // files in all.
        for(int i = 1; i <= MODEL_COUNT; i++){
            // Locale.ENGLISH keeps the digits ASCII whatever the device locale, so the paths match
            // the files.
            load(String.format(Locale.ENGLISH, MODEL, i), Model.class);
            load(String.format(Locale.ENGLISH, SHADOW, i), Model.class);
        }
    }

    public TextureRegion findRegion(String regionName) {
        // Looks the atlas up on every call and expects it to be loaded already.
        return get(ASSETS, TextureAtlas.class).findRegion(regionName);
    }

    public Model findModel(String modelName) {
        // Takes the full formatted path, such as the one built from MODEL, not a short name.
        return get(modelName, Model.class);
    }
}
