/*
 * Builds a draggable word tile: a group holding an animated cloud sprite and a centred label
 * showing the word. The touch calls run touchDown, then touchDrag for each move, then touchUp.
 * Selection swaps the cloud to its glow texture and enlarges it, and dragging moves the group by
 * the offset from the point stored at touchDown. Release restores the cloud and restarts a pulse
 * with a random timing. setInitialPosition records a home position, and resetPositionAnimation
 * slides back to it over a time that grows with the distance moved.
 */
package com.quamelio.peak.games.wpr.model.sprites;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.utils.Align;
import com.quamelio.peak.common.games.model.asset.SHRGeneralAssetManager;
import com.quamelio.peak.common.games.utils.asset.SHRBaseAssetManager;
import com.quamelio.peak.common.games.utils.view.DPUtil;
import com.quamelio.peak.common.games.view.game.scene.SHRGameScene;
import com.quamelio.peak.common.games.view.widget.label.ScalableLabel;
import com.quamelio.peak.common.games.view.widget.label.ScalableLabelStyle;
import com.quamelio.peak.games.wpr.asset.WPRAssetManager;
import com.quamelio.peak.games.wpr.utils.WPRRandomNumber;

public class  WPRWordSpriteGroup extends Group {

    private static final float PULSE_ANIMATION_SCALE_DELTA = 0.06f;

    private static final float RESET_ANIMATION_TIME = 0.2f;

    private static final float SELECTION_SCALING_DELTA = 0.1f;

    private static final float LABEL_FADE_IN_DURATION = 0.1f;

    private static final float LABEL_FADE_IN_DELAY = 0.2f;

    private static final float LABEL_MARGIN_H_PERCENTAGE = 0.1f;

    private static final float LABEL_MARGIN_V_PERCENTAGE = 0.1f;


    //The scaling factor for labels does not scale the labels, but rather the size of them with respect to the label itself.
    private static final float LABEL_MAX_SCALING_FACTOR = 2.3f;
    //If the text is longer than the one in the clouds, we still need to scale it down to have a bit of margin.
    private static final float LABEL_MIN_SCALING_FACTOR = 0.85f;

    //Reference font size for label
    private static final float fontSize = 13f;

    private static final Color fontColor = new Color(0f/255f, 84f/255f, 148f/255f, 1);

    private Sound cloudPickupSound;

    private WPRCloudSprite cloudSprite;

    private Action wordPulseAction;

    /**
     * Home position set by setInitialPosition and used as the target of resetPositionAnimation.
     */
    private float initialX = 0, initialY = 0;

    private float initialScaleX = 1, initialScaleY = 1;

    /**
     * Cloud scale captured when a pulse starts, so stopPulseAnimation can undo whatever scale the
     * pulse left mid-step.
     */
    private float cloudOriginalScaleX = 1, cloudOriginalScaleY = 1;

    /**
     * Touch point stored at touchDown; each touchDrag moves the group by the offset from this
     * point.
     */
    private float anchorPointX = 0, anchorPointY = 0;

    private String word;

    public float getInitialScaleX() {
        return initialScaleX;
    }

    public float getInitialScaleY() {
        return initialScaleY;
    }

