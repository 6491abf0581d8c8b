/*
 * Builds the bottom answer-button groups for game screens: one submit button, yes/no, true/false,
 * or yes/no/partly. Every public build method first calls initDefaultStyle, which replaces the six
 * shared static styles with new objects. It picks one texture atlas by screen shape and sizes
 * fonts by the given scale. The builder then creates BottomButton objects from localized strings
 * and answer values, passes them to a BottomButtonGroup in a fixed order, and sets spacing and
 * padding converted from dp to pixels. Because the styles are static, each build call overwrites
 * the values set by the previous call.
 */
package com.quamelio.peak.common.games.view.widget.bottombutton;

import android.util.Log;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.quamelio.peak.common.games.R;
import com.quamelio.peak.common.games.model.asset.SHRGeneralAssetManager;
import com.quamelio.peak.common.games.utils.ResUtils;
import com.quamelio.peak.common.games.utils.asset.SHRBaseAssetManager;
import com.quamelio.peak.common.games.utils.view.DPUtil;
import com.quamelio.peak.common.games.view.widget.ScalableTextButton;

/**
 * Declared abstract so it cannot be instantiated; all of its members are static.
 */
public abstract class BottomButtonGroupFactory {

    /**
     * Base font size before scaling: with fontScale 2, both the font request and outputSize become
     * 44.
     */
    private static final float BUTTON_FONT_SIZE = 22;

    /**
     * Given in dp and converted by DPUtil.dp2px; the builders use it for both the gap between
     * buttons and the outer padding.
     */
    public static final float BOTTOM_BUTTON_GROUP_PADDING = 5f;

    public static final float BOTTOM_BUTTON_SPACING = 5f;

    /**
     * Set with padTop after pad, so this value (0 dp) replaces the top inset and leaves the other
     * three sides at 5 dp.
     */
    public static final float FIXED_TOP_PADDING = 0;

    /**
     * Threshold on height divided by width: a 1080x1920 screen gives 1.78, which is above it and
     * selects GUISharedResources3; a 800x1280 screen gives exactly 1.6, which is not greater and
     * selects GUISharedResources4.
     */
    public static final float VERTICAL_RATIO = 1.6f;

    /**
     * Names the three multi-button layouts that the builders below produce.
     */
    public enum BottomButtonType {
        YES_NO, TRUE_FALSE, YES_NO_PARTLY
    }

    /**
     * Full blue rounded button, used by the single-button group.
     */
    public static ScalableTextButton.ScalableTextButtonStyle defaultStyle;

    /**
     * Half-width blue style, shared by both buttons in the yes/no and true/false groups.
     */
    public static ScalableTextButton.ScalableTextButtonStyle defaultStyleHalf;

    /**
     * Green half button, taken from the general pack atlas rather than the ratio-chosen atlas.
     */
    public static ScalableTextButton.ScalableTextButtonStyle correctStyle;

    public static ScalableTextButton.ScalableTextButtonStyle wrongStyle;

    /**
     * Third-width blue style for the yes and no buttons in the three-button group.
     */
    public static ScalableTextButton.ScalableTextButtonStyle defaultStyleThird;

    /**
     * Grey third-width style that sets the partly button apart from yes and no.
     */
    public static ScalableTextButton.ScalableTextButtonStyle greyStyleThird;

