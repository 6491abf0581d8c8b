/*
 * Names every texture region, sound, particle effect and font used by the WPA game and queues them
 * with the base manager through the four load hooks. Constants holding a folder and extension are
 * file paths given to load; bare names such as WPAGridSquare are region names inside the single
 * texture atlas. The two font fields are static and mutable and stay null until loadFonts assigns
 * them, so code reading them must run after that hook. Other classes fetch assets with the same
 * constants, as WPABlankPopup does for the atlas.
 */
package com.quamelio.peak.games.wpa.asset;

import android.content.Context;

import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.quamelio.peak.common.games.model.asset.IAssetPackageResolver;
import com.quamelio.peak.common.games.model.asset.SHRGeneralAssetManager;
import com.quamelio.peak.common.games.utils.asset.IAssetLoadingConfig;

public class WPAAssetManager extends SHRGeneralAssetManager {
    /**
     * Folder prefixes; each full asset path below begins with one of them.
     */
    public static final String DRAWABLE_PATH = "drawable/";
    public static final String PARTICLE_PATH = "particles/";
    public static final String SOUND_PATH = "audio/";
    /**
     * Region name inside WPA_TEXTURE_ATLAS rather than a file path.
     */
    public static final String WPA_GRID_BACKGROUND = "WPAGridBackground";
    public static final String WPA_GRID_MOVE_SOUND = "audio/WPAGridMove.wav";
    public static final String WPA_GRID_SQUARE = "WPAGridSquare";
    public static final String WPA_GRID_SQUARE_BONUS = "WPAGridSquareBonus";
    public static final String WPA_GRID_SQUARE_FORBIDDEN = "WPAGridSquareForbidden";
    public static final String WPA_KEYBOARD_CONTAINER = "WPAKeyboardContainer";
    /**
     * Null until loadFonts sets it; it is not final because the font file is chosen there.
     */
    public static String WPA_LABEL_FONT = null;
    public static final String WPA_PARTICLE = "particles/WhiteExplode.p";
    public static final String WPA_PATH_COMPLETE_SOUND = "audio/sfx_pathComplete.wav";
    public static final String WPA_PICKUP_TILE_SOUND = "audio/sfx_wordPath_pickUp.wav";
    public static final String WPA_PLACE_TILE_SOUND = "audio/sfx_wordPath_placeTile.wav";
    public static final String WPA_RETURN_TILE_SOUND = "audio/sfx_wordPath_returnTile.wav";
    public static String WPA_SCORE_FONT = null;
    public static final String WPA_TEXTURE_ATLAS = "drawable/WPAAssets/WPAAssets.atlas";
    public static final String WPA_TILE_CROSSHAIR = "WPATileCrosshair";
    public static final String WPA_TILE_GOAL_EMPTY = "WPATileEmptyGoal";
    public static final String WPA_TILE_GOAL_LETTER = "WPATileLetterGoal";
    public static final String WPA_TILE_LETTER_FLASH = "WPATileLetterFlash";
    public static final String WPA_TILE_LETTER_KEYBOARD = "WPATileLetterKeyboard";
    public static final String WPA_TILE_LETTER_KEYBOARD_EMPTY = "WPATileLetterKeyboardEmpty";
    public static final String WPA_TILE_LETTER_TEMP = "WPATileLetterTemp";
    public static final String WPA_TILE_LETTER_WORD = "WPATileLetterWord";
    public static final String WPA_TIMER_OUTRO_SOUND = "audio/sfx_wordPath_countDown.wav";
    public static final String WPA_WORD_LOCKED_SOUND = "audio/sfx_wordCreated.wav";

    /**
     * Both constructors pass everything to the base manager; this one lets the base manager choose
     * the file resolver.
     */
    public WPAAssetManager(Context context, IAssetLoadingConfig assetLoadingConfig, IAssetPackageResolver assetPackageResolver, String languageCode) {
        super(context, assetLoadingConfig, assetPackageResolver, languageCode);
    }

    /**
     * Variant that supplies an explicit FileHandleResolver for locating asset files.
     */
    public WPAAssetManager(Context context, FileHandleResolver resolver, IAssetLoadingConfig assetLoadingConfig, IAssetPackageResolver assetPackageResolver, String languageCode) {
        super(context, resolver, assetLoadingConfig, assetPackageResolver, languageCode);
    }

    @Override
    public void loadTextures() {
        // All WPA textures come from this one atlas, so it must be loaded before anything looks up
        // a region name, such as the WPABlankPopup constructor.
        load(WPA_TEXTURE_ATLAS, TextureAtlas.class);
    }

    @Override
    public void loadFonts() {
        // The font fields are assigned before loadFont so that the score font path is set when it
        // is queued.
        WPA_SCORE_FONT = SHRGeneralAssetManager.MONTSERRAT_BOLD_FONT_FILE;
        WPA_LABEL_FONT = SHRGeneralAssetManager.GOTHAM_LIGHT_FONT_FILE;
        // Only the score font is queued here.
        loadFont(WPA_SCORE_FONT, 16.0f, 28.0f);
    }

    @Override
    public void loadSounds() {
        // Seven sounds are queued; code that plays them must fetch them with these same path
        // constants.
        load(WPA_PICKUP_TILE_SOUND, Sound.class);
        load(WPA_PLACE_TILE_SOUND, Sound.class);
        load(WPA_RETURN_TILE_SOUND, Sound.class);
        load(WPA_TIMER_OUTRO_SOUND, Sound.class);
        load(WPA_GRID_MOVE_SOUND, Sound.class);
        load(WPA_WORD_LOCKED_SOUND, Sound.class);
        load(WPA_PATH_COMPLETE_SOUND, Sound.class);
    }

    @Override
    public void loadParticles() {
        load(WPA_PARTICLE, ParticleEffect.class);
    }
}
