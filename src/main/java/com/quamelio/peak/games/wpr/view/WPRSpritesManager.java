/*
 * Builds and animates the word-pair scene inside a WPRGameNode: a background that planes cross on
 * random delayed paths, an instruction label that pops in at the centre and then slides up under
 * the HUD, and a column of word clouds placed alternately right and left. The manager holds the
 * list of clouds currently shown and at most one enlarged overlaid cloud. clearState fades every
 * listed cloud out, empties the list and runs its callback after the fade. A cloud that stops
 * being overlaid returns to its initial scale and resumes pulsing. Both sounds are fetched from
 * the asset manager in the constructor.
 */
package com.quamelio.peak.games.wpr.view;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.quamelio.peak.common.games.utils.asset.SHRBaseAssetManager;
import com.quamelio.peak.common.games.utils.view.DPUtil;
import com.quamelio.peak.common.games.view.game.scene.SHRGameScene;
import com.quamelio.peak.common.games.view.widget.ScalableHint;
import com.quamelio.peak.games.wpr.asset.WPRAssetManager;
import com.quamelio.peak.games.wpr.model.sprites.WPRBackground;
import com.quamelio.peak.games.wpr.model.sprites.WPRPlaneSprite;
import com.quamelio.peak.games.wpr.model.sprites.WPRWordSpriteGroup;
import com.quamelio.peak.games.wpr.utils.WPRGameUtils;
import com.quamelio.peak.games.wpr.utils.WPRRandomNumber;

import java.util.ArrayList;
import java.util.List;

public class WPRSpritesManager {
    // PARAMETERS
    private static final float WORD_SPRITE_RIGHT_CENTER_Y_PERC = 0.75f;

    private static final float WORD_SPRITE_LEFT_CENTER_Y_PERC = 0.25f;

    /**
     * Fade-out time in seconds passed to each cloud in clearState; the callback waits this plus
     * 0.05 s, so 0.15 s in all.
     */
    private static final float CLOUDS_FADE_OUT = 0.1f;

    /**
     * The overlaid cloud grows by this share of its initial scale, so an initial scale of 1.0
     * becomes 1.2.
     */
    private static final float OVERLAID_CLOUD_SCALE_FACTOR = 0.20f;

    /**
     * Bound given to WPRRandomNumber.randomInt for each plane's random start delay, which is then
     * used as seconds.
     */
    private static final int PLANE_RANDOM_MAX_DELAY = 31;

    /**
     * Added to the second plane's random delay; with a 10 s flight, the second plane starts at
     * least 15 s after the first starts, so the two never fly at once.
     */
    private static final float PLANE_FIXED_DELAY = 15;

    private static final float PLANE_FLIGHT_TIME = 10;

    // PAIR TYPE LABEL
    private static final float PAIR_TYPE_LABEL_HEIGHT = 40;

    private static final float PAIR_TYPE_LABEL_TOP_MARGIN = 10f;

    /**
     * Horizontal margin on each side of the label as a share of the node width: a width of 1000
     * gives 50 px margins and a 900 px wide label.
     */
    private static final float PAIR_TYPE_LABEL_MARGIN_PERC = 0.05f;

    // z-indexes
    public static final int WPR_BACKGROUND_Z_INDEX = 0;

    public static final int WPR_DEFAULT_Z_INDEX = 10;

    public static final int WPR_FLOATING_Z_INDEX = 100;

    private WPRGameNode gameNode;

    private SHRBaseAssetManager assetManager;

    /**
     * Currently enlarged cloud, or null; only setOverlaidWord changes it.
     */
    private WPRWordSpriteGroup overlaidWord;

    private ScalableHint typeLabel;

    /**
     * Clouds created by setWordSprites since the last clearState; each is listed immediately,
     * although its actor joins the node only after a short delay.
     */
    private List<WPRWordSpriteGroup> displayedWords;

    private Sound typeLabelSound;

    private Sound wordSpriteSound;

    public WPRSpritesManager(SHRBaseAssetManager assetManager, WPRGameNode gameNode) {
        this.gameNode = gameNode;
        this.assetManager = assetManager;
        this.displayedWords = new ArrayList<>();
        typeLabelSound = assetManager.get("audio/sfx_wordPairs_instructions.m4a", Sound.class);
        wordSpriteSound = assetManager.get("audio/sfx_wordPairs_cloudAppear.m4a", Sound.class);
    }