    /**
     * Rebuilds all six styles on every call. The referenced atlases and the bottom-button font
     * must be obtainable from the asset manager before this runs. Each style gets its own Skin
     * holding a single region, so a key name only has to be unique within that one Skin.
     */
    private static void initDefaultStyle(SHRBaseAssetManager shrAssetManager, int fontScale) {
        String gui_atlas;

        // Both dimensions are cast to float before dividing; integer division would turn 1920/1080
        // into 1 and always pick the second atlas.
        float ratio = (float) Gdx.graphics.getHeight() / (float) Gdx.graphics.getWidth();
        if (ratio > VERTICAL_RATIO) {
            gui_atlas = "drawable/GUISharedResources3.atlas/GUISharedResources3.atlas";
        } else {
            gui_atlas = "drawable/GUISharedResources4.atlas/GUISharedResources4.atlas";
        }
        Log.d("BottomButtonGroupFact", "Starting initializing bottom button group default style. Screen ratio: "
                + ratio + " atlas: "
                + gui_atlas);
        // The pack atlas is used only for the correct and wrong styles; every other style draws
        // from gameSkinAtlas.
        TextureAtlas textureAtlas = shrAssetManager
                .get("drawable/GUISharedResources.atlas/pack.atlas", TextureAtlas.class);

        TextureAtlas gameSkinAtlas = shrAssetManager.get(gui_atlas, TextureAtlas.class);
        Skin skin;
        skin = new Skin();
        skin.add("default", new TextureRegion(gameSkinAtlas.findRegion("GUIRoundedButtonFullBlue")));
        defaultStyle = new ScalableTextButton.ScalableTextButtonStyle();
        // The same drawable is assigned to up, down, checked and over, so pressing, hovering or
        // checking does not change the button's look.
        defaultStyle.up = skin.newDrawable("default");
        defaultStyle.down = skin.newDrawable("default");
        defaultStyle.checked = skin.newDrawable("default");
        defaultStyle.over = skin.newDrawable("default");
        // The font is requested at the scaled size, and outputSize is set to that same number, so
        // the drawn text matches the loaded font size.
        defaultStyle.font = shrAssetManager
                .getFont(SHRGeneralAssetManager.BOTTOM_BUTTON_FONT, BUTTON_FONT_SIZE * fontScale);
        defaultStyle.outputSize = BUTTON_FONT_SIZE * fontScale;

        skin = new Skin();
        skin.add("defaultHalf", new TextureRegion(gameSkinAtlas.findRegion("GUIRoundedButtonHalfBlue")));
        defaultStyleHalf = new ScalableTextButton.ScalableTextButtonStyle();
        defaultStyleHalf.up = skin.newDrawable("defaultHalf");
        defaultStyleHalf.down = skin.newDrawable("defaultHalf");
        defaultStyleHalf.checked = skin.newDrawable("defaultHalf");
        defaultStyleHalf.over = skin.newDrawable("defaultHalf");
        defaultStyleHalf.font = shrAssetManager
                .getFont(SHRGeneralAssetManager.BOTTOM_BUTTON_FONT, BUTTON_FONT_SIZE * fontScale);
        defaultStyleHalf.outputSize = BUTTON_FONT_SIZE * fontScale;

        skin = new Skin();
        skin.add("defaultThird", new TextureRegion(gameSkinAtlas.findRegion("GUIRoundedButtonThirdBlue")));
        defaultStyleThird = new ScalableTextButton.ScalableTextButtonStyle();
        defaultStyleThird.up = skin.newDrawable("defaultThird");
        defaultStyleThird.down = skin.newDrawable("defaultThird");
        defaultStyleThird.checked = skin.newDrawable("defaultThird");
        defaultStyleThird.over = skin.newDrawable("defaultThird");
        defaultStyleThird.font = shrAssetManager
                .getFont(SHRGeneralAssetManager.BOTTOM_BUTTON_FONT, BUTTON_FONT_SIZE * fontScale);
        defaultStyleThird.outputSize = BUTTON_FONT_SIZE * fontScale;

        skin = new Skin();
        skin.add("correct", new TextureRegion(textureAtlas.findRegion("GUIButtonHalfGreen")));
        correctStyle = new ScalableTextButton.ScalableTextButtonStyle();
        correctStyle.up = skin.newDrawable("correct");
        correctStyle.down = skin.newDrawable("correct");
        correctStyle.checked = skin.newDrawable("correct");
        correctStyle.over = skin.newDrawable("correct");
        correctStyle.font = shrAssetManager
                .getFont(SHRGeneralAssetManager.BOTTOM_BUTTON_FONT, BUTTON_FONT_SIZE * fontScale);
        correctStyle.outputSize = BUTTON_FONT_SIZE * fontScale;

        skin = new Skin();
        // Reuses the key "correct" for the red region; this causes no clash because the key goes
        // into a freshly created Skin.
        skin.add("correct", new TextureRegion(textureAtlas.findRegion("GUIButtonHalfRed")));
        wrongStyle = new ScalableTextButton.ScalableTextButtonStyle();
        wrongStyle.up = skin.newDrawable("correct");
        wrongStyle.down = skin.newDrawable("correct");
        wrongStyle.checked = skin.newDrawable("correct");
        wrongStyle.over = skin.newDrawable("correct");
        wrongStyle.font = shrAssetManager
                .getFont(SHRGeneralAssetManager.BOTTOM_BUTTON_FONT, BUTTON_FONT_SIZE * fontScale);
        wrongStyle.outputSize = BUTTON_FONT_SIZE * fontScale;

        skin = new Skin();
        skin.add("grey", new TextureRegion(gameSkinAtlas.findRegion("GUIRoundedButtonThirdGrey")));
        greyStyleThird = new ScalableTextButton.ScalableTextButtonStyle();
        greyStyleThird.up = skin.newDrawable("grey");
        greyStyleThird.down = skin.newDrawable("grey");
        greyStyleThird.checked = skin.newDrawable("grey");
        greyStyleThird.over = skin.newDrawable("grey");
        greyStyleThird.font = shrAssetManager
                .getFont(SHRGeneralAssetManager.BOTTOM_BUTTON_FONT, BUTTON_FONT_SIZE * fontScale);
        greyStyleThird.outputSize = BUTTON_FONT_SIZE * fontScale;

    }

