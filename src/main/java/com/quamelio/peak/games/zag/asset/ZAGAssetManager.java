/*
 * Declares asset keys for the zag game and queues them on the shared general asset manager: six
 * texture atlases, six sounds and two particle effects, each passed to load with its type.
 * loadFonts queues nothing; it only points the feedback font key at the shared bold font file.
 * Constants without a folder prefix are plain names and are not loaded here. The constructors pass
 * every argument straight to the superclass.
 */
package com.quamelio.peak.games.zag.asset;

import android.content.Context;

import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.quamelio.peak.common.games.model.asset.IAssetPackageResolver;
import com.quamelio.peak.common.games.model.asset.SHRGeneralAssetManager;
import com.quamelio.peak.common.games.utils.asset.IAssetLoadingConfig;

public class ZAGAssetManager extends SHRGeneralAssetManager {

    /**
     * Folder prefixes joined to file names to form the keys given to load.
     */
    public static final String DRAWABLE_PATH = "drawable/";

    public static final String PARTICLE_PATH = "particles/";

    public static final String SOUND_PATH = "audio/";

    /**
     * Assets related with TextureAtlas
     */
    public static final String ZAG_TEXTURE_ATLAS = DRAWABLE_PATH + "ZAGAssets.atlas/ZAGAssets" +
            ".atlas";

    public static final String ZAG_CORE_ANIM_ATLAS = DRAWABLE_PATH + "ZAGCoreAnim/ZAGCoreAnim" +
            ".atlas";

    public static final String ZAG_GATE_ANIM_ATLAS = DRAWABLE_PATH + "ZAGGateAnim/ZAGGateAnim" +
            ".atlas";

    public static final String ZAG_CORE_ANIM = "ZAGOrbCoreIdleAnim";

    public static final String ZAG_EXPLOSION_CORE_ANIM_ATLAS = DRAWABLE_PATH +
            "ZAGExplosionCoreAnim/ZAGExplosionCoreAnim.atlas";

    public static final String ZAG_EXPLOSION_RED_ANIM_ATLAS = DRAWABLE_PATH +
            "ZAGExplosionRedAnim/ZAGExplosionRed.atlas";

    public static final String ZAG_EXPLOSION_WHITE_ANIM_ATLAS = DRAWABLE_PATH +
            "ZAGExplosionWhiteAnim/ZAGExplosionWhite.atlas";

    public static final String ZAG_EXPLOSION_RED_ANIM = "ZAGOrbExplosionRed";

    public static final String ZAG_EXPLOSION_CORE_ANIM = "ZAGOrbExplosionWhitePerfect";

    public static final String ZAG_EXPLOSION_WHITE_ANIM = "ZAGOrbExplosionWhite";

    public static final String ZAG_GATE_ANIM = "ZAGGateAnimation";

    public static final String ZAG_BLUE = "Blue";

    public static final String ZAG_PINK = "Pink";

    public static final String ZAG_YELLOW = "Yellow";

    public static final String ZAG_GATE = "ZAGGateLine";

    public static final String ZAG_LANE = "ZAGLane";

    public static final String ZAG_GLOW = "ZAGGlow";

    public static final String ZAG_ORB = "ZAGOrb";

    public static final String ZAG_ORB_CORE = "ZAGOrbCore";

    public static final String ZAG_FEEDBACK = "ZAGFeedbackBox";

    /**
     * Mutable static shared by every instance; it stays null until loadFonts runs.
     */
    public static String ZAG_FEEDBACK_FONT;

    /* Game sound assets */
    public static final String ZAG_ORB_BURST_CORE_SOUND = SOUND_PATH + "ZAGOrbBurstCore.wav";
    public static final String ZAG_ORB_BURST_CORRECT_SOUND = SOUND_PATH + "ZAGOrbBurstCorrect.wav";
    public static final String ZAG_ORB_BURST_INCORRECT_SOUND = SOUND_PATH + "ZAGOrbBurstIncorrect" +
            ".wav";
    public static final String ZAG_ORB_ESCAPE_CORRECT_SOUND = SOUND_PATH + "ZAGOrbEscapeCorrect" +
            ".wav";
    public static final String ZAG_ORB_ESCAPE_INCORRECT_SOUND = SOUND_PATH + "ZAGOrbEscape" +
            "Incorrect.wav";
    /**
     * The touch loop is queued as a Sound, the same as the one-shot effects.
     */
    public static final String ZAG_TOUCH_LOOP = SOUND_PATH + "ZAG_touch_lp.wav";

    /* particle files */
    public static final String ZAG_PARTICLE_WRONG = PARTICLE_PATH + "RedRise.p";

    public static final String ZAG_PARTICLE_RIGHT = PARTICLE_PATH + "WhiteRise.p";

    public ZAGAssetManager(Context applicationContext,
                           IAssetLoadingConfig assetLoadingConfig,
                           IAssetPackageResolver packageResolver,
                           String baseGamePackage) {
        super(applicationContext, assetLoadingConfig, packageResolver, baseGamePackage);
    }

    /**
     * Same as the other constructor, but also passes a FileHandleResolver to the superclass.
     */
    public ZAGAssetManager(Context applicationContext,
                           FileHandleResolver fileHandleResolver,
                           IAssetLoadingConfig assetLoadingConfig,
                           IAssetPackageResolver packageResolver,
                           String baseGamePackage) {
        super(applicationContext, fileHandleResolver, assetLoadingConfig, packageResolver,
                baseGamePackage);
    }

    @Override
    public void loadTextures() {
        // Each atlas is queued by its path with the TextureAtlas type; the names such as
        // ZAG_CORE_ANIM are not queued.
        load(ZAG_TEXTURE_ATLAS, TextureAtlas.class);
        load(ZAG_GATE_ANIM_ATLAS, TextureAtlas.class);
        load(ZAG_CORE_ANIM_ATLAS, TextureAtlas.class);
        load(ZAG_EXPLOSION_CORE_ANIM_ATLAS, TextureAtlas.class);
        load(ZAG_EXPLOSION_RED_ANIM_ATLAS, TextureAtlas.class);
        load(ZAG_EXPLOSION_WHITE_ANIM_ATLAS, TextureAtlas.class);
    }

    @Override
    public void loadFonts() {
        // Assigns the shared font file key to the static field; no font is queued here.
        ZAG_FEEDBACK_FONT = SHRGeneralAssetManager.MONTSERRAT_BOLD_FONT_FILE;
    }

    @Override
    public void loadSounds() {
        // All six sound keys start with SOUND_PATH.
        load(ZAG_ORB_BURST_CORE_SOUND, Sound.class);
        load(ZAG_ORB_BURST_CORRECT_SOUND, Sound.class);
        load(ZAG_ORB_BURST_INCORRECT_SOUND, Sound.class);
        load(ZAG_ORB_ESCAPE_CORRECT_SOUND, Sound.class);
        load(ZAG_ORB_ESCAPE_INCORRECT_SOUND, Sound.class);
        load(ZAG_TOUCH_LOOP, Sound.class);
    }

    @Override
    public void loadParticles() {
        // Both particle keys start with PARTICLE_PATH and are queued as ParticleEffect.
        load(ZAG_PARTICLE_RIGHT, ParticleEffect.class);
        load(ZAG_PARTICLE_WRONG, ParticleEffect.class);
    }

}