    public void clearState(final Runnable callback) {

        // Restores any enlarged cloud's scale before the fade starts.
        this.setOverlaidWord(null);
        for (WPRWordSpriteGroup wordSpriteGroup : this.displayedWords) {
            wordSpriteGroup.removeAnimated(CLOUDS_FADE_OUT);
        }
        gameNode.addAction(Actions.sequence(Actions.delay(CLOUDS_FADE_OUT + 0.05f),
                Actions.run(callback)));
        // The list is emptied at once, so getDisplayedWords is already empty while the old clouds
        // are still fading.
        this.displayedWords.clear();
    }

    /**
     * Passing the word that is already overlaid does nothing; passing null only releases the
     * current one.
     */
    public void setOverlaidWord(WPRWordSpriteGroup word) {
        if (word != this.overlaidWord) {
            if (this.overlaidWord != null) {
                this.overlaidWord.setScale(this.overlaidWord.getInitialScaleX(),
                        this.overlaidWord.getInitialScaleY());
                this.overlaidWord.addPulseAnimation();
                this.overlaidWord = null;
            }
            if (word != null) {

                word.stopPulseAnimation();

                // New scale is initial × (1 + 0.2); an initial scale of 0.5 becomes 0.6.
                word.setScale(
                        word.getInitialScaleX() + (word.getInitialScaleX() * OVERLAID_CLOUD_SCALE_FACTOR),
                        word.getInitialScaleY() + (word.getInitialScaleY() * OVERLAID_CLOUD_SCALE_FACTOR));
                this.overlaidWord = word;
            }
        }
    }

    /**
     * With a null sprite, the callback is never run.
     */
    public void resetSpritePosition(WPRWordSpriteGroup sprite, final Runnable callback) {
        if (sprite != null) {
            sprite.resetPositionAnimation(callback);
        }
    }

    public void startPulsingAnimation() {
        for (WPRWordSpriteGroup displayedWord : this.displayedWords) {
            displayedWord.addPulseAnimation();
        }
    }

    public void stopPulsingAnimation() {
        for (WPRWordSpriteGroup displayedWord : this.displayedWords) {
            displayedWord.stopPulseAnimation();
        }
    }

    public void setBackground() {
        WPRBackground background = new WPRBackground((WPRAssetManager) assetManager);
        background.setSize(gameNode.getWidth(), gameNode.getHeight());
        background.setZIndex(WPR_BACKGROUND_Z_INDEX);
        gameNode.addActor(background);
    }

    public void addBackgroundAnimations() {

        // Each plane gets its own random delay; both plane actors are created and added, hidden,
        // straight away.
        int plane1Delay = WPRRandomNumber.randomInt(PLANE_RANDOM_MAX_DELAY);
        int plane2Delay = WPRRandomNumber.randomInt(PLANE_RANDOM_MAX_DELAY);
        Action plane1Action = createPlane();
        Action plane2Action = createPlane();

        // Timeline: the first plane starts after plane1Delay seconds, and the second starts
        // plane2Delay + 15 seconds after that.
        gameNode.addAction(Actions.sequence(Actions.delay(plane1Delay), plane1Action,
                Actions.delay(plane2Delay + PLANE_FIXED_DELAY), plane2Action));
    }