    /**
     * @param shrAssetManager SHR asset manager
     * @param buttonText Button text
     * @return A button group with a single button
     */
    /** A single button with fonts at the whole screen's scale. */
    public static BottomButtonGroup buildSingleButton(SHRBaseAssetManager shrAssetManager, String buttonText) {
        // Uses DPUtil.screenScale() as the font scale.
        return buildSingleButton(shrAssetManager, buttonText, DPUtil.screenScale());
    }

    public static BottomButtonGroup buildSingleButton(SHRBaseAssetManager shrAssetManager, String buttonText,
                                                      int fontScale) {
        Log.d("BottomButtonGroupFact", "Starting building SUBMIT button");

        // Must run before the button is created, because the button reads the static style field
        // that this call sets.
        initDefaultStyle(shrAssetManager, fontScale);

        // The lone button reports BottomButtonValueTrue when pressed.
        BottomButton button = new BottomButton(buttonText, BottomButtonValue.BottomButtonValueTrue,
                defaultStyle);

        BottomButtonGroup group = new BottomButtonGroup(shrAssetManager, button);
        // Button spacing reuses the padding constant, so the gap and the outer inset are both 5
        // dp.
        group.space(DPUtil.dp2px(BOTTOM_BUTTON_GROUP_PADDING));
        group.pad(DPUtil.dp2px(BOTTOM_BUTTON_GROUP_PADDING));
        // Runs after pad so that only the top inset is overridden.
        group.padTop(DPUtil.dp2px(FIXED_TOP_PADDING));
        Log.d("BottomButtonGroupFact",
                "Bottom button group space : " + group.getSpace() + " - pad (t/r/b/l) : " + group.getPadTop()
                        + "/"
                        + group.getPadRight() + "/" + group.getPadBottom() + "/" + group.getPadLeft());
        return group;
    }

    public static BottomButtonGroup buildYesNoButtons(SHRBaseAssetManager shrAssetManager, int fontScale) {
        Log.d("BottomButtonGroupFact", "Starting building YES/NO buttons");

        initDefaultStyle(shrAssetManager, fontScale);

        // Labels come from Android string resources through the asset manager's context, so they
        // follow the device language.
        String yesString = ResUtils.getStringResource(shrAssetManager.getContext(), R.string.button_yes);
        BottomButton yesButton = new BottomButton(yesString, BottomButtonValue.BottomButtonValueTrue,
                defaultStyleHalf);

        String noString = ResUtils.getStringResource(shrAssetManager.getContext(), R.string.button_no);
        BottomButton noButton = new BottomButton(noString, BottomButtonValue.BottomButtonValueFalse,
                defaultStyleHalf);

        // No is passed before yes; the group receives the buttons in this order.
        BottomButtonGroup group = new BottomButtonGroup(shrAssetManager, noButton, yesButton);
        group.space(DPUtil.dp2px(BOTTOM_BUTTON_GROUP_PADDING));
        group.pad(DPUtil.dp2px(BOTTOM_BUTTON_GROUP_PADDING));
        group.padTop(DPUtil.dp2px(FIXED_TOP_PADDING));
        Log.d("BottomButtonGroupFact",
                "Bottom button group space : " + group.getSpace() + " - pad (t/r/b/l) : " + group.getPadTop()
                        + "/"
                        + group.getPadRight() + "/" + group.getPadBottom() + "/" + group.getPadLeft());
        return group;
    }

