/*
 * Declares the asset paths and atlas region names for the baggage game and queues its textures,
 * fonts and sounds through the inherited load and loadFont calls. Paths are built by prefixing
 * relative names with the drawable or audio folder. The four font fields are static and stay null
 * until loadFonts assigns them from font file constants held by the base class. Each load method
 * only hands paths and types to the base manager; when they run and how loading completes is
 * decided there.
 */
package com.quamelio.peak.games.bag.asset;

import android.content.Context;

import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.quamelio.peak.common.games.model.asset.IAssetPackageResolver;
import com.quamelio.peak.common.games.model.asset.SHRGeneralAssetManager;
import com.quamelio.peak.common.games.utils.asset.IAssetLoadingConfig;

public class BAGAssetManager extends SHRGeneralAssetManager {

    /**
     * Folder prefixes prepended to the relative asset names below.
     */
    public final static String DRAWABLE_PATH = "drawable/";
    public final static String SOUND_PATH = "audio/";

    /**
     * Static and not final because loadFonts fills them in; any code reading them earlier gets
     * null.
     */
    public static String BAG_XRAY_CITY_FONT;
    public static String BAG_BOARD_LABEL_FONT;
    public static String BAG_BOARD_HEADER_FONT;
    public static String BAG_BAG_FONT;

    /**
     * Atlas files; loadTextures loads the board, final and window atlases, while the x-ray, bag,
     * tag and carousel paths are declared here without being loaded in this class.
     */
    public static final String BAG_XRAY_0_TEXTURE_ATLAS = DRAWABLE_PATH + "BAGXrayAssets/BAGXrayAssets0.atlas";
    public static final String BAG_BOARD_0_TEXTURE_ATLAS = DRAWABLE_PATH + "BAGBoard/BAGBoard0.atlas";
    public static final String BAG_BOARD_1_TEXTURE_ATLAS = DRAWABLE_PATH + "BAGBoard/BAGBoard1.atlas";
    public static final String BAG_BAG_TEXTURE_ATLAS = DRAWABLE_PATH + "BAGBagAssets/BAGBagAssets.atlas";
    public static final String BAG_WINDOW_TEXTURE_ATLAS = DRAWABLE_PATH + "BAGWindowAssets/BAGWindowAssets.atlas";
    public static final String BAG_TAG_TEXTURE_ATLAS = DRAWABLE_PATH + "BAGTagAssets/BAGTagAssets.atlas";
    public static final String BAG_CAROUSEL_TEXTURE_ATLAS = DRAWABLE_PATH + "BAGCarouselAssets/BAGCarouselAssets.atlas";
    public static final String BAG_FINAL_TEXTURE_ATLAS = DRAWABLE_PATH + "BAGFinalAssets/BAGFinalAssets.atlas";

    /**
     * Audio files; loadSounds decides per file whether each one is a Sound or a Music.
     */
    public static final String BAG_AMB_AIRPORT_SOUND = SOUND_PATH + "amb_baggage_airport_lp02.wav";
    public static final String BAG_PLANE_TAKE_OFF_SOUND = SOUND_PATH + "sfx_baggage_plane_takeOff02.wav";
    public static final String BAG_AMB_CONVEYOR_SOUND = SOUND_PATH + "amb_baggage_conveyor_lp01.wav";
    public static final String BAG_PLANE_LAND_SOUND = SOUND_PATH + "sfx_baggage_plane_land02.wav";
    public static final String BAG_SELECT_SOUND = SOUND_PATH + "ui_playerActionPrimary.wav";
    public static final String BAG_UNSELECT_SOUND = SOUND_PATH + "ui_playerActionSecondary.wav";
    public static final String BAG_CORRECT_SOUND = SOUND_PATH + "sfx_baggage_correct.wav";
    public static final String BAG_LETTER_APPEAR_SOUND = SOUND_PATH + "sfx_baggage_letters_appear_single.wav";
    public static final String BAG_XRAY_CORRECT_SOUND = SOUND_PATH + "sfx_baggage_xray_correct.wav";
    public static final String BAG_BAG_DROP_SOUND = SOUND_PATH + "sfx_baggage_bagDrop01.wav";

    /*
     * Constants for assets from "BAGXrayAssets"
     */
    public static final String BAG_XRAY_MACHINE = "BAG2Frame";

    /**
     * Region names looked up inside the loaded atlases, not file paths.
     */
    public static final String BAG_XRAY_LETTER_NORMAL = "BAG2BagCircleDefault";
    public static final String BAG_XRAY_LETTER_RIGHT = "BAG2BagCircleCorrect";
    public static final String BAG_XRAY_LETTER_WRONG = "BAG2BagCircleWrong";

