/*
 * Builds a horizontal timer widget from shape actors and labels that share one SHRShapeRenderer: a
 * background, a bar background with a bar drawn over it, a bonus caption and a score label. The
 * height follows from the width through the style's aspect ratio, and every child is placed as a
 * fraction of that size. Callers use refreshScore to show the time left, resetBar to animate back
 * to full and updateScoreText to change the score. lastPercentage remembers the fraction last
 * shown so that smooth updates start from it.
 */
package com.quamelio.peak.game.core.view.widget;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.utils.Align;
import com.quamelio.peak.game.core.lib.R;
import com.quamelio.peak.game.core.model.asset.SHRGeneralAssetManager;
import com.quamelio.peak.game.core.utils.ResUtils;
import com.quamelio.peak.game.core.utils.asset.SHRBaseAssetManager;
import com.quamelio.peak.game.core.utils.view.DPUtil;
import com.quamelio.peak.game.core.view.widget.label.ScalableLabel;
import com.quamelio.peak.game.core.view.widget.label.ScalableLabelStyle;
import com.quamelio.peak.game.core.view.widget.shape.LineShapeActor;
import com.quamelio.peak.game.core.view.widget.shape.RoundedLineShapeActor;
import com.quamelio.peak.game.core.view.widget.shape.RoundedRectShapeActor;
import com.quamelio.peak.game.core.view.widget.shape.SHRShapeRenderer;

import e.e.a.j.a.a.t;

// class that represents the timer and score keeping
public class SHRTimer extends Group {
    /**
     * Height-to-width ratios per style: a width of 1000 gives a height of 45 for ROUNDED_CORNERS
     * and 110 for DEFAULT.
     */
    public static final float ROUNDED_CORNERS_ASPECT_RATIO = 45f / 1000f;
    public final static float DEFAULT_ASPECT_RATIO = 110f / 1000f;
    public static final float TEXT_FONT_SIZE = 14f;
    /**
     * Bar start and bar length as fractions of the width; the left-column labels also use
     * LEFT_BAR_X_PERCENTAGE as their width.
     */
    public static final float LEFT_BAR_X_PERCENTAGE = 0.20003258f;
    public static final float LEFT_BAR_WIDTH_PERCENTAGE = 0.7605863f;
    public final Color textColor = new Color(1, 1, 1, 0.5f);
    public final Color backgroundColor = new Color(0.08f, 0.15f, 0.13f, 1f);
    public final Color barBackgroundColor = new Color(0.13f, 0.23f, 0.21f, 1f);
    public final Color barColor = new Color(0.96f, 0.80f, 0f, 1f);

    public RoundedRectShapeActor background;
    public LineShapeActor barBackground;
    public LineShapeActor bar;
    public ScalableLabel scoreLabel;
    public ScalableLabel bonusLabel;

    /**
     * Fraction last passed to refreshScore, or 1 after resetBar; smooth refreshes animate from it.
     */
    public float lastPercentage = 1f;
    /**
     * Base scale multiplied into every bar scale action, so a full bar has scaleX equal to this
     * value.
     */
    public float scale;

    public SHRTimerStyle style;
    public SHRShapeRenderer shapeRenderer;

    public enum SHRTimerStyle {
        DEFAULT, ROUNDED_CORNERS
    }

    public SHRTimer(SHRBaseAssetManager assetManager, float width) {
        this(assetManager, width, SHRTimerStyle.DEFAULT);
    }

    /**
     * Setup order is the draw order: barBackground is added before bar so the bar is drawn on top
     * of it, and both labels come after.
     */
    public SHRTimer(SHRBaseAssetManager assetManager, float width, SHRTimerStyle style) {
        setSize(width, (style == SHRTimerStyle.DEFAULT ? DEFAULT_ASPECT_RATIO
                : ROUNDED_CORNERS_ASPECT_RATIO)
                * width);
        scale = 1f;
        this.style = style;

        shapeRenderer = new SHRShapeRenderer();

        setupBackground();

        setupTimerBarBackground();
        setupTimerBar();

        setupLabel(assetManager);
        setupScore(assetManager);
    }

