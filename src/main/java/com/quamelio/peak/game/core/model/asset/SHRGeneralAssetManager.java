/*
 * Extends the base asset manager with resources every game shares: two GUI texture atlases, a set
 * of fonts and five GUI sounds, plus string constants naming textures and sprites. Font file names
 * are not constants. Each constructor fills the static font fields from Android string resources.
 * loadResources then requests the shared fonts, textures and sounds before the base class loads
 * its own. A manager must be constructed before the static font fields are read.
 */
package com.quamelio.peak.game.core.model.asset;

import android.content.Context;

import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.quamelio.peak.game.core.lib.R;
import com.quamelio.peak.game.core.model.asset.dictionary.IDictionaryPackageResolver;
import com.quamelio.peak.game.core.utils.ResUtils;
import com.quamelio.peak.game.core.utils.asset.IAssetLoadingConfig;
import com.quamelio.peak.game.core.utils.asset.SHRBaseAssetManager;
import com.quamelio.peak.game.core.utils.asset.font.GameTypeface;

/**
 * The class is abstract, so only a subclass can be constructed, and the shared loading here runs
 * for each subclass.
 */
public abstract class SHRGeneralAssetManager extends SHRBaseAssetManager {

    //Atlas
    public static final String GUI_SHARED_RESOURCES_ATLAS = "drawable/GUISharedResources.atlas/pack.atlas";
    /**
     * Each atlas path names its folder and the atlas file inside it. The file names differ, so
     * neither path can be built from the folder name alone.
     */
    public static final String GUI_SHARED_RESOURCES2_ATLAS = "drawable/GUISharedResources2.atlas/GUISharedResources2.atlas";

    //path
    public static final String DRAWABLE_PATH = "drawable/";
    /**
     * These prefixes are joined to the file names below and in initialiseFontReferences. Each ends
     * with a slash, so names are appended directly.
     */
    public static final String PARTICLES_PATH = "particles/";
    public static final String FONT_PATH = "font/";
    public static final String SOUND_PATH = "audio/";

    //Fonts - file names come from string resources
    public static String UBUNTU_BOLD_FONT_FILE;
    /**
     * These fields are static and mutable. They are null until the first constructor runs, and
     * each later construction overwrites them from its own Context.
     */
    public static String MONTSERRAT_BOLD_FONT_FILE;
    public static String MONTSERRAT_REGULAR_FONT_FILE;
    public static String GOTHAM_LIGHT_FONT_FILE;
    public static String GOTHAM_MEDIUM_FONT_FILE;
    public static String GOTHAM_BOOK_FONT_FILE;
    public static String GOTHAM_BOLD_FONT_FILE;
    public static String ELECTRONIC_HW_FONT_FILE;
    public static String BERRYROTUNDA_FONT_FILE;



    //Texture Names
    public static final String GUI_INSTRUCTION_CONTAINER_1_LINE = "GUIInstructionContainer1Line";
    /**
     * These are region names rather than file paths, with no prefix or extension.
     */
    public static final String GUI_INSTRUCTION_CONTAINER_1_LINE_SMALL = "GUIInstructionContainer1LineSmall";
    public static final String GUI_INSTRUCTION_CONTAINER_2_LINES = "GUIInstructionContainer2Lines";

    //Fonts
    public static String GUI_START_COUNTDOWN_LABEL_FONT;
    /**
     * These role aliases hold copies of the font path strings set in initialiseFontReferences, not
     * live links. Reassigning a file field later does not change them.
     */
    public static String GUI_START_COUNTDOWN_VALUE_FONT;
    public static String GUI_FINAL_SCORE_BONUS_FONT;
    public static String GUI_IN_GAME_HUD_LABEL_FONT;
    public static String GUI_IN_GAME_HUD_VALUE_FONT;
    public static String PAUSE_PANEL_FONT;
    public static String BOTTOM_BUTTON_FONT;
    public static String POINTS_CONTAINER_FONT;

    public static final String GUI_SYMBOL_CONTAINER = "FLPHintContainer";

