package com.quamelio.peak.common.games.view.widget;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.utils.Align;
import com.quamelio.peak.common.games.R;
import com.quamelio.peak.common.games.model.asset.SHRGeneralAssetManager;
import com.quamelio.peak.common.games.utils.ResUtils;
import com.quamelio.peak.common.games.utils.asset.SHRBaseAssetManager;
import com.quamelio.peak.common.games.utils.view.DPUtil;
import com.quamelio.peak.common.games.view.widget.label.ScalableLabel;
import com.quamelio.peak.common.games.view.widget.label.ScalableLabelStyle;
import com.quamelio.peak.common.games.view.widget.shape.LineShapeActor;
import com.quamelio.peak.common.games.view.widget.shape.RoundedLineShapeActor;
import com.quamelio.peak.common.games.view.widget.shape.RoundedRectShapeActor;
import com.quamelio.peak.common.games.view.widget.shape.SHRShapeRenderer;

/**
 * Timer widget: a rounded background, a bar track, a bar that is scaled horizontally to show the
 * remaining fraction, and "bonus" and score labels. All layout is fixed at construction from the
 * given width.
 */
public class SHRTimer extends Group {
    public static final float DEFAULT_ASPECT_RATIO = 0.11f; /* Ratio of the width, used to set the height */
    public static final float ROUNDED_CORNERS_ASPECT_RATIO = 0.045f; /* Ratio of the width, used to set the height */
    private static final float LEFT_BAR_WIDTH_PERCENTAGE = 0.7605863f; /*
																			 * Ratio of the width
																			 * not taken by the
																			 * 'Bonus' label
																			 */
    private static final float LEFT_BAR_X_PERCENTAGE = 0.20003258f; /* X position, relative to the container */
    private static final float TEXT_FONT_SIZE = 14.0f; /* Absolute font size for the timer labels */
    /*
     * Text and background colors for the timer
     */
    private final Color textColor = new Color(1f, 1f, 1f, 0.5f);
    private final Color backgroundColor = new Color(0.08f, 0.15f, 0.13f, 1);
    private final Color barBackgroundColor = new Color(0.13f, 0.23f, 0.21f, 1);
    private final Color barColor = new Color(0.96f, 0.80f, 0.0f, 1.0f);
    /**
     * Starts at 1 to match the bar, which is created at full scale.
     */
    private float lastPercentage = 1;
    /** Actors that make up the timer */
    private RoundedRectShapeActor background;
    protected LineShapeActor bar;
    private LineShapeActor barBackground;
    protected ScalableLabel scoreLabel;
    protected ScalableLabel bonusLabel;
    /** Size scale */
    private float scale;
    private SHRShapeRenderer shapeRenderer;
    private SHRTimerStyle style;
    /** Scale of the label fonts */
    private int screenScale;

    /**
     * Create a timer and its label
     *
     * @param assetManager asset manager to look up assets
     * @param width        width of this actor
     */
    public SHRTimer(SHRBaseAssetManager assetManager, float width) {
        this(assetManager,width,SHRTimerStyle.DEFAULT);
    }

    /**
     * A DEFAULT timer whose labels are sized for the given screen scale (DPUtil.screenScaleFor of the
     * game area) rather than the whole screen's.
     */
    public SHRTimer(SHRBaseAssetManager assetManager, float width, int screenScale) {
        this(assetManager, width, SHRTimerStyle.DEFAULT, screenScale);
    }

    public SHRTimer(SHRBaseAssetManager assetManager, float width, SHRTimerStyle timerstyle) {
        this(assetManager, width, timerstyle, DPUtil.screenScale());
    }

    private SHRTimer(SHRBaseAssetManager assetManager, float width, SHRTimerStyle timerstyle, int screenScale) {
        this.screenScale = screenScale;
        // Height follows from width. For example, a width of 600 gives a height of 66 in DEFAULT
        // style or 27 in ROUNDED_CORNERS style.
        setSize(width, width * (timerstyle == SHRTimerStyle.DEFAULT ? DEFAULT_ASPECT_RATIO : ROUNDED_CORNERS_ASPECT_RATIO));
        this.scale = 1f;
        this.style = timerstyle;

        // One renderer is shared by the background, track and bar.
        shapeRenderer = new SHRShapeRenderer();

        // Setup the background
        setupBackground();
        // Setup the timer bar background
        setupTimerBarBackground();
        // Setup the timer bar
        setupTimerBar();
        // Setup the bonus label
        setupLabel(assetManager);
        // Setup the score label
        setupScore(assetManager);
    }