    /** Yes, no and partly buttons with fonts at the whole screen's scale. */
    public static BottomButtonGroup buildYesNoPartlyButtons(SHRBaseAssetManager shrAssetManager) {
        // Uses DPUtil.screenScale() as the font scale.
        return buildYesNoPartlyButtons(shrAssetManager, DPUtil.screenScale());
    }

    public static BottomButtonGroup buildYesNoPartlyButtons(SHRBaseAssetManager shrAssetManager, int fontScale) {
        Log.d("BottomButtonGroupFact", "Starting building YES/NO/Partly buttons");

        initDefaultStyle(shrAssetManager, fontScale);

        String yesString = ResUtils.getStringResource(shrAssetManager.getContext(), R.string.button_yes);
        BottomButton yesButton = new BottomButton(yesString, BottomButtonValue.BottomButtonValueTrue,
                defaultStyleThird);

        String noString = ResUtils.getStringResource(shrAssetManager.getContext(), R.string.button_no);
        BottomButton noButton = new BottomButton(noString, BottomButtonValue.BottomButtonValueFalse,
                defaultStyleThird);

        String partlyString = ResUtils.getStringResource(shrAssetManager.getContext(), R.string.button_partly);
        // Partly uses the grey third style while yes and no stay blue.
        BottomButton partlyButton = new BottomButton(partlyString, BottomButtonValue.BottomButtonValuePartly,
                greyStyleThird);

        // Order is no, partly, yes, which puts partly between the two plain answers.
        BottomButtonGroup group = new BottomButtonGroup(shrAssetManager, noButton, partlyButton, yesButton);
        group.space(DPUtil.dp2px(BOTTOM_BUTTON_GROUP_PADDING));
        group.pad(DPUtil.dp2px(BOTTOM_BUTTON_GROUP_PADDING));
        group.padTop(DPUtil.dp2px(FIXED_TOP_PADDING));
        Log.d("BottomButtonGroupFact",
                "Bottom button group space : " + group.getSpace() + " - pad (t/r/b/l) : " + group.getPadTop()
                        + "/"
                        + group.getPadRight() + "/" + group.getPadBottom() + "/" + group.getPadLeft());
        return group;
    }

    /**
     * Same layout as the yes/no group, with true and false labels mapped to the same True and
     * False values.
     */
    public static BottomButtonGroup buildTrueFalseButtons(SHRBaseAssetManager shrAssetManager, int fontScale) {
        Log.d("BottomButtonGroupFact", "Starting building TRUE/FALSE buttons");

        initDefaultStyle(shrAssetManager, fontScale);

        String trueString = ResUtils.getStringResource(shrAssetManager.getContext(), R.string.button_true);
        BottomButton trueButton = new BottomButton(trueString, BottomButtonValue.BottomButtonValueTrue,
                defaultStyleHalf);

        String falseString = ResUtils.getStringResource(shrAssetManager.getContext(), R.string.button_false);
        BottomButton falseButton = new BottomButton(falseString, BottomButtonValue.BottomButtonValueFalse,
                defaultStyleHalf);

        // False is passed before true, matching the no-before-yes order of the other two-button
        // group.
        BottomButtonGroup group = new BottomButtonGroup(shrAssetManager, falseButton, trueButton);
        group.space(DPUtil.dp2px(BOTTOM_BUTTON_GROUP_PADDING));
        group.pad(DPUtil.dp2px(BOTTOM_BUTTON_GROUP_PADDING));
        group.padTop(DPUtil.dp2px(FIXED_TOP_PADDING));
        Log.d("BottomButtonGroupFact",
                "Bottom button group space : " + group.getSpace() + " - pad (t/r/b/l) : " + group.getPadTop()
                        + "/"
                        + group.getPadRight() + "/" + group.getPadBottom() + "/" + group.getPadLeft());
        return group;
    }

}