    private void setupBackground() {
        background = new RoundedRectShapeActor(shapeRenderer);
        background.setPosition(0, 0);
        background.setSize(getWidth(), getHeight());
        background.setRadius(15f);
        background.setColor(backgroundColor);

        addActor(background);
    }


    /**
     * In DEFAULT the score fills the lower half of the left column with its text against the top
     * edge, just under the bonus caption. In ROUNDED_CORNERS it sits to the right, starting at the
     * fraction LEFT_BAR_WIDTH_PERCENTAGE of the width.
     */
    private void setupScore(SHRBaseAssetManager assetManager) {
        BitmapFont scoreFont =
                assetManager.getFont(SHRGeneralAssetManager.GOTHAM_MEDIUM_FONT_FILE, TEXT_FONT_SIZE
                        * DPUtil.screenScale());
        ScalableLabelStyle scoreStyle =
                new ScalableLabelStyle(scoreFont, textColor, TEXT_FONT_SIZE * DPUtil.screenScale());

        scoreLabel = new ScalableLabel(String.valueOf(0), scoreStyle);
        if (style == SHRTimerStyle.DEFAULT) {
            scoreLabel.setPosition(0, 0);
            scoreLabel.setSize(getWidth() * LEFT_BAR_X_PERCENTAGE, getHeight() / 2f);
            scoreLabel.setAlignment(Align.center | Align.top);
        } else {
            scoreLabel.setPosition(getWidth() * LEFT_BAR_WIDTH_PERCENTAGE, 0);
            scoreLabel.setSize(getWidth() * LEFT_BAR_X_PERCENTAGE, getHeight() * 0.8f);
            scoreLabel.setAlignment(Align.right | Align.center);
        }
        addActor(scoreLabel);
    }

    /**
     * Must match setupTimerBarBackground exactly so the bar lies on its background. For DEFAULT
     * with width 1000 and height 110, the line runs from x 200 to about 960.6 at y about 36.7,
     * with a thickness of a third of the height. For ROUNDED_CORNERS with width 1000 and height
     * 45, the padding is 11.25, so the line runs from x 211.25 to about 749.3 at y 27 with
     * thickness 36.
     */
    private void setupTimerBar() {
        float x = getWidth() * LEFT_BAR_X_PERCENTAGE;
        float width = getWidth() * LEFT_BAR_WIDTH_PERCENTAGE;

        if (style == SHRTimerStyle.DEFAULT) {
            bar = new LineShapeActor(shapeRenderer);
            bar.setPosition(getX() + x, getY() + getHeight() / 3f);
            bar.setPosition2(bar.getX() + width, bar.getY());
            bar.setLineWidth(getHeight() / 3f);
        } else {
            float padding = getHeight() / 4f;
            bar = new RoundedLineShapeActor(shapeRenderer);
            bar.setPosition(getX() + x + padding, getY() + getHeight() / 2f + getHeight() * 0.10f);
            bar.setPosition2(bar.getX() + width - padding * 2f - x, bar.getY());
            bar.setLineWidth(getHeight() * 0.8f);
        }
        bar.setColor(barColor);

        addActor(bar);
    }

    /**
     * Same geometry as setupTimerBar; only the actor's color differs.
     */
    private void setupTimerBarBackground() {
        float x = getWidth() * LEFT_BAR_X_PERCENTAGE;
        float width = getWidth() * LEFT_BAR_WIDTH_PERCENTAGE;

        if (style == SHRTimerStyle.DEFAULT) {
            barBackground = new LineShapeActor(shapeRenderer);
            barBackground.setPosition(getX() + x, getY() + getHeight() / 3f);
            barBackground.setPosition2(barBackground.getX() + width, barBackground.getY());
            barBackground.setLineWidth(getHeight() / 3f);
        } else {
            float padding = getHeight() / 4f;
            barBackground = new RoundedLineShapeActor(shapeRenderer);
            barBackground.setPosition(getX() + x + padding, getY() + getHeight() / 2f + getHeight()
                    * 0.10f);
            barBackground.setPosition2(barBackground.getX() + width - padding * 2f - x,
                    barBackground.getY());
            barBackground.setLineWidth(getHeight() * 0.8f);
        }
        barBackground.setColor(barBackgroundColor);

        addActor(barBackground);
    }

