package com.quamelio.peak.games.jmp.model;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.quamelio.peak.common.games.utils.ResUtils;
import com.quamelio.peak.common.games.utils.asset.SHRBaseAssetManager;
import com.quamelio.peak.common.games.utils.view.ColourUtils;
import com.quamelio.peak.common.games.utils.view.DPUtil;
import com.quamelio.peak.common.games.utils.view.Point;
import com.quamelio.peak.common.games.view.game.node.SHRGameNode;
import com.quamelio.peak.common.games.view.game.scene.SHRGameScene;
import com.quamelio.peak.common.games.view.widget.ScalableScorePopup;
import com.quamelio.peak.common.games.view.widget.label.ScalableLabel;
import com.quamelio.peak.common.games.view.widget.label.ScalableLabelStyle;
import com.quamelio.peak.games.jmp.R;
import com.quamelio.peak.games.jmp.asset.JMPAssetManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.fadeIn;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.fadeOut;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveBy;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.parallel;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.removeActor;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

/**
 * Manages all assets for the Jump game screen
 */
public class JMPTextureManager {
    public TextureRegion rippleTexture;

    public TextureRegion greyTouchArea;
    /**
     * Index 0 is the on texture and index 1 the off texture; JMPTouchLane reads them in that
     * order.
     */
    public List<TextureRegion> greyTouchTextures;

    public Map<JMPProblem.JMPColour, TextureRegion> indicatorTextures;

    public Map<JMPProblem.JMPColour, TextureRegion> playerTextures;

    /**
     * Each list holds [on, off] for its colour, in the order JMPTouchLane expects.
     */
    public Map<JMPProblem.JMPColour, ArrayList<TextureRegion>> touchAreaTextures;

    private ScalableScorePopup delayPopup;
    private ScalableLabel hintLabel;

    private SHRBaseAssetManager assetManager;
    private SHRGameNode gameNode;
    private float sf;

    /**
     * Popups are sized relative to the node; a 1000 × 1600 node gives a 940 × 960 popup.
     */
    private static final float kJMP_POPUP_WIDTH_RATIO = 0.94f;
    private static final float kJMP_POPUP_HEIGHT_RATIO = 0.60f;

    /***
     * JMP Texture manager to handle setting up all textures required for the Jump game
     * @param assetManager Base asset manager
     * @param gameNode Node the popups and labels are added to
     * @param scaleFactor scaling factor to scale and position various elements
     */
    public JMPTextureManager(SHRBaseAssetManager assetManager, SHRGameNode gameNode, float scaleFactor) {
        this.assetManager = assetManager;
        this.gameNode = gameNode;

        //Setup popups
        this.sf = scaleFactor;
        // sf is assigned first because setupHintLabel scales by it. The hint label is positioned
        // from gameNode's size at this moment, so the node must already be sized.
        setupDelayPopup();
        setupHintLabel();

        //Get texture atlas from asset manager and pull texture regions from it
        TextureAtlas atlas = assetManager.get("drawable/JMPAssets/JMPAssets.atlas", TextureAtlas.class);

        // findRegion returns null for a name not in the atlas, so a missing region only fails
        // later, when it is used.
        rippleTexture = atlas.findRegion("JMPRippleWhite");

        greyTouchArea = atlas.findRegion("JMPTouchAreaFrontGrey");

        greyTouchTextures = new ArrayList<TextureRegion>();
        greyTouchTextures.add(atlas.findRegion("JMPTouchAreaBackOn"));
        greyTouchTextures.add(atlas.findRegion("JMPTouchAreaBackOff"));

        indicatorTextures = new HashMap<JMPProblem.JMPColour, TextureRegion>();
        indicatorTextures.put(JMPProblem.JMPColour.JMPColourBlue, atlas.findRegion("JMPTouchAreaFrontBlue"));
        indicatorTextures.put(JMPProblem.JMPColour.JMPColourRed, atlas.findRegion("JMPTouchAreaFrontRed"));
        indicatorTextures.put(JMPProblem.JMPColour.JMPColourGreen, atlas.findRegion("JMPTouchAreaFrontGreen"));
        indicatorTextures.put(JMPProblem.JMPColour.JMPColourYellow, atlas.findRegion("JMPTouchAreaFrontYellow"));

        playerTextures = new HashMap<JMPProblem.JMPColour, TextureRegion>();
        playerTextures.put(JMPProblem.JMPColour.JMPColourBlue, atlas.findRegion("JMPPlayerBlue"));
        playerTextures.put(JMPProblem.JMPColour.JMPColourRed, atlas.findRegion("JMPPlayerRed"));
        playerTextures.put(JMPProblem.JMPColour.JMPColourGreen, atlas.findRegion("JMPPlayerGreen"));
        playerTextures.put(JMPProblem.JMPColour.JMPColourYellow, atlas.findRegion("JMPPlayerYellow"));

        touchAreaTextures = new HashMap<JMPProblem.JMPColour, ArrayList<TextureRegion>>();
        touchAreaTextures.put(JMPProblem.JMPColour.JMPColourBlue, arrayForColour(atlas, JMPProblem.JMPColour.JMPColourBlue));
        touchAreaTextures.put(JMPProblem.JMPColour.JMPColourRed, arrayForColour(atlas, JMPProblem.JMPColour.JMPColourRed));
        touchAreaTextures.put(JMPProblem.JMPColour.JMPColourGreen, arrayForColour(atlas, JMPProblem.JMPColour.JMPColourGreen));
        touchAreaTextures.put(JMPProblem.JMPColour.JMPColourYellow, arrayForColour(atlas, JMPProblem.JMPColour.JMPColourYellow));
    }

