/*
 * Queues this game's sounds and particle effect on the shared asset manager base, exposing their
 * paths as constants so other classes fetch each asset by the key it was loaded under. The texture
 * and font hooks queue nothing.
 */
package com.quamelio.peak.games.whu.asset;

import android.content.Context;

import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.quamelio.peak.common.games.model.asset.IAssetPackageResolver;
import com.quamelio.peak.common.games.model.asset.SHRGeneralAssetManager;
import com.quamelio.peak.common.games.utils.asset.IAssetLoadingConfig;

public class WHUAssetManager extends SHRGeneralAssetManager {
    /**
     * These paths double as lookup keys: WHUSoundManager switches on them, so each path must stay
     * identical wherever it is used.
     */
    public static final String SELECT_SOUND = "audio/WOFSelect.wav";
    public static final String CORRECT_SOUND = "audio/sfx_wordFresh_correct_3letter.m4a";
    public static final String INCORRECT_SOUND = "audio/WOFIncorrect.wav";
    public static final String GRID_APPEARANCE_SOUND = "audio/WOFTileAppear01.wav";

    public static final String PARTICLE = "particles/WHUParticle.p";

    public WHUAssetManager(Context context,
                           IAssetLoadingConfig loadingConfig,
                           IAssetPackageResolver packageResolver,
                           String assetPackageId) {
        super(context, loadingConfig, packageResolver, assetPackageId);
    }

    /**
     * Same as the constructor above, but the caller chooses how asset paths resolve to files.
     */
    public WHUAssetManager(Context context,
                           FileHandleResolver resolver,
                           IAssetLoadingConfig loadingConfig,
                           IAssetPackageResolver packageResolver,
                           String assetPackageId) {
        super(context, resolver, loadingConfig, packageResolver, assetPackageId);
    }

    @Override
    public void loadTextures() {

    }

    @Override
    public void loadSounds() {
        // load only queues each sound; it can be fetched with get once loading has finished.
        load(CORRECT_SOUND, Sound.class);
        load(INCORRECT_SOUND, Sound.class);
        load(SELECT_SOUND, Sound.class);
        load(GRID_APPEARANCE_SOUND, Sound.class);
    }

    @Override
    public void loadParticles() {
        // Keeps whatever the base queues and adds this game's effect after it.
        super.loadParticles();
        load(PARTICLE, ParticleEffect.class);
    }

    @Override
    public void loadFonts() {
    }
}
