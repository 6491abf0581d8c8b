/*
 * Declares where the BOU game's assets live and queues them for loading: three texture atlases,
 * eight sound effects and one particle effect, each by a path relative to the asset root. Each
 * override passes its paths to the inherited load method together with the type each file must be
 * read as, and the public constants keep those paths in one place.
 */
package com.quamelio.peak.games.bou.assets;

import android.content.Context;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.quamelio.peak.common.games.model.asset.IAssetPackageResolver;
import com.quamelio.peak.common.games.model.asset.SHRGeneralAssetManager;
import com.quamelio.peak.common.games.utils.asset.IAssetLoadingConfig;

public class BOUAssetsManager extends SHRGeneralAssetManager {

    /**
     * Three atlas pages; BOUGridSprite takes the 3x3 grid image from the first, the 4x4 from the
     * second and the 5x5 from the third, so all three must be loaded before any grid can be drawn.
     */
    public static final String FIRST_BOU_ASSETS = "drawable/BOUAssets-0.atlas";
    public static final String SECOND_BOU_ASSETS = "drawable/BOUAssets-1.atlas";
    public static final String THIRD_BOU_ASSETS = "drawable/BOUAssets-2.atlas";

    public static final String BOU_PARTICLE = "particles/BOUParticleFx.p";

    public static final String BOU_BUMPER_BOUNCE_SOUND_NAME = "audio/BOULaserBounce2.wav";
    public static final String BOU_LASER_FIRE_SOUND_NAME = "audio/BOULaserFire.wav";
    public static final String BOU_SELECT_END_SOUND_NAME = "audio/BOUSelectStart.wav";
    public static final String BOU_EXITS_APPEAR_SOUND_NAME = "audio/BOUExitsAppear.wav";
    /**
     * Three separate sounds for reaching an exit plus one for a wrong exit; these four are m4a
     * while the other sounds are wav, yet each is queued as a Sound.
     */
    public static final String BOU_REACH_END_FIRST_SOUND_NAME = "audio/BOU_correct01.m4a";
    public static final String BOU_REACH_END_SECOND_SOUND_NAME = "audio/BOU_correct02.m4a";
    public static final String BOU_REACH_END_THIRD_SOUND_NAME = "audio/BOU_correct03.m4a";
    public static final String BOU_REACH_END_WRONG_SOUND_NAME = "audio/BOU_bounce_incorrect.m4a";

    public BOUAssetsManager(Context androidContextValue, IAssetLoadingConfig assetLoadingConfigValue, IAssetPackageResolver assetPackageResolverValue, String languageLocaleValue) {
        super(androidContextValue, assetLoadingConfigValue, assetPackageResolverValue, languageLocaleValue);
    }

    @Override
    public void loadTextures() {
        this.load(FIRST_BOU_ASSETS, TextureAtlas.class);
        this.load(SECOND_BOU_ASSETS, TextureAtlas.class);
        this.load(THIRD_BOU_ASSETS, TextureAtlas.class);
    }

    @Override
    public void loadSounds() {
        this.load(BOU_BUMPER_BOUNCE_SOUND_NAME, Sound.class);
        this.load(BOU_EXITS_APPEAR_SOUND_NAME, Sound.class);
        this.load(BOU_LASER_FIRE_SOUND_NAME, Sound.class);
        this.load(BOU_REACH_END_FIRST_SOUND_NAME, Sound.class);
        this.load(BOU_REACH_END_SECOND_SOUND_NAME, Sound.class);
        this.load(BOU_REACH_END_THIRD_SOUND_NAME, Sound.class);
        this.load(BOU_REACH_END_WRONG_SOUND_NAME, Sound.class);
        this.load(BOU_SELECT_END_SOUND_NAME, Sound.class);
    }

    /**
     * The body is empty, so this game queues no fonts of its own.
     */
    @Override
    public void loadFonts() {

    }

    @Override
    public void loadParticles() {
        this.load(BOU_PARTICLE, ParticleEffect.class);
    }

}