    /**
     * The group is scaled by scale, which is also stored as the initial scale. maxSizeScaling
     * multiplies the 13-point reference size to cap the label font. assetManager must be a
     * WPRAssetManager, because it is cast to one for the cloud.
     */
    public WPRWordSpriteGroup(SHRBaseAssetManager assetManager, String word, float scale, float maxSizeScaling) {
        super();

        this.word = word;

        cloudPickupSound = assetManager.get("audio/sfx_wordPairs_pickup02.m4a", Sound.class);

        this.cloudSprite = new WPRCloudSprite((WPRAssetManager)assetManager);

        float cloudWidth = this.cloudSprite.getWidth();
        float cloudHeight = this.cloudSprite.getHeight();

        // The group takes the size of the cloud's last animation frame, so the centred origin
        // makes scaling happen around the cloud's centre.
        this.setSize(cloudWidth, cloudHeight);
        this.setOrigin(cloudWidth / 2, cloudHeight / 2);

        ScalableLabel.Builder builder = new ScalableLabel.Builder(assetManager);
        ScalableLabel label = builder
                .text(word)
                .fontColor(fontColor)
                .fontName(SHRGeneralAssetManager.GOTHAM_BOOK_FONT_FILE)
                .labelSize(cloudWidth - 2 * LABEL_MARGIN_H_PERCENTAGE * cloudWidth, cloudHeight - 2 * LABEL_MARGIN_V_PERCENTAGE * cloudHeight)
                .scaleRatio()
                .maxFontSize(fontSize * maxSizeScaling)
                .build();
        // The label fills the cloud minus a 10% margin on each side: a 200×100 cloud gives a
        // 160×80 label placed at (20, 10).
        label.setSize(cloudWidth - 2 * LABEL_MARGIN_H_PERCENTAGE * cloudWidth, cloudHeight - 2 * LABEL_MARGIN_V_PERCENTAGE * cloudHeight);
        label.setPosition(LABEL_MARGIN_H_PERCENTAGE * cloudWidth, LABEL_MARGIN_V_PERCENTAGE * cloudHeight);
        label.setAlignment(Align.center, Align.center);

        initialScaleX = scale;
        initialScaleY = scale;
        this.setScale(scale);

        this.addActor(this.cloudSprite);
        this.addActor(label);

        // Sets the cloud back to NORMAL with stateTime 0, so its animation plays from the first
        // frame instead of showing the last frame that its constructor chose.
        cloudSprite.reset();

        // The word is hidden at once, then fades in over 0.1 s after a 0.2 s delay, while the
        // cloud animation plays.
        label.addAction(
                Actions.sequence(
                        Actions.fadeOut(0f), // hide directly
                        Actions.delay(LABEL_FADE_IN_DELAY), // wait a bit
                        Actions.fadeIn(LABEL_FADE_IN_DURATION) // fade in smoothly
                )
        );
    }

    /**
     * Derives maxSizeScaling from the word itself, through calculateLabelScalingFactor, instead of
     * using 1.
     */
    public WPRWordSpriteGroup(SHRBaseAssetManager assetmanager, String word, float scaling) {
        this(assetmanager, word, scaling, calculateLabelScalingFactor((WPRAssetManager) assetmanager, word));
    }

    public WPRWordSpriteGroup(SHRBaseAssetManager assetmanager, String word) {
        this(assetmanager, word, 1, 1);
    }

    /**
     * Measures a temporary cloud and a 13-point label of the word. It takes the smaller of the
     * width ratio and the height ratio of cloud to label, each multiplied by the label's scale,
     * and clamps the result to 0.85–2.3. For example, a 200×100 cloud with a 50×20 label at scale
     * 1 gives min(4, 5) = 4, which clamps to 2.3. A 250-wide label gives 0.8, which is raised to
     * 0.85.
     */
    private static float calculateLabelScalingFactor(WPRAssetManager assetManager, String word ){

        WPRCloudSprite cloudSprite = new WPRCloudSprite(assetManager);
        ScalableLabel label = new ScalableLabel(word, new ScalableLabelStyle(assetManager.getFont(SHRGeneralAssetManager.GOTHAM_BOOK_FONT_FILE, fontSize), fontColor, fontSize));

        return Math.max(LABEL_MIN_SCALING_FACTOR, Math.min(LABEL_MAX_SCALING_FACTOR, Math.min(cloudSprite.getWidth() * label.getScaleX() / label.getWidth(), cloudSprite.getHeight() * label.getScaleY() / label.getHeight())));
    }

    public String getWord() {
        return word;
    }

    public void setHighlight(boolean value) {
        cloudSprite.setHighlightTexture(value);
    }

    public void setInitialPosition(float x, float y) {

        this.setPosition(x, y);

        initialX = x;
        initialY = y;

    }

