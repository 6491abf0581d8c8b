/*
 * Shows rotating tips in a fading box, then replaces them with a picture title. Setup loads a
 * background region from the shared atlas and builds a list of twelve localised tip strings,
 * shuffled with the game node's random generator. displayHints starts one endless loop on this
 * group that swaps in the next tip, fades in, holds and fades out. displayPictureTitle stops that
 * loop and, after a delay, swaps in a title label. Both paths replace tipLabel by removing the old
 * one, and offset the content by the game node's nav bar padding.
 */
package com.quamelio.peak.games.pix.sprites;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.utils.Align;
import com.quamelio.peak.common.games.model.asset.SHRGeneralAssetManager;
import com.quamelio.peak.common.games.utils.ResUtils;
import com.quamelio.peak.common.games.utils.random.SHRDefaultRandom;
import com.quamelio.peak.common.games.utils.view.Size;
import com.quamelio.peak.common.games.view.widget.ScalableHint;
import com.quamelio.peak.common.games.view.widget.TexturedActor;
import com.quamelio.peak.common.games.view.widget.label.ScalableLabel;
import com.quamelio.peak.games.pix.R;
import com.quamelio.peak.games.pix.asset.PIXAssetManager;
import com.quamelio.peak.games.pix.view.PIXGameNode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Node implementation that deals with the things around tips display animation.
 * There is a little bit of randomisation behind this node regarding tips used and their order
 */
public class PIXTipBoxNode extends Group {
    /**
     * Prefix for tip keys; appending 1 to 12 gives each key in getAvailableTips.
     */
    private static final String PIX_TIP = "pixTip";
    private static final Color PIX_TIP_COLOR = new Color(0.73333335f, 0.7490196f, 0.74509805f, 1.0f);


    private TexturedActor background;
    private Size tipBoxSize;

    private List<String> tipTexts;
    /**
     * Index into tipTexts of the tip on screen; advanced before each display.
     */
    private int currentTipDisplayed;

    private ScalableLabel tipLabel;

    private SHRDefaultRandom generator;
    private PIXAssetManager assetManager;
    private PIXGameNode gameNode;
    /**
     * Non-null while the tip loop is running, which stops displayHints from starting a second
     * loop.
     */
    private RepeatAction loopingTipsAnim;

    public PIXTipBoxNode(Size tipBoxSize, final PIXGameNode gameNode, PIXAssetManager assetManager) {
        this.tipBoxSize = tipBoxSize;
        this.assetManager = assetManager;
        this.generator = gameNode.getRandom();
        this.gameNode = gameNode;

        setup(tipBoxSize);
    }

    private void setup(Size tipBoxSize) {
        setSize(tipBoxSize.w, tipBoxSize.h);
        // The group starts fully transparent, and group alpha applies to its children, so nothing
        // shows until a fade in.
        setColor(getColor().r, getColor().g, getColor().b, 0.0f);

        TextureAtlas gameAtlas = assetManager.get("drawable/GUISharedResources.atlas/pack.atlas", TextureAtlas.class);
        background = new TexturedActor(gameAtlas.findRegion(ScalableHint.HintStyle.Instruction2Lines.backgroundName));
        background.setSize(getWidth(), getHeight());
        // The background sits half the nav bar padding above the origin; displayPictureTitle
        // raises it to the full padding.
        setTipBackgroundPosition(gameNode.getNavBarPadding() / 2);
        addActor(background);

        setupAvailableTips();
    }

    private void setTipBackgroundPosition(float yOffset) {
        background.setPosition(0, yOffset);
    }

    private void setupAvailableTips() {
        // we shuffle the tips display order
        Map<String, Integer> availableTips = getAvailableTips();
        List<String> tipsText = new ArrayList<>();
        // Keys run from pixTip1 to pixTip12, each resolved through the map to its string resource.
        for (int currentTip = 1; currentTip <= 12; currentTip++) {
            String tipKey = PIX_TIP + currentTip;
            tipsText.add(ResUtils.getStringResource(assetManager.getContext(), availableTips.get(tipKey)));
        }
        // The order comes from the game node's random generator.
        generator.shuffle(tipsText);

        tipTexts = new ArrayList<>(tipsText);
        // It starts at 0, but the loop increments before reading, so index 1 is shown first and
        // index 0 twelfth.
        currentTipDisplayed = 0;
    }