    /**
     * Adds a hidden plane actor to the node now and returns an action that, once run, shows it,
     * flies it across the node and removes it.
     */
    private Action createPlane() {
        // instance the plane
        WPRPlaneSprite planeSprite = new WPRPlaneSprite((WPRAssetManager) assetManager);
        //set general properties
        planeSprite.setZIndex(WPR_BACKGROUND_Z_INDEX);
        planeSprite.setScale(gameNode.getTextureScalingFactor(), gameNode.getTextureScalingFactor());
        planeSprite.setOrigin(planeSprite.getWidth() / 2, planeSprite.getHeight() / 2);

        // Positions use the scaled size, because setScale leaves getWidth and getHeight unscaled.
        float planeWidth = planeSprite.getWidth() * gameNode.getTextureScalingFactor();
        float planeHeight = planeSprite.getHeight() * gameNode.getTextureScalingFactor();

        //calculate trajectory
        float startingBandStart = gameNode.getHeight() * 0.5f;
        // The start Y is random, bounded by half the node height; the end Y adds a second random
        // value with the same bound. For a height of 1000, both calls use a bound of 501.
        float startingTrajectoryY = WPRRandomNumber.randomInt((int) startingBandStart + 1);
        float endingTrajectoryY = startingTrajectoryY + WPRRandomNumber.randomInt(
                (int) startingBandStart + 1);
        // The path runs from half a plane width left of the node to half a width past its right
        // edge.
        float startingTrajectoryX = -planeWidth / 2;
        float endingTrajectoryX = gameNode.getWidth() + planeWidth / 2;

        // calculate rotation angle
        float deltaY = endingTrajectoryY - startingTrajectoryY;
        float deltaX = endingTrajectoryX - startingTrajectoryX;
        // deltaX is the node width plus one plane width, so it is always positive and atan alone
        // gives the slope angle; for deltaY 200 and deltaX 1000 this is about 11.3 degrees.
        double rotation = Math.atan(deltaY / deltaX);
        planeSprite.setPosition(startingTrajectoryX - planeWidth / 2 - 10,
                startingTrajectoryY - planeHeight / 2 - 10);
        planeSprite.setRotation((float) (rotation / Math.PI * 180));

        //initially, plane shouldn't be visible
        planeSprite.setVisible(false);
        //add plane to scene
        gameNode.addActor(planeSprite);
        // Actions.addAction targets the plane, so the node's sequence moves on at once while the
        // plane runs its own show, move and remove sequence.
        return Actions.addAction(Actions.sequence(Actions.visible(true),
                Actions.moveTo(endingTrajectoryX - planeWidth / 2, endingTrajectoryY - planeHeight / 2,
                        PLANE_FLIGHT_TIME), Actions.removeActor()), planeSprite);
    }

    public void setTypeLabel(String labelString, Color labelColor, final Runnable callback) {
        // remove existing
        if (this.typeLabel != null) {
            // Removal compares by identity, so only this manager's previous label is taken off.
            gameNode.getActors().removeValue(this.typeLabel, true);
        }

        // scale specs accordingly
        float scaleFactor = 1f;
        // Nodes at least 976 dp tall use a label 1.5 times higher: 40 dp becomes 60 dp.
        if (DPUtil.px2dp(gameNode.getHeight()) >= 976f) {
            scaleFactor = 1.5f;
        }
        float labelHeight = DPUtil.dp2px(PAIR_TYPE_LABEL_HEIGHT * scaleFactor);
        float labelTopMargin = DPUtil.dp2px(PAIR_TYPE_LABEL_TOP_MARGIN);
        float labelMargin = gameNode.getWidth() * PAIR_TYPE_LABEL_MARGIN_PERC;

        //instance new
        this.typeLabel = new ScalableHint(assetManager, labelString,
                ScalableHint.HintStyle.Instruction1LineBold);
        this.typeLabel.setSize(gameNode.getWidth() - 2 * labelMargin, labelHeight);
        // The label starts centred vertically; origin at its centre and scale 0 make it grow from
        // the middle.
        this.typeLabel.setPosition(labelMargin, (gameNode.getHeight() - labelHeight) / 2);
        this.typeLabel.setOrigin(this.typeLabel.getWidth() / 2, this.typeLabel.getHeight() / 2);
        this.typeLabel.setScale(0f, 0f);
        this.typeLabel.setLabelColor(labelColor);

        // Hides the label, plays the sound, fades in while overshooting to 1.1 within 0.1 s,
        // settles to 1.0 in 0.1 s, holds for 0.3 s, then slides up over 0.2 s to sit below the
        // HUD.
        SequenceAction hintAction = Actions.sequence(Actions.fadeOut(0),
                WPRGameUtils.soundAction(typeLabelSound),
                Actions.parallel(Actions.fadeIn(0.05f), Actions.scaleTo(1.1f, 1.1f, 0.1f)),
                Actions.scaleTo(1f, 1f, 0.1f), Actions.delay(0.3f), Actions.moveTo(labelMargin,
                        gameNode.getHeight() - labelHeight - labelTopMargin
                                - gameNode.getGameScene().getHUDHeight(), 0.2f, Interpolation.pow2));
        // The callback is appended last, so it runs only after the slide ends, about 0.7 s after
        // the label appears.
        if (callback != null) {
            hintAction.addAction(Actions.run(callback));
        }
        this.typeLabel.addAction(hintAction);

        gameNode.addActor(this.typeLabel);

    }

