/*
 * Queues this game's assets by path and asset class through the inherited load method: one texture
 * atlas, one sound and one particle effect, with no fonts. The path constants are public so other
 * code can fetch the loaded assets with the same keys; UNIShape reads shape regions from the atlas
 * this way.
 */
package com.quamelio.peak.games.uni.asset;

import android.content.Context;

import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.quamelio.peak.common.games.model.asset.IAssetPackageResolver;
import com.quamelio.peak.common.games.model.asset.SHRGeneralAssetManager;
import com.quamelio.peak.common.games.utils.asset.IAssetLoadingConfig;

public class UNIAssetManager extends SHRGeneralAssetManager {

    public static final String DRAWABLE_PATH = "drawable/";
    public static final String SOUND_PATH = "audio/";
    public static final String PARTICLE_PATH = "particles/";

    /**
     * Resolves to "drawable/UNIAssets/UNIAssets.atlas". UNIShape looks up regions named "UNIShape"
     * plus a two-digit type code in this atlas, so every type code a problem can produce needs a
     * matching region.
     */
    public static final String UNI_TEXTURE_ATLAS = DRAWABLE_PATH + "UNIAssets/UNIAssets.atlas";

    public static final String UNI_APPEAR_SOUND = SOUND_PATH + "UNIShapesAppear.wav";
    public static final String UNI_TAP_PARTICLE = PARTICLE_PATH + "WhiteExplode.p";


    public UNIAssetManager(Context context, IAssetLoadingConfig config, IAssetPackageResolver resolver, String packageDir) {
        super(context, config, resolver, packageDir);
    }

    /**
     * Also takes a FileHandleResolver. The arguments reach the superclass in a different order
     * from this signature.
     */
    public UNIAssetManager(Context context, FileHandleResolver resolver, IAssetLoadingConfig config, IAssetPackageResolver packageResolver, String packageDirectory) {
        super(context, resolver, config, packageResolver, packageDirectory);
    }
    @Override
    public void loadTextures() {
        load(UNI_TEXTURE_ATLAS, TextureAtlas.class);
    }

    @Override
    public void loadSounds() {
        load(UNI_APPEAR_SOUND, Sound.class);
    }

    @Override
    public void loadParticles() {
        load(UNI_TAP_PARTICLE, ParticleEffect.class);
    }

    /**
     * Left empty, so no font is queued for this game.
     */
    @Override
    public void loadFonts() {

    }
}