    /**
     * These are built at class load from SOUND_PATH, so unlike the fonts they are available before
     * any manager exists.
     */
    public static final String GUI_START_COUNTDOWN_SOUND = SOUND_PATH + "GUIIntroCountDown.wav";
    public static final String GUI_END_COUNTDOWN_SOUND = SOUND_PATH + "GUIOutroCountDown.wav";
    public static final String GUI_CORRECT_ACTION_SOUND = SOUND_PATH + "GUICorrect.wav";
    public static final String GUI_MULTIPLIER_UP_ACTION_SOUND = SOUND_PATH + "GUIMultiplierUp.wav";
    public static final String GUI_WRONG_ACTION_SOUND = SOUND_PATH + "GUIWrong.wav";
    public static final String SFX_GRID_SHAPE = SOUND_PATH + "sfx_gridShape.wav";


    //General GUI Shared Resources - Files
    public static final String GUI_SHARED_LOADING_SIGN = DRAWABLE_PATH + "SHRLoadingSign.png";


    //General GUI Shared Resources - Texture Names
    public static final String GUI_FX_RING_TEXTURE = "GUIFxRing";
    public static final String GUI_CORRECT_ROUND_TEXTURE = "GUITickmark";
    public static final String GUI_WRONG_ROUND_TEXTURE = "GUIRedCross";
    public static final String GUI_BUTTON_HALF_GREEN = "GUIButtonHalfGreen";
    public static final String GUI_BUTTON_HALF_RED = "GUIButtonHalfRed";
    public static final String GUI_BUTTON_HALF_BLUE = "GUIButtonHalfBlue";
    public static final String GUI_BUTTON_THIRD_GREY = "GUIButtonThirdGrey";

    //General GUI Shared Resources - UI elements Sprite names
    public static final String GUI_BUTTON_CONTAINER = "GUIButtonContainer";
    public static final String GUI_POINTS_CONTAINER = "GUIPointsContainer";
    public static final String GUI_IN_GAME_HUD_PAUSE_BUTTON = "GUIInGameHudPauseButton";
    public static final String GUI_IN_GAME_HUD_STREAK_INDICATOR_ACTIVE = "GUIInGameHudStreakSymbolActive";
    public static final String GUI_IN_GAME_HUD_STREAK_INDICATOR_INACTIVE = "GUIInGameHudStreakSymbolInactive";

    /**
     * Each file field is FONT_PATH followed by a name read from string resources, for example
     * "font/" followed by the value of font_montserrat_bold. The file fields must be assigned
     * before the role aliases, which copy them. In the reverse order, the first construction would
     * copy nulls.
     */
    private void initialiseFontReferences(Context context) {
        UBUNTU_BOLD_FONT_FILE = FONT_PATH + ResUtils.getStringResource(context, R.string.font_ubuntu_bold);
        MONTSERRAT_BOLD_FONT_FILE = FONT_PATH + ResUtils.getStringResource(context, R.string.font_montserrat_bold);
        MONTSERRAT_REGULAR_FONT_FILE = FONT_PATH + ResUtils.getStringResource(context, R.string.font_montserrat_regular);
        GOTHAM_LIGHT_FONT_FILE = FONT_PATH + ResUtils.getStringResource(context, R.string.font_gotham_light);
        GOTHAM_MEDIUM_FONT_FILE = FONT_PATH + ResUtils.getStringResource(context, R.string.font_gotham_medium);
        GOTHAM_BOOK_FONT_FILE = FONT_PATH + ResUtils.getStringResource(context, R.string.font_gotham_book);
        GOTHAM_BOLD_FONT_FILE = FONT_PATH + ResUtils.getStringResource(context, R.string.font_gotham_bold);
        ELECTRONIC_HW_FONT_FILE = FONT_PATH + ResUtils.getStringResource(context, R.string.font_electronic_hw);
        BERRYROTUNDA_FONT_FILE = FONT_PATH + ResUtils.getStringResource(context, R.string.font_berry_rotunda);

        GUI_START_COUNTDOWN_LABEL_FONT = MONTSERRAT_BOLD_FONT_FILE;
        GUI_START_COUNTDOWN_VALUE_FONT = MONTSERRAT_BOLD_FONT_FILE;
        GUI_FINAL_SCORE_BONUS_FONT = MONTSERRAT_BOLD_FONT_FILE;
        GUI_IN_GAME_HUD_LABEL_FONT = GOTHAM_LIGHT_FONT_FILE;
        GUI_IN_GAME_HUD_VALUE_FONT = GOTHAM_BOOK_FONT_FILE;
        PAUSE_PANEL_FONT = MONTSERRAT_BOLD_FONT_FILE;
        BOTTOM_BUTTON_FONT = MONTSERRAT_BOLD_FONT_FILE;
        POINTS_CONTAINER_FONT = MONTSERRAT_REGULAR_FONT_FILE;
    }