    public void setWordSprites(List<String> wordImages, final Runnable callback) {

        // compute sprite bounds
        float scaleFactor = 1f;
        // Same scaling as in setTypeLabel, so the cleared area matches the label's real height.
        if (DPUtil.px2dp(gameNode.getHeight()) >= 976f) {
            scaleFactor = 1.5f;
        }
        float labelHeight = DPUtil.dp2px(PAIR_TYPE_LABEL_HEIGHT * scaleFactor);
        float labelTopMargin = DPUtil.dp2px(PAIR_TYPE_LABEL_TOP_MARGIN);
        // The reserved top area is the label, its margin above and below, and the HUD.
        float clearAreaSize =
                labelTopMargin * 2 + labelHeight + this.gameNode.getGameScene().getHUDHeight();
        // Splits the remaining height into count + 0.5 slots: 900 px for 4 words gives 200 px
        // slots, and the first slot starts at the bottom padding plus 100 px.
        float heightPerWordSprite =
                ((this.gameNode.getHeight() - clearAreaSize - this.gameNode.getViewPadding().bottom)
                        / (wordImages.size() + 0.5f));
        float currentHeight = this.gameNode.getViewPadding().bottom + heightPerWordSprite * 0.5f;
        float targetX = 0;
        float targetY;
        for (int x = 0; x < wordImages.size(); x++) {

            // create word sprite group
            WPRWordSpriteGroup wordSpriteGroup =
                    new WPRWordSpriteGroup(assetManager, wordImages.get(x),
                            this.gameNode.getTextureScalingFactor());
            wordSpriteGroup.setZIndex(WPR_DEFAULT_Z_INDEX);
            targetX = this.gameNode.getWidth() * (x % 2 == 0 ? WORD_SPRITE_RIGHT_CENTER_Y_PERC :
                    WORD_SPRITE_LEFT_CENTER_Y_PERC) - wordSpriteGroup.getWidth() * 0.5f;
            // Scaled cloud height; the minimum random offset is 2% of it.
            float cloudSize = wordSpriteGroup.getHeight() * this.gameNode.getTextureScalingFactor();
            float minDistance = cloudSize * 0.02f;

            float availableAreaSize = heightPerWordSprite - cloudSize;
            // When a slot is no taller than the cloud plus that margin, the cloud sits at the slot
            // base with no random offset.
            if (availableAreaSize <= minDistance) {
                targetY = currentHeight;
            } else {
                // Otherwise the cloud is raised by a random offset between the margin and the
                // spare height, both cut to ints.
                targetY = currentHeight + WPRRandomNumber.fromUniformDistribution((int) minDistance,
                        (int) availableAreaSize);
            }

            // add clouds
            wordSpriteGroup.setInitialPosition(targetX, targetY);

            currentHeight += heightPerWordSprite;
            // Compares against the unscaled height; when clouds are taller than a slot, the next
            // step shrinks by 20% (200 px becomes 160 px), which packs them closer.
            if (heightPerWordSprite < wordSpriteGroup.getHeight()) {
                currentHeight -= heightPerWordSprite * 0.2f;
            }

            // Only the last cloud gets the callback as its completion handler.
            if (null != callback && x == wordImages.size() - 1) {
                wordSpriteGroup.setCompletionHandler(Actions.run(callback));
            }
            final WPRWordSpriteGroup group = wordSpriteGroup;
            // Actors join the node 0.1 s apart: index 0 at 0.1 s and index 3 at 0.4 s.
            gameNode.addAction(Actions.sequence(Actions.delay(0.1f * (x + 1)), Actions.run(() -> {
                gameNode.addActor(group);
            })));
            displayedWords.add(wordSpriteGroup);
        }

        // One sound plays for the whole set, at once, before any cloud is added.
        SHRGameScene.playSound(wordSpriteSound);

    }

    /**
     * Returns the manager's own list rather than a copy, so clearState empties what callers hold.
     */
    public List<WPRWordSpriteGroup> getDisplayedWords() {
        return displayedWords;
    }
}
