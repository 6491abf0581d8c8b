/*
 * Extends SHRBaseAssetManager with the assets every game shares: fonts, GUI texture atlases, two
 * icons and GUI sound effects. Each constructor first passes its arguments to the matching base
 * constructor, then fills the static font path fields from Android string resources. The static
 * fields are shared by all instances, so each new manager overwrites them. loadResources requests
 * the shared fonts, textures and sounds, then hands over to the base class; the fonts step reads
 * the static paths, so a constructor must have run first.
 */
package com.quamelio.peak.common.games.model.asset;

import android.content.Context;

import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.quamelio.peak.common.games.R;
import com.quamelio.peak.common.games.utils.ResUtils;
import com.quamelio.peak.common.games.utils.asset.IAssetLoadingConfig;
import com.quamelio.peak.common.games.utils.asset.SHRBaseAssetManager;
import com.quamelio.peak.common.games.utils.asset.font.GameTypeface;

public abstract class SHRGeneralAssetManager extends SHRBaseAssetManager {

    // Fonts names
    public static String GOTHAM_MEDIUM_FONT_FILE, GOTHAM_BOOK_FONT_FILE, UBUNTU_BOLD_FONT_FILE, GOTHAM_LIGHT_FONT_FILE, MONTSERRAT_REGULAR_FONT_FILE, MONTSERRAT_BOLD_FONT_FILE;
    public static String BERRYROTUNDA_FONT_FILE, GOTHAM_BOLD_FONT_FILE, ELECTRONIC_HW_FONT_FILE;

    // Shared fonts
    public static String  GUI_START_COUNTDOWN_LABEL_FONT, GUI_START_COUNTDOWN_VALUE_FONT, GUI_FINAL_SCORE_BONUS_FONT;
    public static String GUI_IN_GAME_HUD_LABEL_FONT, GUI_IN_GAME_HUD_VALUE_FONT;
    public static String PAUSE_PANEL_FONT, BOTTOM_BUTTON_FONT, POINTS_CONTAINER_FONT;

    // Shared paths
    public static final String DRAWABLE_PATH = "drawable/";
    public static final String SOUND_PATH = "audio/";
    public static final String PARTICLES_PATH = "particles/";
    public static final String FONT_PATH = "font/";

    // Shared textures
    public static final String GUI_SHARED_RESOURCES_ATLAS = DRAWABLE_PATH + "GUISharedResources.atlas/pack.atlas";
    public static final String GUI_SHARED_RESOURCES2_ATLAS = DRAWABLE_PATH + "GUISharedResources2.atlas/GUISharedResources2.atlas";
    public static final String GUI_SHARED_RESOURCES3_ATLAS = DRAWABLE_PATH + "GUISharedResources3.atlas/GUISharedResources3.atlas";
    public static final String GUI_SHARED_RESOURCES4_ATLAS = DRAWABLE_PATH + "GUISharedResources4.atlas/GUISharedResources4.atlas";
    public static final String GUI_SHARED_LOADING_SIGN = DRAWABLE_PATH + "SHRLoadingSign.png";
    public static final String PLAY_ICON = DRAWABLE_PATH+"play_icon.png";
    public static final String LOCK_ICON = DRAWABLE_PATH+"lock_icon.png";

    /**
     * Plain names with no path prefix; this class does not pass any of them to load, unlike the
     * file paths above.
     */
    public static final String GUI_BUTTON_HALF_GREEN = "GUIButtonHalfGreen";
    public static final String GUI_BUTTON_HALF_BLUE = "GUIButtonHalfBlue";
    public static final String GUI_BUTTON_HALF_RED = "GUIButtonHalfRed";
    public static final String GUI_BUTTON_THIRD_GREY = "GUIButtonThirdGrey";
    public static final String GUI_BUTTON_CONTAINER = "GUIButtonContainer";
    public static final String GUI_INSTRUCTION_CONTAINER_1_LINE = "GUIInstructionContainer1Line";
    public static final String GUI_INSTRUCTION_CONTAINER_1_LINE_SMALL = "GUIInstructionContainer1LineSmall";
    public static final String GUI_INSTRUCTION_CONTAINER_2_LINES = "GUIInstructionContainer2Lines";
    public static final String GUI_POINTS_CONTAINER = "GUIPointsContainer";
    public static final String GUI_SYMBOL_CONTAINER = "FLPHintContainer";
    public static final String GUI_FX_RING_TEXTURE = "GUIFxRing";
    public static final String GUI_CORRECT_ROUND_TEXTURE = "GUITickmark";
    public static final String GUI_WRONG_ROUND_TEXTURE = "GUIRedCross";

    public static final String GUI_ROUNDED_BUTTON_THIRD_GREY = "GUIRoundedButtonThirdGrey";
    public static final String GUI_ROUNDED_BUTTON_HALF_BLUE = "GUIRoundedButtonHalfBlue";
    public static final String GUI_ROUNDED_BUTTON_THIRD_BLUE = "GUIRoundedButtonThirdBlue";
    public static final String GUI_ROUNDED_BUTTON_FULL_BLUE = "GUIRoundedButtonFullBlue";

    public static final String GUI_IN_GAME_HUD_PAUSE_BUTTON = "GUIInGameHudPauseButton";
    public static final String GUI_IN_GAME_HUD_STREAK_INDICATOR_INACTIVE = "GUIInGameHudStreakSymbolInactive";
    public static final String GUI_IN_GAME_HUD_STREAK_INDICATOR_ACTIVE = "GUIInGameHudStreakSymbolActive";