    public SHRGeneralAssetManager(Context context, FileHandleResolver resourceIO, FileHandleResolver sharedResourceIO, IAssetLoadingConfig assetLoadingConfig, IAssetPackageResolver assetPackageResolver, IDictionaryPackageResolver dictionaryPackageResolver, String packageId) {
        // Font fields are filled only after the base constructor returns. Anything that reads them
        // during super(...) sees null or values from an earlier instance.
        super(context, resourceIO, sharedResourceIO, assetLoadingConfig, assetPackageResolver, dictionaryPackageResolver, packageId);
        initialiseFontReferences(context);
    }

    public SHRGeneralAssetManager(Context context, FileHandleResolver resourceIO, IAssetLoadingConfig assetLoadingConfig, IAssetPackageResolver assetPackageResolver, IDictionaryPackageResolver dictionaryPackageResolver, String packageId) {
        super(context, resourceIO, assetLoadingConfig, assetPackageResolver, dictionaryPackageResolver, packageId);
        initialiseFontReferences(context);
    }

    public SHRGeneralAssetManager(Context context, IAssetLoadingConfig assetLoadingConfig, IAssetPackageResolver assetPackageResolver, IDictionaryPackageResolver dictionaryPackageResolver, String packageId) {
        super(context, assetLoadingConfig, assetPackageResolver, dictionaryPackageResolver, packageId);
        initialiseFontReferences(context);
    }

    @Override
    public void loadResources() {
        // Shared fonts, then textures, then sounds are requested before super.loadResources, so
        // they come ahead of whatever the base class requests.
        loadSharedFonts();
        loadSharedTextures();
        loadSharedSounds();
        super.loadResources();
    }

    private void loadSharedTextures() {
        load(GUI_SHARED_RESOURCES_ATLAS, TextureAtlas.class);
        load(GUI_SHARED_RESOURCES2_ATLAS, TextureAtlas.class);
    }

    private void loadSharedFonts() {
        // The paths come from the static fields filled at construction, so they reflect the
        // Context of the most recently built manager.
        GameTypeface montserratBoldFontFile = new GameTypeface(MONTSERRAT_BOLD_FONT_FILE);
        GameTypeface montserratRegularFontFile = new GameTypeface(MONTSERRAT_REGULAR_FONT_FILE);
        GameTypeface ubuntuBoldefontFile = new GameTypeface(UBUNTU_BOLD_FONT_FILE);
        GameTypeface gothamLightFontFile = new GameTypeface(GOTHAM_LIGHT_FONT_FILE);
        GameTypeface gothamMediumFontFile = new GameTypeface(GOTHAM_MEDIUM_FONT_FILE);
        GameTypeface gothamBookFontFile = new GameTypeface(GOTHAM_BOOK_FONT_FILE);
        GameTypeface gothamBoldFontFile = new GameTypeface(GOTHAM_BOLD_FONT_FILE);
        GameTypeface berryRotundaFontFile = new GameTypeface(BERRYROTUNDA_FONT_FILE);

        // Each call passes its own list of integers after the typeface. Montserrat Bold is given
        // four, while Ubuntu Bold and Gotham Medium are given one each.
        loadFont(montserratBoldFontFile, 8, 32, 64, 128);
        loadFont(montserratRegularFontFile, 8, 32);
        loadFont(ubuntuBoldefontFile, 64);
        loadFont(gothamLightFontFile, 16, 32);
        loadFont(gothamMediumFontFile, 32);
        loadFont(gothamBookFontFile, 16, 32);
        loadFont(gothamBoldFontFile, 16, 32);
        loadFont(berryRotundaFontFile, 16, 32);

    }

    private void loadSharedSounds() {
        load(GUI_START_COUNTDOWN_SOUND, Sound.class);
        load(GUI_END_COUNTDOWN_SOUND, Sound.class);
        load(GUI_CORRECT_ACTION_SOUND, Sound.class);
        load(GUI_MULTIPLIER_UP_ACTION_SOUND, Sound.class);
        load(GUI_WRONG_ACTION_SOUND, Sound.class);

    }
}