    public void setCompletionHandler(Action completionHandler) {
        cloudSprite.setCompletionHandler(completionHandler);
    }

    /**
     * Adds a pulse only when none is running, so repeated calls do not stack pulses.
     */
    public void addPulseAnimation() {

        if (wordPulseAction == null) {

            cloudOriginalScaleX = cloudSprite.getScaleX();
            cloudOriginalScaleY = cloudSprite.getScaleY();

            // random pulse period so that the clouds do not pulse in sync
            float mean =  WPRRandomNumber.fromUniformDistribution(85, 115);
            // The random value is divided by 100 to give seconds for each step; a value of 100
            // gives 1 s. Each step stretches the width by 0.06 and then the height by 0.06.
            float time = mean / 100f;

            wordPulseAction = Actions.forever(Actions.sequence(
                    Actions.scaleTo(cloudOriginalScaleX + PULSE_ANIMATION_SCALE_DELTA, cloudOriginalScaleY, time),
                    Actions.scaleTo(cloudOriginalScaleX, cloudOriginalScaleY + PULSE_ANIMATION_SCALE_DELTA, time)));

            cloudSprite.addAction(wordPulseAction);

        }

    }

    /**
     * Restores the scale from before the pulse, so the next scaleBy starts from the base scale and
     * not from a value left mid-pulse.
     */
    public void stopPulseAnimation() {
        if (wordPulseAction != null) {
            cloudSprite.removeAction(wordPulseAction);
            // set the scale to the one before animation
            cloudSprite.setScale(cloudOriginalScaleX, cloudOriginalScaleY);
            // remove the pulse animation now
            wordPulseAction = null;
        }
    }

    public void resetPositionAnimation(final Runnable onCompletion) {

        // The Manhattan distance from home is divided by dp2px(300) and multiplied by screenScale.
        // The move then takes 0.2 s times this factor: an offset of exactly dp2px(300) with
        // screenScale 1 takes 0.2 s, and no offset takes no time.
        float diagonalDiff = ((Math.abs(initialX - this.getX()) + Math.abs(initialY - this.getY())) / DPUtil.dp2px(300)) * DPUtil.screenScale();

        SequenceAction sequenceAction = Actions.sequence(
                Actions.moveTo(initialX, initialY, RESET_ANIMATION_TIME * diagonalDiff, Interpolation.pow3)
        );

        // Runs after the move because it is in the same sequence; a null callback adds nothing.
        if (onCompletion != null) {
            sequenceAction.addAction(Actions.run(onCompletion));
        }

        addAction(sequenceAction);
    }

    /**
     * Fades the whole group out over duration, then removes it from its parent.
     */
    public void removeAnimated(float duration){
        this.addAction(Actions.sequence(
                Actions.fadeOut(duration),
                Actions.removeActor()
        ));
    }

    /**
     * Stops the pulse first so that the selection scale is added to the base scale. The z-index is
     * raised so the dragged tile draws above the other tiles, and the pickup sound is played.
     */
    public void touchDown(float x, float y) {

        stopPulseAnimation();

        this.cloudSprite.setSelected(true);
        // Adds 0.1 to both scale axes (1 becomes 1.1). touchUp subtracts the same amount, so the
        // two calls must come in pairs to keep the size.
        this.cloudSprite.scaleBy(SELECTION_SCALING_DELTA);

        this.setZIndex(100);

        anchorPointX = x;
        anchorPointY = y;

        SHRGameScene.playSound(cloudPickupSound);


    }

    public void touchDrag(float x, float y) {

        moveBy(x - anchorPointX, y - anchorPointY);

    }

    /**
     * Undoes touchDown's texture and scale, drops the tile back to z-index 10 and restarts the
     * pulse. The pulse captures the restored scale as its base.
     */
    public void touchUp() {

        cloudSprite.setSelected(false);
        cloudSprite.scaleBy(-SELECTION_SCALING_DELTA);

        this.setZIndex(10);

        addPulseAnimation();

    }

}