    /**
     * Generate an array of texture regions corresponding to a requested colour
     * @param atlas Atlas from which the texture regions should be pulled
     * @param colour Colour of texture that should be returned
     * @return An ArrayList containing texture regions
     */
    private ArrayList<TextureRegion> arrayForColour(TextureAtlas atlas, JMPProblem.JMPColour colour) {
        ArrayList<TextureRegion> array = new ArrayList<TextureRegion>();
        // Names are built as prefix plus colour, for example "JMPTouchAreaBackOnBlue". The on
        // region must stay at index 0 and the off region at index 1.
        array.add(atlas.findRegion("JMPTouchAreaBackOn" + colourForColour(colour)));
        array.add(atlas.findRegion("JMPTouchAreaBackOff" + colourForColour(colour)));
        return array;
    }

    /***
     * Returns string representation of a colour. This is used in texture selection.
     * @param colour required colour
     * @return String representation of the colour
     */
    private String colourForColour(JMPProblem.JMPColour colour) {
        switch(colour) {
            case JMPColourBlue:
                return "Blue";
            case JMPColourGreen:
                return "Green";
            case JMPColourYellow:
                return "Yellow";
            case JMPColourRed:
                return "Red";

        }

        // Reached only for a colour not listed above. The names then carry no suffix and match the
        // grey regions.
        return "";
    }

    /***
     * Display the pre-game popup to the user. Popup string is gathered from various sources. Main icon is pulled from a texture atlas.
     * @param finishedCallback Callback executed when done button on popup is pressed
     */
    public void preGamePopup(Runnable finishedCallback) {
        float popupHeight = gameNode.getHeight() * kJMP_POPUP_HEIGHT_RATIO;
        float popupWidth = gameNode.getWidth() * kJMP_POPUP_WIDTH_RATIO;

        Map<String, Color> colours = new HashMap<String, Color>();
        colours.put("title", ColourUtils.colorInRGB(255, 205, 5));
        colours.put("subtitle", ColourUtils.colorInRGB(255, 255, 255));
        colours.put("background", ColourUtils.colorInRGB(0, 0, 0, 0.6f));
        colours.put("button_background", ColourUtils.colorInRGB(16, 95, 199));
        colours.put("button_text", ColourUtils.colorInRGB(255, 255, 255));

        Map<String, String> strings = getStringsForThePregamePopup();

        TextureAtlas atlas = assetManager.get("drawable/JMPAssets/JMPAssets.atlas", TextureAtlas.class);
        // getGameScene must return an SHRGameScene, or the cast below throws ClassCastException.
        TextureAtlas.AtlasRegion image = atlas.findRegion("JMPOneHandPopup");
        gameNode.getGameScene().showPopup(popupWidth,
                                                            popupHeight,
                                                            colours,
                                                            strings,
                                                            image,
                                                            finishedCallback);
    }