    private void setupBackground() {
        // Create the background actor
        background = new RoundedRectShapeActor(shapeRenderer);
        background.setPosition(0, 0);
        background.setSize(getWidth(), getHeight());
        background.setRadius(15f);
        background.setColor(backgroundColor);

        // Add it to the container
        addActor(background);
    }

    private void setupTimerBarBackground() {
        float lw = LEFT_BAR_X_PERCENTAGE * getWidth();
        float barWidth = LEFT_BAR_WIDTH_PERCENTAGE * getWidth();

        // DEFAULT style: the track starts at 20% of the width, is about 76% of the width long, and
        // sits one third of the height up with a thickness of one third of the height.
        if (style == SHRTimer.SHRTimerStyle.DEFAULT) {
            barBackground = new LineShapeActor(shapeRenderer);
            barBackground.setPosition(getX() + lw, getY() + (getHeight() / 3.0f));
            barBackground.setPosition2(barBackground.getX() + barWidth, barBackground.getY());
            barBackground.setLineWidth(getHeight() / 3.0f);

        } else { //Rounded corners
            // Rounded style: the line is inset by the cap radius (a quarter of the height) and
            // centred vertically. For example, at width 600 and height 27 the radius is 6.75 and
            // the line runs from about x 126.8 to x 449.6.
            float radius = getHeight() / 4.0f;
            barBackground = new RoundedLineShapeActor(shapeRenderer);
            barBackground.setPosition(getX() + lw + radius, getY() + (getHeight() / 2.0f));
            barBackground.setPosition2(barBackground.getX() + barWidth - radius * 2 - lw, barBackground.getY());
            barBackground.setLineWidth(0.8f * getHeight());
        }

        // Set the color
        barBackground.setColor(barBackgroundColor);

        // Add it to the container
        addActor(barBackground);
    }

    /**
     * Uses exactly the same geometry as the track, so at scale 1 the bar covers the track
     * completely.
     */
    private void setupTimerBar() {
        float lw = LEFT_BAR_X_PERCENTAGE * getWidth();
        float barWidth = LEFT_BAR_WIDTH_PERCENTAGE * getWidth();

        if (style == SHRTimer.SHRTimerStyle.DEFAULT) {
            // Create the bar actor
            bar = new LineShapeActor(shapeRenderer);
            bar.setPosition(getX() + lw, getY() + (getHeight() / 3.0f));
            bar.setPosition2(bar.getX() + barWidth, bar.getY());
            bar.setLineWidth(getHeight() / 3.0f);

        } else { // Rounded corners
            float radius = getHeight() / 4.0f;

            // Create the bar actor
            bar = new RoundedLineShapeActor(shapeRenderer);
            bar.setPosition(getX() + lw + radius, getY() + (getHeight() / 2.0f));
            bar.setPosition2(bar.getX() + barWidth - radius * 2 - lw, bar.getY());
            bar.setLineWidth(0.8f * getHeight());
        }

        // Set the color
        bar.setColor(barColor);

        // Add it to the container
        addActor(bar);
    }

    protected void setupLabel(SHRBaseAssetManager assetManager) {
        // Get the gotham light font
        BitmapFont lightFont = assetManager.getFont(SHRGeneralAssetManager.GOTHAM_LIGHT_FONT_FILE, TEXT_FONT_SIZE * screenScale);
        // Create the container label
        ScalableLabelStyle containerStyle =
                new ScalableLabelStyle(lightFont, textColor, TEXT_FONT_SIZE * screenScale);
        String bonus = ResUtils.getStringResource(assetManager.getContext(), R.string.bonus_label);
        bonusLabel = new ScalableLabel(bonus, containerStyle);

        // DEFAULT style stacks "bonus" above the score in the left 20% column. Rounded style puts
        // "bonus" at the left and the score at the right end.
        if (style == SHRTimer.SHRTimerStyle.DEFAULT) {
            // Set up the bonus label (left)
            bonusLabel.setPosition(0, getHeight() / 2.0f);
            bonusLabel.setSize(LEFT_BAR_X_PERCENTAGE * getWidth(), getHeight() / 2.0f);
            bonusLabel.setAlignment(Align.center | Align.bottom);
        } else { //Rounded corners
            float radius = getHeight();
            bonusLabel.setPosition(radius / 4.0f, getHeight() * 0.1f);
            bonusLabel.setSize(LEFT_BAR_X_PERCENTAGE * getWidth(), 0.8f * getHeight());
            bonusLabel.setAlignment(Align.center | Align.left);
        }
        addActor(bonusLabel);
    }

