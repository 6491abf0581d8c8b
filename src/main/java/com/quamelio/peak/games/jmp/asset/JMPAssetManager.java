/*
 * Supplies this game's atlas, sound and particle files to a shared general asset manager, and both
 * constructors pass straight through to it. Each load override hands file paths with their asset
 * type to load, so those assets become available through the base manager's loading. The font
 * override requests no file; it only points the static bold font name at the shared bold font
 * file.
 */
package com.quamelio.peak.games.jmp.asset;

import android.content.Context;

import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.quamelio.peak.common.games.model.asset.IAssetPackageResolver;
import com.quamelio.peak.common.games.model.asset.SHRGeneralAssetManager;
import com.quamelio.peak.common.games.utils.asset.IAssetLoadingConfig;

public class JMPAssetManager extends SHRGeneralAssetManager {

    public static final String DRAWABLE_PATH = "drawable/";
    public static final String JMP_TEXTURE_ATLAS = DRAWABLE_PATH + "JMPAssets/JMPAssets.atlas";
    /**
     * This field is not final and stays null until loadFonts runs. Because it is static, every
     * instance shares and overwrites the same value.
     */
    public static String JMP_BOLD_FONT;

    /**
     * These are bare names with no folder prefix or extension, unlike the file constants below.
     */
    public static final String JMP_BACKGROUND = "JMPBackground";
    public static final String JMP_RIPPLE = "JMPRippleWhite";
    public static final String JMP_POPUP_BARRIERS = "JMPBarriersPopup";
    public static final String JMP_POPUP_HAND = "JMPOneHandPopup";
    public static final String JMP_POPUP_COLOURS = "JMPColorChangePopup";
    public static final String JMP_PLAYER = "JMPPlayer";
    public static final String JMP_TOUCH_AREA_FRONT = "JMPTouchAreaFront";
    public static final String JMP_TOUCH_AREA_BACK_ON = "JMPTouchAreaBackOn";
    public static final String JMP_TOUCH_AREA_BACK_OFF = "JMPTouchAreaBackOff";

    /**
     * Colour names are plain words with no prefix, so they can be joined onto other names.
     */
    public static final String JMP_COLOUR_BLUE = "Blue";
    public static final String JMP_COLOUR_GREEN = "Green";
    public static final String JMP_COLOUR_GREY = "Grey";
    public static final String JMP_COLOUR_RED = "Red";
    public static final String JMP_COLOUR_YELLOW = "Yellow";

    /**
     * The particle and sound paths are built from a folder prefix plus a file name, so moving a
     * folder means changing only its prefix.
     */
    public static final String PARTICLE_PATH = "particles/";
    public static final String JMP_PARTICLE = PARTICLE_PATH + "JMPParticle.p";
    public static final String JMP_PARTICLE_WRONG = PARTICLE_PATH + "JMPParticleWrong.p";

    public static final String SOUND_PATH = "audio/";
    public static final String JMP_BUMP_SOUND = SOUND_PATH + "JMP_sfx_bump.wav";
    public static final String JMP_JUMP_SOUND = SOUND_PATH + "JMP_sfx_jump.m4a";
    public static final String JMP_LAND_SOUND = SOUND_PATH + "JMP_sfx_jump_land.m4a";

    public JMPAssetManager(final Context context, IAssetLoadingConfig assetConfig, IAssetPackageResolver assetPackageResolver, String languageTag) {
        super(context, assetConfig, assetPackageResolver, languageTag);
    }

    /**
     * This constructor is the same as the one above but also gives the base class an explicit
     * FileHandleResolver.
     */
    public JMPAssetManager(final Context context, FileHandleResolver fileHandleResolver, IAssetLoadingConfig assetConfig, IAssetPackageResolver assetPackageResolver, String languageTag) {
        super(context, fileHandleResolver, assetConfig, assetPackageResolver, languageTag);
    }

    @Override
    public void loadTextures() {
        load(JMP_TEXTURE_ATLAS, TextureAtlas.class);
    }

    @Override
    public void loadFonts() {
        // No file is requested here; this only assigns the shared static name, so it must run
        // before anything reads JMP_BOLD_FONT.
        JMP_BOLD_FONT = MONTSERRAT_BOLD_FONT_FILE;
    }

    @Override
    public void loadSounds() {
        // The sounds mix formats, one wav and two m4a, and each is requested by its full path.
        load(JMP_BUMP_SOUND, Sound.class);
        load(JMP_JUMP_SOUND, Sound.class);
        load(JMP_LAND_SOUND, Sound.class);
    }

    @Override
    public void loadParticles() {
        // Two particle effects are loaded: one for the normal case and one for the wrong case.
        load(JMP_PARTICLE, ParticleEffect.class);
        load(JMP_PARTICLE_WRONG, ParticleEffect.class);
    }
}