    /***
     * Gathers all required strings for the pre-game one-hand popup
     * @return A map of popup text keyed by view ("title", "subtitle", "buttonText")
     */
    private Map<String, String> getStringsForThePregamePopup() {
        Map<String, String> strings = new HashMap<String, String>();
        strings.put("title", ResUtils.getStringResource(assetManager.getContext(), R.string.pregame_title));
        strings.put("subtitle", ResUtils.getStringResource(assetManager.getContext(), R.string.pregame_subtitle));
        strings.put("buttonText", ResUtils.getStringResource(assetManager.getContext(), R.string.pregame_button));
        return strings;
    }

    /***
     * Display a mid-game popup to the user. Popup string is gathered from various sources. Main icon is pulled from a texture atlas or the problem's tutorial image.
     * Used generically to show both the one-hand popup, and tutorial popups.
     * @param oneHand True if the popup is a one-hand popup. Set to false to show a tutorial popup
     * @param finishedCallback Callback executed when done button on popup is pressed
     * @param problem The problem prompt (used for tutorial popup text)
     */
    public void midGamePopup(boolean oneHand, Runnable finishedCallback, JMPProblem problem) {
        float popupHeight = gameNode.getHeight() * kJMP_POPUP_HEIGHT_RATIO;
        float popupWidth = gameNode.getWidth() * kJMP_POPUP_WIDTH_RATIO;

        Map<String, Color> colours = new HashMap<String, Color>();
        colours.put("title", ColourUtils.colorInRGB(255, 205, 5));
        colours.put("subtitle", ColourUtils.colorInRGB(255, 255, 255));
        colours.put("background", ColourUtils.colorInRGB(0, 0, 0, 0.6f));
        colours.put("button_background", ColourUtils.colorInRGB(255, 255, 255));
        colours.put("button_text", ColourUtils.colorInRGB(0, 0, 0, 0.6f));

        // problem is dereferenced only when oneHand is false, so it may be null for the one-hand
        // popup alone.
        Map<String, String> strings = getStringsForTheMidgamePopup(problem, oneHand);
        TextureRegion image;

        if (oneHand) {
            TextureAtlas atlas = assetManager.get("drawable/JMPAssets/JMPAssets.atlas", TextureAtlas.class);
            image = atlas.findRegion("JMPOneHandPopup");
        } else {
            image = problem.tutorialImage(problem.tutorialImageName());
        }
        gameNode.getGameScene().showPopup(popupWidth,
                                                            popupHeight,
                                                            colours,
                                                            strings,
                                                            image,
                                                            finishedCallback);
    }

    /***
     * Get the strings required to render the midgame popup. Connects various sources for the final popup display
     * @param problem The problem prompt (used for tutorial popup text)
     * @param oneHand True if the popup is a one-hand popup. Set to false to show a tutorial popup
     * @return A map of popup text keyed by view ("title", "subtitle", "buttonText")
     */
    private Map<String, String> getStringsForTheMidgamePopup(JMPProblem problem, boolean oneHand) {
        Map<String, String> strings = new HashMap<String, String>();

        if (oneHand) {
            strings.put("title", ResUtils.getStringResource(assetManager.getContext(), R.string.popup_touch_title));
            strings.put("subtitle", ResUtils.getStringResource(assetManager.getContext(), R.string.popup_touch_subtitle));
        } else {
            strings.put("title", problem.tutorialTitle());
            strings.put("subtitle", problem.tutorialSubtitle());
        }

        // Both popup kinds share this button label.
        strings.put("buttonText", ResUtils.getStringResource(assetManager.getContext(), R.string.popup_ingame_button));
        return strings;
    }

    // POPUPS

    /***
     * General popup for delays
     */
    private void setupDelayPopup() {
        // A single popup instance is reused for every delay. removeActor at the end of each
        // animation detaches it so it can be added again.
        delayPopup = new ScalableScorePopup(assetManager, true);
        delayPopup.setTouchable(Touchable.disabled);
    }