    private void setupScore(SHRBaseAssetManager assetManager) {
        // Get the gotham medium font
        BitmapFont mediumFont = assetManager.getFont(SHRGeneralAssetManager.GOTHAM_MEDIUM_FONT_FILE, TEXT_FONT_SIZE * screenScale);
        // Create the container label
        ScalableLabelStyle containerStyle =
                new ScalableLabelStyle(mediumFont, textColor, TEXT_FONT_SIZE * screenScale);

        scoreLabel = new ScalableLabel(String.valueOf(0), containerStyle);

        if (style == SHRTimer.SHRTimerStyle.DEFAULT) {
            // Set up the score label
            scoreLabel.setPosition(0, 0);
            scoreLabel.setSize(LEFT_BAR_X_PERCENTAGE * getWidth(), getHeight() / 2.0f);
            scoreLabel.setAlignment(Align.center | Align.top);
        } else { //Rounded corners
            scoreLabel.setPosition(LEFT_BAR_WIDTH_PERCENTAGE * getWidth(), getHeight() * 0.1f);
            scoreLabel.setSize(LEFT_BAR_X_PERCENTAGE * getWidth(), 0.8f * getHeight());
            scoreLabel.setAlignment(Align.center | Align.right);
        }

        addActor(scoreLabel);
    }

    /**
     * Percentage is the bar's horizontal scale, with 1 meaning full and 0 hiding the bar. When
     * animated, the bar snaps to the last value and then tweens to the new one over 1 second.
     * Visibility is updated only once the tween ends.
     */
    public void refreshScore(float percentage, boolean animated) {
        // Drops any running refresh or reset tween so two scale actions never compete.
        bar.clearActions();
        if (animated) {
            // Creates a fake fill animation
            bar.addAction(Actions.scaleTo(scale * lastPercentage, scale, 0));
            bar.addAction(Actions.sequence(Actions.scaleTo(scale * percentage, scale, 1),
                    Actions.run(() -> bar.setVisible(percentage > 0))));
        } else {
            bar.setScaleX(scale * percentage);
            bar.setVisible(percentage > 0);
        }

        // Recorded immediately, so getPercentage reports the target even while the tween is still
        // running.
        this.lastPercentage = percentage;
    }

    public void resetBar(float duration) {
        resetBar(duration, null);
    }

    /**
     * Tweens the bar back to full over the given duration, then runs the optional action. Existing
     * actions are not cleared, so a refresh tween still in progress runs alongside this one.
     */
    public void resetBar(float duration, RunnableAction runnableAction) {
        SequenceAction seq = new SequenceAction();
        seq.addAction(Actions.scaleTo(scale, scale, duration));
        if (runnableAction != null) {
            seq.addAction(runnableAction);
        }
        bar.addAction(seq);
        // The bar is shown at once because the target scale is non-zero.
        bar.setVisible(scale > 0);
        lastPercentage = 1;
    }

    /**
     * Updates the score text
     */
    public void updateScoreText(int score) {
        scoreLabel.setText(String.valueOf(score));
    }

    /**
     * Reads the number back from the label text. This throws NumberFormatException if the text is
     * not a plain integer, as written by updateScoreText.
     */
    public int getScore() {
        return Integer.parseInt(scoreLabel.getText().toString());
    }

    /**
     * Returns the last percentage set
     *
     * @return last percetange
     */
    public float getPercentage() {
        return lastPercentage;
    }

    public void changeBarColorTo(Color color) {
        bar.setColor(color);
    }

    public void changeBarBackgroundColorTo(Color color) {
        barBackground.setColor(color);
    }

    public void changeBackgroundColorTo(Color color) {
        background.setColor(color);
    }

    public void changeTextColorTo(Color color) {
        scoreLabel.setFontColor(color);
        bonusLabel.setFontColor(color);
    }

    public void revertBarToOriginalColor() {
        bar.setColor(barColor);
    }

    public enum SHRTimerStyle {
        DEFAULT, ROUNDED_CORNERS
    }


}
