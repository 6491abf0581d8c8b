/*
 * Registers the texture atlas, sounds and particle effect the LTH minigame needs, one override per
 * asset kind, by passing each path and asset type to the inherited load call. Every path constant
 * is built from the folder prefixes above it, so sound, drawable and particle paths all sit under
 * those roots. The font hook loads nothing itself; it only points the mutable LTH_BALL_LABEL_FONT
 * at the inherited bold font file, so that field stays null until loadFonts has run.
 */
package com.quamelio.peak.games.lth.asset;

import android.content.Context;

import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.quamelio.peak.common.games.model.asset.IAssetPackageResolver;
import com.quamelio.peak.common.games.model.asset.SHRGeneralAssetManager;
import com.quamelio.peak.common.games.utils.asset.IAssetLoadingConfig;

/**
 This class prepares assets to be used in the LTH minigame
 */
public class LTHAssetManager extends SHRGeneralAssetManager {

    public static final String PARTICLE_PATH     = "particles/";
    public static final String DRAWABLE_PATH     = "drawable/";
    public static final String SOUND_PATH        = "audio/";

    public static final String LTH_CORRECT_TOUCH_SOUND      = SOUND_PATH + "sfx_lowPop_pop.wav";
    public static final String LTH_INCORRECT_TOUCH_SOUND    = SOUND_PATH + "LTHIncorrectTouch.wav";
    
    public static final String LTH_TEXTURE_ATLAS            = DRAWABLE_PATH + "LTHImages.atlas/pack.atlas";
    /**
     * These names carry no folder prefix, unlike the path constants around them.
     */
    public static final String LTH_BALLS_PREFIX             = "LOWBubble0";
    public static final String LTH_BALL_SHADOW              = "LOWBubbleShadow";
    public static final String LTH_BALL_TAPPED              = "LTHBubbleTapped";
    public static final String LTH_BALL_WRONG               = "LTHBubbleWrong";
    /**
     * Not final because loadFonts assigns it at load time; any read before that sees null.
     */
    public static       String LTH_BALL_LABEL_FONT;
    public static final String LTH_TAP_PARTICLE             = PARTICLE_PATH + "WhiteExplode.p";

    public LTHAssetManager(Context context, IAssetLoadingConfig loaderConfig, IAssetPackageResolver packageResolver, String copyrightText) {
        super(context, loaderConfig, packageResolver, copyrightText);
    }

    /**
     * Same as the other constructor but hands an explicit FileHandleResolver to the superclass.
     */
    public LTHAssetManager(Context context, FileHandleResolver resolver, IAssetLoadingConfig loaderConfig, IAssetPackageResolver packageResolver, String copyrightText) {
        super(context, resolver, loaderConfig, packageResolver, copyrightText);
    }

    @Override
    public void loadTextures() {
    	load(LTH_TEXTURE_ATLAS, TextureAtlas.class);
    }

    @Override
    public void loadFonts() {
        LTH_BALL_LABEL_FONT = MONTSERRAT_BOLD_FONT_FILE;
    }

    @Override
    public void loadSounds() {
        load(LTH_CORRECT_TOUCH_SOUND, Sound.class);
        load(LTH_INCORRECT_TOUCH_SOUND, Sound.class);
        // This sound is registered by a literal path, not through a constant, so it must be
        // referenced by the same string.
        load("audio/sfx_gridShape.wav", Sound.class);
    }

    @Override
    public void loadParticles() {
        load(LTH_TAP_PARTICLE, ParticleEffect.class);
    }

}