    /*
     * Constants for assets from "BAGBoard"
     */
    public static final String BAG_BOARD_8 = "BAG1DepartureBoard";
    public static final String BAG_BOARD_16 = "BAG1DepartureBoard2";

    // Carousel
    public static final String BAG_CAROUSEL_BACKGROUND = "BAG2Carousel";

    // Tag
    public static final String BAG_TAG_CORRECT = "BAG2TagCorrect";

    //Final
    public static final String BAG_FINAL_BUTTON = "BAG3Button";
    public static final String BAG_FINAL_BUTTON_SELECTED = "BAG3ButtonSelected";
    public static final String BAG_FINAL_BUTTON_CORRECT = "BAG3ButtonCorrect";
    public static final String BAG_FINAL_BUTTON_WRONG = "BAG3ButtonWrong";
    public static final String BAG_FINAL_BUTTON_WRONG2 = "BAG3ButtonWrong2";

    public static final String BAG_FINAL_LABEL_SELECTED = "BAG3LabelSelected";
    public static final String BAG_FINAL_LABEL_CORRECT = "BAG3LabelCorrect";
    public static final String BAG_FINAL_LABEL_WRONG = "BAG3LabelWrong";

    /*
     * Constants for assets from "BAGWindowAssets"
     */
    public static final String BAG_WINDOW_SKY = "BAG1Sky";
    public static final String BAG_WINDOW_BUILDING = "BAG1SkyBuilding";
    public static final String BAG_WINDOW_AIRPLANE = "BAG1Airplane";
    public static final String BAG_WINDOW_FOREGROUND = "BAG1WindowForeground";

    /**
     * Both constructors forward everything to the base manager; this one leaves file resolution to
     * the base class.
     */
    public BAGAssetManager(Context context, IAssetLoadingConfig assetLoadingConfig, IAssetPackageResolver assetPackageResolver, String language) {
        super(context, assetLoadingConfig, assetPackageResolver, language);
    }

    /**
     * Takes an explicit FileHandleResolver, which the base class uses to turn the relative paths
     * into files.
     */
    public BAGAssetManager(Context context, FileHandleResolver assetFileResolver, IAssetLoadingConfig assetLoadingConfig, IAssetPackageResolver assetPackageResolver, String language) {
        super(context, assetFileResolver, assetLoadingConfig, assetPackageResolver, language);
    }

    @Override
    public void loadTextures() {
        // Board
        load(BAG_BOARD_0_TEXTURE_ATLAS, TextureAtlas.class);
        load(BAG_BOARD_1_TEXTURE_ATLAS, TextureAtlas.class);

        // Final and window
        load(BAG_FINAL_TEXTURE_ATLAS, TextureAtlas.class);
        load(BAG_WINDOW_TEXTURE_ATLAS, TextureAtlas.class);
    }

    @Override
    public void loadFonts() {
        // The fields must be assigned before the loadFont calls, which read them; in the other
        // order the calls would get null.
        BAG_BAG_FONT = MONTSERRAT_BOLD_FONT_FILE;
        BAG_BOARD_LABEL_FONT = GOTHAM_BOOK_FONT_FILE;
        BAG_BOARD_HEADER_FONT = GOTHAM_LIGHT_FONT_FILE;
        BAG_XRAY_CITY_FONT = ELECTRONIC_HW_FONT_FILE;

        // Only the x-ray city font (size 21) and the board label font (size 16) are queued; the
        // header and bag font fields are assigned without being loaded here.
        loadFont(BAG_XRAY_CITY_FONT, 21f);
        loadFont(BAG_BOARD_LABEL_FONT, 16f);
    }

    @Override
    public void loadSounds() {
        // In libGDX, a Sound is decoded fully into memory for short effects that play at once,
        // while a Music streams from its file and suits the looping ambience and longer plane
        // clips.
        load(BAG_CORRECT_SOUND, Sound.class);
        load(BAG_SELECT_SOUND, Sound.class);
        load(BAG_UNSELECT_SOUND, Sound.class);
        load(BAG_LETTER_APPEAR_SOUND, Sound.class);
        load(BAG_XRAY_CORRECT_SOUND, Sound.class);
        load(BAG_BAG_DROP_SOUND, Sound.class);

        load(BAG_AMB_CONVEYOR_SOUND, Music.class);
        load(BAG_AMB_AIRPORT_SOUND, Music.class);
        load(BAG_PLANE_LAND_SOUND, Music.class);
        load(BAG_PLANE_TAKE_OFF_SOUND, Music.class);
    }
}