    /***
     * Display a delay popup over the game board
     * @param travelDistance Height to move the popup
     * @param startPoint Startpoint where the animation should begin
     * @param endPoint Ending point of the animation
     */
    public void showDelayPopup(float travelDistance, Point startPoint, Point endPoint) {
        //Configure popup
        delayPopup.clearActions();
        gameNode.addActor(delayPopup);
        // game_time_number must parse as a decimal integer, otherwise Integer.valueOf throws
        // NumberFormatException.
        delayPopup.noPointsPop(ResUtils.getStringResource(assetManager.getContext(), R.string.game_time_label),
                Integer.valueOf(ResUtils.getStringResource(assetManager.getContext(), R.string.game_time_number)));

        //Center the popup on the start point
        delayPopup.setScale(0.6f);
        // Position uses the unscaled size, and the origin is set to the centre below, so scaling
        // grows and shrinks the popup around the start point.
        delayPopup.setPosition(startPoint.x - (delayPopup.getWidth() / 2),
                startPoint.y - (delayPopup.getHeight() / 2));

        delayPopup.setOrigin(delayPopup.getWidth() / 2, delayPopup.getHeight() / 2);
        // A very large index puts the popup above every other child of gameNode.
        delayPopup.setZIndex(1000000);

        //Animate the popup
        float animationInTime = 0;
        float animationOutTime = 0.24f;

        // Offset by half the size like the start point, so the popup's centre ends on endPoint.
        Point endingPoint = new Point(endPoint.x - (delayPopup.getWidth() / 2),
                endPoint.y - (delayPopup.getHeight() / 2));

        // After rising by travelDistance while growing to 1.2, it settles at 1 and pauses. It then
        // shrinks back to 0.6 while fading out toward endPoint.
        delayPopup.addAction(
                sequence(
                        fadeIn(animationInTime),

                        parallel(
                                moveBy(0, travelDistance, animationInTime + 0.16f),
                                scaleTo(1.2f, 1.2f, animationInTime + 0.16f)
                        ),

                        scaleTo(1f, 1f, animationOutTime),

                        delay(0.08f),

                        parallel(
                                scaleTo(0.6f, 0.6f, animationOutTime),
                                moveTo(endingPoint.x, endingPoint.y, animationOutTime),
                                fadeOut(animationOutTime)
                        ),

                        removeActor()
                )
        );
    }

    /***
     * Setup a label to show a warning if the player does not engage with the game
     */
    private void setupHintLabel() {
        String hintText = ResUtils.getStringResource(assetManager.getContext(), R.string.game_start_hint);
        BitmapFont font = assetManager.getFont(JMPAssetManager.JMP_BOLD_FONT, 16 * DPUtil.screenScale());
        ScalableLabelStyle hintStyle = new ScalableLabelStyle(font, Color.WHITE, 16 * DPUtil.screenScale());
        hintLabel = new ScalableLabel(hintText, hintStyle);
        hintLabel.setPosition((gameNode.getWidth()/2) - (hintLabel.getPrefWidth()/2), (gameNode.getHeight()/2) - (hintLabel.getPrefHeight()/2));
        hintLabel.setTouchable(Touchable.disabled);
        hintLabel.setScale(sf);
        // The label is shown straight away with the start hint.
        gameNode.addActor(hintLabel);
    }

    /***
     * Show the previously configured game setup hint
     */
    public void showHint() {
        // Alpha doubles as the shown flag. The text is swapped and the label made opaque only
        // while it is fully transparent, so repeated calls do nothing.
        if (hintLabel.getColor().a == 0) {
            hintLabel.setText(ResUtils.getStringResource(assetManager.getContext(), R.string.game_warning));
            // Re-centred because the preferred size changes with the new text.
            hintLabel.setPosition((gameNode.getWidth()/2) - (hintLabel.getPrefWidth()/2), (gameNode.getHeight()/2) - (hintLabel.getPrefHeight()/2));
            hintLabel.setColor(hintLabel.getColor().r, hintLabel.getColor().g, hintLabel.getColor().b, 1f);
        }
    }

    /***
     * Hide the previously configured game set up hint
     */
    public void hideHint() {
        // Repeated calls leave the label unchanged.
        if (hintLabel.getColor().a > 0) {
            hintLabel.setColor(hintLabel.getColor().r, hintLabel.getColor().g, hintLabel.getColor().b, 0f);
        }
    }

    // APP STATE CHANGES

    public void pauseGame() {
        if (hintLabel != null) {
            // Visibility, not alpha, is used so the hint's alpha-based shown state survives a
            // pause. The actions run on the actor's next act, so a detached popup receives them
            // when it is next added.
            hintLabel.addAction(Actions.hide());
        }
        if (delayPopup != null) {
            delayPopup.addAction(Actions.hide());
        }
    }

    /**
     * Alpha is untouched here, so a hint that was hidden before the pause stays transparent.
     */
    public void resumeGame() {
        if (hintLabel != null) {
            hintLabel.addAction(Actions.show());
        }
        if (delayPopup != null) {
            delayPopup.addAction(Actions.show());
        }

    }
}