    // SFX
    public static final String GUI_START_COUNTDOWN_SOUND = SOUND_PATH + "GUIIntroCountDown.wav";
    public static final String GUI_END_COUNTDOWN_SOUND = SOUND_PATH + "GUIOutroCountDown.wav";
    public static final String GUI_CORRECT_ACTION_SOUND = SOUND_PATH + "GUICorrect.wav";
    public static final String GUI_WRONG_ACTION_SOUND = SOUND_PATH + "GUIWrong.wav";
    public static final String GUI_MULTIPLIER_UP_ACTION_SOUND = SOUND_PATH + "GUIMultiplierUp.wav";
    public static final String SFX_GRID_SHAPE = SOUND_PATH + "sfx_gridShape.wav";


    /**
     * Each constructor calls the base constructor first and resolves font paths afterwards,
     * because initialiseFontReferences needs the Context and must finish before loadResources
     * reads the fields.
     */
    public SHRGeneralAssetManager(Context p_context, IAssetLoadingConfig aAssetLoadingConfig, IAssetPackageResolver pAssetPackageResolver, String pGameId){
        super(p_context, aAssetLoadingConfig, pAssetPackageResolver, pGameId);
        initialiseFontReferences(p_context);
    }


    /**
     * Same as above, but also passes a FileHandleResolver to the base class, which locates the
     * files.
     */
    public SHRGeneralAssetManager(Context p_context, FileHandleResolver resolver, IAssetLoadingConfig aAssetLoadingConfig, IAssetPackageResolver pAssetPackageResolver, String pGameId) {
        super(p_context, resolver, aAssetLoadingConfig, pAssetPackageResolver, pGameId);
        initialiseFontReferences(p_context);
    }

    /**
     * Also passes a second resolver; how the two resolvers are combined is up to the base class.
     */
    public SHRGeneralAssetManager(Context p_context, FileHandleResolver resolver, FileHandleResolver secondaryResolver, IAssetLoadingConfig aAssetLoadingConfig, IAssetPackageResolver pAssetPackageResolver, String pGameId) {
        super(p_context, resolver, secondaryResolver, aAssetLoadingConfig, pAssetPackageResolver, pGameId);
        initialiseFontReferences(p_context);
    }

    /**
     * Each font path is FONT_PATH plus a file name read from a string resource, e.g. "font/"
     * followed by the value of R.string.font_montserrat_bold. The role aliases are assigned after
     * the file paths because they copy the current string values. If the order were reversed, the
     * aliases would be null on the first construction, or would hold the previous instance's paths
     * after that.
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


    /**
     * The shared assets are requested before super.loadResources, so they go in ahead of anything
     * the base class requests.
     */
    @Override
    public void loadResources() {
        // Fonts come first here; loadSharedFonts reads the static font paths set in the
        // constructor.
        loadSharedFonts();
        loadSharedTextures();
        loadSharedSounds();

        super.loadResources();
    }

    /**
     * Requests four shared atlases as TextureAtlas and the play and lock icons as standalone
     * Texture files.
     */
    private void loadSharedTextures() {
        load(GUI_SHARED_RESOURCES_ATLAS, TextureAtlas.class);
        load(GUI_SHARED_RESOURCES2_ATLAS, TextureAtlas.class);
        load(GUI_SHARED_RESOURCES3_ATLAS, TextureAtlas.class);
        load(GUI_SHARED_RESOURCES4_ATLAS, TextureAtlas.class);
        load(PLAY_ICON, Texture.class);
        load(LOCK_ICON, Texture.class);
    }

    /**
     * Wraps each font path in a GameTypeface, then asks loadFont for a list of size values per
     * face. For example, Montserrat Bold is requested at four sizes (8, 32, 64, 128), while Ubuntu
     * Bold is requested only at 64.
     */
    private void loadSharedFonts() {

        GameTypeface montserratBold = new GameTypeface(MONTSERRAT_BOLD_FONT_FILE);
        GameTypeface montserratRegular = new GameTypeface(MONTSERRAT_REGULAR_FONT_FILE);
        GameTypeface ubuntuBold = new GameTypeface(UBUNTU_BOLD_FONT_FILE);
        GameTypeface gotham_light = new GameTypeface(GOTHAM_LIGHT_FONT_FILE);
        GameTypeface gotham_medium = new GameTypeface(GOTHAM_MEDIUM_FONT_FILE);
        GameTypeface gotham_book = new GameTypeface(GOTHAM_BOOK_FONT_FILE);
        GameTypeface gotham_bold = new GameTypeface(GOTHAM_BOLD_FONT_FILE);
        GameTypeface berryRotunda = new GameTypeface(BERRYROTUNDA_FONT_FILE);

        loadFont(montserratBold, 8, 32, 64, 128);
        loadFont(montserratRegular, 8, 32);
        loadFont(ubuntuBold, 64);
        loadFont(gotham_light, 16, 32);
        loadFont(gotham_medium, 32);
        loadFont(gotham_book, 16, 32);
        loadFont(gotham_bold, 16, 32);
        loadFont(berryRotunda, 16, 32);
    }

    /**
     * Requests five GUI effects as libGDX Sound assets.
     */
    private void loadSharedSounds() {
        load(GUI_START_COUNTDOWN_SOUND, Sound.class);
        load(GUI_END_COUNTDOWN_SOUND, Sound.class);
        load(GUI_CORRECT_ACTION_SOUND, Sound.class);
        load(GUI_MULTIPLIER_UP_ACTION_SOUND, Sound.class);
        load(GUI_WRONG_ACTION_SOUND, Sound.class);
    }


}