    /**
     * In DEFAULT the caption fills the upper half of the left column with its text against the
     * bottom edge, so it stacks above the score. In ROUNDED_CORNERS it is left-aligned at the
     * start of the row. The text comes from the bonus_label string resource.
     */
    public void setupLabel(SHRBaseAssetManager assetManager) {
        // label setup
        BitmapFont labelFont =
                assetManager.getFont(SHRGeneralAssetManager.GOTHAM_LIGHT_FONT_FILE, TEXT_FONT_SIZE
                        * DPUtil.screenScale());
        ScalableLabelStyle labelStyle =
                new ScalableLabelStyle(labelFont, textColor, TEXT_FONT_SIZE * DPUtil.screenScale());
        bonusLabel =
                new ScalableLabel(ResUtils.getStringResource(assetManager.getContext(),
                                R.string.bonus_label), labelStyle);
        if (style == SHRTimerStyle.DEFAULT) {
            bonusLabel.setPosition(0, getHeight() / 2f);
            bonusLabel.setSize(getWidth() * LEFT_BAR_X_PERCENTAGE, getHeight() / 2f);
            bonusLabel.setAlignment(Align.center | Align.bottom);
        } else {
            bonusLabel.setPosition(0, 0f);
            bonusLabel.setSize(getWidth() * LEFT_BAR_X_PERCENTAGE, getHeight() * 0.8f);
            bonusLabel.setAlignment(Align.left | Align.center);
        }
        addActor(bonusLabel);
    }

    public void changeBackgroundColorTo(Color color) {
        background.setColor(color);
    }

    public void changeBarBackgroundColorTo(Color color) {
        barBackground.setColor(color);
    }

    public void changeBarColorTo(Color color) {
        bar.setColor(color);
    }

    public void changeTextColorTo(Color color) {
        scoreLabel.setFontColor(color);
        bonusLabel.setFontColor(color);
    }

    // returns percentage of time left
    public float getPercentage() {
        return lastPercentage;
    }

    // returns the score
    public int getScore() {
        // Parses the label text, so it relies on the text being an integer, as written by
        // updateScoreText and the initial 0.
        return Integer.parseInt(scoreLabel.getText().toString());
    }

    // scales the bar to the given percentage, animated over one second if smooth is true
    public void refreshScore(float percentage, boolean smooth) {
        // Drops earlier bar actions, including a running resetBar, so only this update drives the
        // scale.
        bar.clearActions();

        if (smooth) {
            // Both actions start on the same frame and run in the order added: the zero-length one
            // first snaps scaleX back to the last shown fraction, then the one-second one starts
            // from there. With scale 1, lastPercentage 0.8 and percentage 0.5, the bar jumps to
            // 0.8 and shrinks to 0.5.
            bar.addAction(Actions.scaleTo(scale * lastPercentage, scale, 0f));
            bar.addAction(Actions.scaleTo(scale * percentage, scale, 1f));
        } else {
            bar.setScaleX(scale * percentage);
        }

        lastPercentage = percentage;
    }

    // animates the bar back to full over the given duration
    public void resetBar(float maxTime) {
        resetBar(maxTime, null);
    }

    public void revertBarToOriginalColor() {
        bar.setColor(barColor);
    }

    // updates the score text
    public void updateScoreText(int score) {
        scoreLabel.setText(String.valueOf(score));
    }

    /**
     * Animates the bar to scale on both axes over maxTime and only then runs onCompleteAction if
     * one is given; existing bar actions are not cleared. lastPercentage becomes 1 at once, before
     * the animation ends.
     */
    public void resetBar(float maxTime, t onCompleteAction) {
        // A SequenceAction, so the optional action waits for the scale action to finish.
        ParallelAction sequence = new SequenceAction();

        sequence.addAction(Actions.scaleTo(scale, scale, maxTime));
        if (onCompleteAction != null) sequence.addAction(onCompleteAction);

        bar.addAction(sequence);

        lastPercentage = 1f;
    }
}
