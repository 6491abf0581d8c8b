/*
 * Shows the word being selected as a centred label on a pill-shaped background, and plays feedback
 * animations on it. updateWord replaces the text and cancels any running animation. animateWord
 * queues a bounce-and-fade for a correct word or a shake-and-fade for a wrong one. resetWord fades
 * the text out and then restores its colour and opacity. The font size is fixed once, at
 * construction, from the maximum word length.
 */
package com.quamelio.peak.games.whu.sprites;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;
import com.quamelio.peak.common.games.utils.view.Size;
import com.quamelio.peak.common.games.view.widget.ScalableCustomLabel;
import com.quamelio.peak.common.games.view.widget.label.FontSizeUtils;
import com.quamelio.peak.common.games.view.widget.label.ScalableLabel;
import com.quamelio.peak.common.games.view.widget.label.ScalableLabelStyle;
import com.quamelio.peak.common.games.view.widget.shape.RoundedRectShapeActor;
import com.quamelio.peak.games.whu.asset.WHUAssetManager;
import com.quamelio.peak.games.whu.config.WHUColor;
import com.quamelio.peak.games.whu.config.WHUConstants;

import java.util.List;

public class WHUSelectedWordActor extends Group {
    protected RoundedRectShapeActor selectedWordBackground;
    private ScalableCustomLabel selectedWordLabel;

    public WHUSelectedWordActor(int maxWordLength, Size size, WHUAssetManager assetManager) {
        setSize(size.w, size.h);
        // Disabled, so this actor and its children never receive touch events.
        setTouchable(Touchable.disabled);

        selectedWordBackground = new RoundedRectShapeActor();
        selectedWordBackground.setColor(WHUColor.SELECTED_WORD_BACKGROUND_COLOR);
        selectedWordBackground.setSize(size.w, size.h);
        // A radius of half the height fully rounds the short ends, giving a pill shape.
        selectedWordBackground.setRadius(size.h * 0.5f);
        addActor(selectedWordBackground);

        // buildStyle reads getWidth and getHeight, so setSize above must run before this call.
        selectedWordLabel = new ScalableCustomLabel("", buildStyle(maxWordLength, assetManager));
        selectedWordLabel.setColor(WHUColor.SELECTED_WORD_TEXT_COLOR);
        selectedWordLabel.setSize(0.0f, 0.0f);
        selectedWordLabel.setAlignment(Align.center);
        // The label sits at the group's midpoint with centre alignment; updateWord restores this
        // position after a shake has moved it.
        selectedWordLabel.setPosition(getWidth() / 2.0f, getHeight() / 2.0f);
        addActor(selectedWordLabel);
    }

    public void updateWord(String word) {
        // Clearing actions stops a running bounce, shake or fade. Setting the colour again also
        // replaces any alpha that a fade-out lowered.
        selectedWordLabel.clearActions();
        selectedWordLabel.setColor(WHUColor.SELECTED_WORD_TEXT_COLOR);
        selectedWordLabel.setPosition(getWidth() / 2.0f, getHeight() / 2.0f);
        selectedWordLabel.setText(word);
    }

    public void animateWord(boolean correctWord) {
        if (correctWord) {
            // Captured now, so the bounce runs on the glyph labels present when animateWord is
            // called.
            final List<ScalableLabel> labels = selectedWordLabel.getText();
            // Waits out the staggered bounces. Each glyph takes 0.085 s to recolour, then waits
            // 0.03 s times its position, then bounces for 0.34 s. For 5 letters the wait is 0.15 +
            // 0.525 = 0.675 s, and the last letter finishes at 0.085 + 0.12 + 0.34 = 0.545 s, so
            // the fade starts just after.
            float clearWordAnimationTime = (0.03f * labels.size()) + 0.1f + 0.34f + 0.085f;
            selectedWordLabel.addAction(Actions.sequence(
                    Actions.run(() -> {
                        // Each glyph rises by 30% of the height, drops twice that, then rises
                        // back, ending where it started.
                        final float jumpHeight = getHeight() * 0.3f;
                        float currentDelay = 0.0f;
                        for (final ScalableLabel label : labels) {
                            label.addAction(Actions.sequence(
                                    Actions.color(WHUColor.CORRECT_SELECTED_WORD_TEXT_COLOR, 0.085f),
                                    Actions.delay(currentDelay),
                                    Actions.moveBy(0.0f, jumpHeight, 0.085f),
                                    Actions.moveBy(0.0f, -jumpHeight * 2.0f, 0.17f),
                                    Actions.moveBy(0.0f, jumpHeight, 0.085f)));
                            // The delay grows by 0.03 s per glyph, so the bounce ripples through
                            // the glyphs in list order.
                            currentDelay += 0.03f;
                        }
                    }),
                    Actions.delay(clearWordAnimationTime),
                    Actions.fadeOut(0.17f)
            ));
        } else {
            // The moves are left, right by twice as far, left by twice as far, then right, netting
            // zero. With width 300 the label swings 9 units each side of its start.
            final float shakingDistance = getWidth() * 0.03f;
            selectedWordLabel.addAction(Actions.sequence(
                Actions.run(() -> {
                    // Glyph labels are read when this run action executes, and they recolour in
                    // parallel with the shake.
                    for (final ScalableLabel label : selectedWordLabel.getText()) {
                        label.addAction(Actions.color(WHUColor.INCORRECT_SELECTED_WORD_TEXT_COLOR, 0.085f));
                    }
                }),
                Actions.moveBy(-shakingDistance, 0.0f, 0.085f),
                Actions.moveBy(shakingDistance * 2.0f, 0.0f, 0.085f),
                Actions.moveBy(-shakingDistance * 2.0f, 0.0f, 0.085f),
                Actions.moveBy(shakingDistance, 0.0f, 0.085f),
                Actions.delay(0.2f),
                Actions.fadeOut(0.17f)));
        }
    }

    public void resetWord() {
        // Not preceded by clearActions, so this sequence runs alongside any action still on the
        // label. The text is cleared only once faded out, then colour and full alpha are restored
        // instantly.
        selectedWordLabel.addAction(Actions.sequence(
                Actions.fadeOut(0.0425f),
                Actions.run(() -> selectedWordLabel.setText("")),
                Actions.color(WHUColor.SELECTED_WORD_TEXT_COLOR),
                Actions.alpha(1.0f)));
    }

    private ScalableLabelStyle buildStyle(int labelTextSize, WHUAssetManager assetManager) {
        // One 'W' per allowed letter (6 gives "WWWWWW") serves as the widest word of that length
        // for fitting the font.
        final StringBuilder sb = new StringBuilder();
        for (int i = 0; i < labelTextSize; i++) {
            sb.append("W");
        }
        // The size fitted to this text within the actor's current width and height is used for
        // every word shown later.
        float fontSize = new FontSizeUtils.Builder(assetManager)
                .text(sb.toString())
                .containerSize(getWidth(), getHeight())
                .fontName(WHUConstants.SELECTED_WORD_FONT)
                .calculate();

        return new ScalableLabelStyle.Builder(assetManager)
                .fontName(WHUConstants.SELECTED_WORD_FONT)
                .fontSize(fontSize)
                .build();
    }
}