    private Map<String, Integer> getAvailableTips() {
        // some tricky android translation management here, in order to be able to gather all of our string
        // translations needed and dynamically cycle through tips.
        Map<String, Integer> availableTips = new HashMap<>();
        availableTips.put(PIX_TIP + "1", R.string.pix_tip_1);
        availableTips.put(PIX_TIP + "2", R.string.pix_tip_2);
        availableTips.put(PIX_TIP + "3", R.string.pix_tip_3);
        availableTips.put(PIX_TIP + "4", R.string.pix_tip_4);
        availableTips.put(PIX_TIP + "5", R.string.pix_tip_5);
        availableTips.put(PIX_TIP + "6", R.string.pix_tip_6);
        availableTips.put(PIX_TIP + "7", R.string.pix_tip_7);
        availableTips.put(PIX_TIP + "8", R.string.pix_tip_8);
        availableTips.put(PIX_TIP + "9", R.string.pix_tip_9);
        availableTips.put(PIX_TIP + "10", R.string.pix_tip_10);
        availableTips.put(PIX_TIP + "11", R.string.pix_tip_11);
        availableTips.put(PIX_TIP + "12", R.string.pix_tip_12);

        return availableTips;
    }

    public void displayHints() {
        if (loopingTipsAnim == null) {
            loopingTipsAnim = new RepeatAction();
            loopingTipsAnim.setAction(Actions.sequence(
                    // increment the index in order to go through each item in tipTexts
                    Actions.run(() -> {
                        // With 12 tips, index 11 wraps to 0.
                        currentTipDisplayed = (currentTipDisplayed + 1) % tipTexts.size();

                        if (tipLabel != null) {
                            removeActor(tipLabel);
                        }

                        tipLabel = new ScalableLabel.Builder(assetManager)
                                .text(tipTexts.get(currentTipDisplayed))
                                .wrapped()
                                .labelSize(tipBoxSize.w, tipBoxSize.h)
                                .scaleRatio(0.90f, 0.75f)
                                .maxFontSize(20)
                                .fontColor(PIX_TIP_COLOR)
                                .fontName(SHRGeneralAssetManager.GOTHAM_LIGHT_FONT_FILE)
                                .build();
                        tipLabel.setAlignment(Align.left);
                        // Restores the half-padding offset, since title mode moves the background
                        // to the full padding.
                        setTipBackgroundPosition(gameNode.getNavBarPadding() / 2);
                        // Centres the label in the box, lifted by the same half padding as the
                        // background.
                        tipLabel.setPosition((getWidth() - tipLabel.getWidth()) / 2,
                                (getHeight() - tipLabel.getHeight()) / 2 + gameNode.getNavBarPadding() / 2
                        );
                        addActor(tipLabel);
                    }),
                    // show the tip and add a 15 seconds delay before hiding it
                    Actions.fadeIn(0.8f),
                    Actions.delay(15.0f),
                    Actions.fadeOut(0.8f),
                    // when we loop, we also give the slightest delay (1 second) until trying to animate the next tip
                    Actions.delay(1)
            ));
            // Each cycle takes 0.8 fade in + 15 hold + 0.8 fade out + 1 pause = 17.6 s.
            loopingTipsAnim.setCount(RepeatAction.FOREVER);

            // clearActions drops any pending sequence on this group. alpha(0) then forces
            // transparency, and the first tip appears 7 s later.
            clearActions();
            addAction(Actions.sequence(
                    Actions.alpha(0.0f),
                    Actions.delay(7.0f),
                    loopingTipsAnim
            ));
        }
    }

    public void displayPictureTitle(final String pictureName, float initialDelay, float waitTime) {
        Runnable swapPictureTitle = () -> {
            if (tipLabel != null) {
                removeActor(tipLabel);
            }

            // The title label uses 40% of the box height, is not wrapped, and is set in the book
            // weight.
            tipLabel = new ScalableLabel.Builder(assetManager)
                    .text(pictureName)
                    .labelSize(tipBoxSize.w, tipBoxSize.h * 0.4f)
                    .fontColor(PIX_TIP_COLOR)
                    .fontName(SHRGeneralAssetManager.GOTHAM_BOOK_FONT_FILE)
                    .build();
            // Background and label move up by the full nav bar padding, unlike the half padding
            // used for tips.
            setTipBackgroundPosition(gameNode.getNavBarPadding());
            tipLabel.setPosition((getWidth() - tipLabel.getWidth()) / 2, (getHeight() - tipLabel.getHeight()) / 2 + gameNode.getNavBarPadding());
            addActor(tipLabel);
        };

        // finish is called unconditionally, so displayHints must have run first.
        loopingTipsAnim.finish();
        // Nulling lets a later displayHints start a fresh loop; clearActions removes the repeat
        // from this group.
        loopingTipsAnim = null;
        clearActions();

        // Fades out 0.17 s after initialDelay, swaps the label while invisible, then waits
        // waitTime before fading in over 0.2 s.
        addAction(
                Actions.sequence(
                        Actions.delay(initialDelay),
                        Actions.fadeOut(0.17f),
                        Actions.run(swapPictureTitle),
                        Actions.delay(waitTime),
                        Actions.visible(true),
                        Actions.fadeIn(0.2f)
                )
        );
    }

}
