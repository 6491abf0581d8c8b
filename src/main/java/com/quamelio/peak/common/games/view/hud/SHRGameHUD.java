/*
 * Builds and runs an in-game HUD bar as a libGDX scene2d Table. A translucent background is drawn
 * with a ShapeRenderer beneath a row of cells, and the build methods append those cells in
 * whatever order the caller invokes them. Each frame, act polls the game session to refresh the
 * timers and plays a countdown tick as time falls below the endTimer threshold. Score, streak,
 * rounds and custom text are pushed in by the caller through the update methods, which dereference
 * the widget their build method created, so the matching build must run first. Safe-area insets
 * are stored so a resize can reapply the top offset, and dispose releases the renderer.
 */
package com.quamelio.peak.common.games.view.hud;

import android.util.Log;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.Scaling;
import com.quamelio.peak.common.games.R;
import com.quamelio.peak.common.games.model.asset.SHRGeneralAssetManager;
import com.quamelio.peak.common.games.model.game.session.SHRBaseGameSession;
import com.quamelio.peak.common.games.utils.asset.SHRBaseAssetManager;
import com.quamelio.peak.common.games.utils.view.DPUtil;
import com.quamelio.peak.common.games.utils.view.Formatter;
import com.quamelio.peak.common.games.utils.view.Point;
import com.quamelio.peak.common.games.utils.view.Size;
import com.quamelio.peak.common.games.view.game.scene.SHRBaseGameScene;
import com.quamelio.peak.common.games.view.game.scene.SHRGameSceneStatus;
import com.quamelio.peak.common.games.view.widget.label.ScalableLabel;
import com.quamelio.peak.common.games.view.widget.label.ScalableLabelStyle;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SHRGameHUD extends Table implements Disposable {

    private final static Color HUD_LABEL_COLOR = new Color(1.0f,1.0f,1.0f, 1.0f);
    private final static Color HUD_VALUE_COLOR = new Color(0.98f,0.80f,0.00f, 1.0f);
    private final static Color HUD_SEPARATOR_COLOR = new Color(1.0f,1.0f,1.0f, 0.15f);
    /**
     * Eight density-independent pixels converted to screen pixels, used as the horizontal padding
     * around most cells.
     */
    public static final float HUD_PADDING = DPUtil.dp2px(8);

    private BitmapFont labelFont;
    private BitmapFont valueFont;

    private SHRBaseGameScene gameScene;
    private SHRBaseAssetManager assetManager;
    private SHRBaseGameSession gameSession;
    private Point origin;
    private Size size;
    private ShapeRenderer renderer;

    /**
     * Starts as 40% black; draw multiplies its alpha by parentAlpha, so the bar fades together
     * with its parent.
     */
    private Color backgroundColor;

    private ScalableLabel scoreIndicator;
    /**
     * Scale captured at build time, so the score pulse always returns to this value rather than to
     * a mid-animation scale.
     */
    private float scoreInitialScaleX;
    private float scoreInitialScaleY;

    private ScalableLabel timerIndicator;
    private float timerInitialScaleX;
    private float timerInitialScaleY;
    private ScalableLabel roundTimerIndicator;

    private ScalableLabel multiplierIndicator;
    private SpriteDrawable streakIndicatorActive;
    private SpriteDrawable streakIndicatorInactive;
    /**
     * Holds one image per step of the session's max streak; index i shows the active sprite when i
     * is less than the current streak.
     */
    private List<Image> streakIndicators;

    private Image pauseButton;

    private ScalableLabel roundsIndicator;

    private ScalableLabel customTextLabel;
    private SHRSeparatorHUD customTextSeparator;

    /**
     * Countdown threshold compared with the session's time left and lowered by 1000 on each tick;
     * both updateTimer and updateRoundTimer read and lower this one field, and resetEndTimer
     * restores it.
     */
    private long endTimer;

    /**
     * Non-null once the right-edge cell exists, which keeps finalizeRightCluster from adding a
     * second one.
     */
    private Cell<?> rightEdgeCell;

    /**
     * The stored insets are in pixels; safeTop moves the bar down, and the other three become
     * table padding.
     */
    private float safeLeft = 0;
    private float safeTop = 0;
    private float safeRight = 0;
    private float safeBottom = 0;

    /**
     * The scene must already provide its asset manager and game session, because both are read
     * here along with the two size-14 fonts.
     */
    public SHRGameHUD(SHRBaseGameScene aGameScene, Point anOrigin, Size someSize) {
        super();
        backgroundColor = new Color(0.0f,0.0f,0.0f,0.4f);
        gameScene = aGameScene;
        assetManager = gameScene.getAssetManager();
        gameSession = gameScene.getGameSession();
        origin = anOrigin;
        size = someSize;
        setBounds(origin.x,origin.y,size.w,size.h);
        // Aligns the row of cells to the left edge when the cells do not fill the full width.
        left();
        renderer = new ShapeRenderer();
        labelFont = assetManager.getFont(SHRGeneralAssetManager.GUI_IN_GAME_HUD_LABEL_FONT,14);
        valueFont = assetManager.getFont(SHRGeneralAssetManager.GUI_IN_GAME_HUD_VALUE_FONT,14);
    }

    /**
     * Adds a square cell whose side equals the bar height; tapping it asks the scene to pause with
     * animation.
     */
    public void buildPauseButton()
    {

        TextureAtlas atlas = assetManager.get("drawable/GUISharedResources.atlas/pack.atlas", TextureAtlas.class);
        TextureAtlas.AtlasRegion region = atlas.findRegion("GUIInGameHudPauseButton");
        pauseButton = new Image(region);
        pauseButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                gameScene.pauseGameAnimated(true);
            }
        });

        float padding = HUD_PADDING;
        add(pauseButton).width(size.h).height(size.h).padRight(padding).padLeft(padding);
    }

    public void buildStreakIndicator()
    {
        // The empty cell expands to take up the free width, which pushes the streak pips and
        // multiplier toward the next cells.
        add().expandX();

        streakIndicators = new ArrayList<Image>();

        TextureAtlas atlas = assetManager.get("drawable/GUISharedResources.atlas/pack.atlas", TextureAtlas.class);
        streakIndicatorActive = new SpriteDrawable(new Sprite(atlas.findRegion("GUIInGameHudStreakSymbolActive")));

        streakIndicatorInactive = new SpriteDrawable(new Sprite(atlas.findRegion("GUIInGameHudStreakSymbolInactive")));

        // The count comes from the session's maxStreak and is re-evaluated on each loop pass;
        // every pip starts inactive.
        for (int i = 0; i < gameSession.maxStreak(assetManager.getContext()); i++) {
            Image streakIndicator = new Image(streakIndicatorInactive);
            streakIndicators.add(streakIndicator);
            streakIndicator.setScaling(Scaling.fit);
            // The right spacing uses a third of the image's natural width, while the cell itself
            // is a quarter of the bar height square.
            add(streakIndicator).spaceRight(streakIndicator.getWidth()/3).width(size.h/4).height(size.h/4).center();
        }
        multiplierIndicator = new ScalableLabel("\u00d71",new ScalableLabelStyle(valueFont,HUD_VALUE_COLOR,14.0f));
        multiplierIndicator.setAlignment(Align.right);
        float padEnd = HUD_PADDING;

        // The column width is measured from the two-digit text "×10", so the multiplier cell keeps
        // its width when the value changes from ×9 to ×10.
        float maxIndicatorTextWidth = new ScalableLabel("\u00d710",new ScalableLabelStyle(valueFont,HUD_VALUE_COLOR,14.0f)).getPrefWidth();

        add(multiplierIndicator).width(maxIndicatorTextWidth).padLeft(padEnd);
    }

    public void buildSpacer()
    {
        add().expandX();
    }

    public void buildTimerIndicator()
    {
        // The timer starts with the text "00:00"; its initial scale is recorded for the pulse in
        // animateUpdateTimer.
        timerIndicator = new ScalableLabel("00:00", new ScalableLabelStyle(valueFont,HUD_VALUE_COLOR,14.0f));
        timerIndicator.setAlignment(Align.center);
        timerInitialScaleX = timerIndicator.getScaleX();
        timerInitialScaleY = timerIndicator.getScaleY();

        // The fixed cell width is measured from the sample text "44:44", so the label does not
        // change width as the digits change each second.
        float labelWidth = new ScalableLabel("44:44", new ScalableLabelStyle(valueFont, HUD_VALUE_COLOR, 14.0f)).getPrefWidth();
        add(timerIndicator).width(labelWidth);

        // Arms the countdown threshold, which the timer updates in act depend on.
        resetEndTimer();
    }

    public void buildRoundTimerIndicator()
    {
        roundTimerIndicator = new ScalableLabel("00:00", new ScalableLabelStyle(valueFont,HUD_VALUE_COLOR,14.0f));
        roundTimerIndicator.setAlignment(Align.center);

        float labelWidth = new ScalableLabel("44:44", new ScalableLabelStyle(valueFont, HUD_VALUE_COLOR, 14.0f)).getPrefWidth();
        add(roundTimerIndicator).width(labelWidth);
        resetEndTimer();
    }

    public void buildRoundsIndicator()
    {
        roundsIndicator = new ScalableLabel("1", new ScalableLabelStyle(valueFont,HUD_VALUE_COLOR,14.0f));
        add(roundsIndicator);
        // The total is read once at build time; later changes to the session's round count are not
        // reflected here.
        ScalableLabel roundsTotalIndicator = new ScalableLabel("/" + gameSession.getTotalNumberOfRounds(), new ScalableLabelStyle(labelFont,HUD_LABEL_COLOR,14.0f));
        add(roundsTotalIndicator);
    }

    public void buildSeparator()
    {
        // The separator is as tall as the bar and is drawn in 15% white.
        SHRSeparatorHUD separator = new SHRSeparatorHUD(size.h);
        separator.setColor(HUD_SEPARATOR_COLOR);
        float padding = HUD_PADDING;
        add(separator).padLeft(padding).padRight(padding);
    }

    public void buildScoreIndicator()
    {
        ScalableLabel scoreLabel = new ScalableLabel(assetManager.getContext().getResources().getString(R.string.game_hud_score_label),new ScalableLabelStyle(labelFont,HUD_LABEL_COLOR,14.0f));
        add(scoreLabel);

        scoreIndicator = new ScalableLabel("0", new ScalableLabelStyle(valueFont,HUD_VALUE_COLOR,14.0f));
        // The origin is taken from the size of the initial "0"; updateScore later recenters it
        // before each pulse.
        float xOffset = scoreIndicator.getWidth()/2;
        float yOffset = scoreIndicator.getHeight()/2;
        scoreIndicator.setOrigin(xOffset, yOffset);
        scoreIndicator.setAlignment(Align.right);
        scoreInitialScaleX = scoreIndicator.getScaleX();
        scoreInitialScaleY = scoreIndicator.getScaleY();

        float padStart = HUD_PADDING;
        // The reserved width fits five digits at the value font.
        float maxScoreLabelWidth = new ScalableLabel("88888", new ScalableLabelStyle(valueFont, HUD_VALUE_COLOR, 14.0f)).getPrefWidth() * 1.2f; // +20% for animation
        add(scoreIndicator).width(maxScoreLabelWidth).padLeft(padStart).right();
    }

    public void buildCustomText()
    {
        // Calling this again removes the previous label before a fresh one is added.
        if (customTextLabel != null) customTextLabel.remove();

        customTextLabel = new ScalableLabel("",new ScalableLabelStyle(labelFont,HUD_LABEL_COLOR,14.0f));
        customTextLabel.setAlignment(Align.right);
        float padding = HUD_PADDING;
        add(customTextLabel).padLeft(padding).padRight(padding);
        customTextSeparator = new SHRSeparatorHUD(size.h);
        // The separator starts out invisible and only becomes visible once updateCustomText
        // receives non-empty text.
        customTextSeparator.setColor(Color.CLEAR);
        add(customTextSeparator).padLeft(padding).padRight(padding);
    }

    /**
     * Adds, once, an empty padded cell that holds the right edge of the HUD.
     */
    public void finalizeRightCluster(){
        if(rightEdgeCell == null){
            Actor dummyActor = new Actor();
            rightEdgeCell = add(dummyActor).padRight(20);
        }
    }

    public void resetEndTimer()
    {
        // With steps of 1000, the first tick happens when time left drops below 6000, and the
        // ticks repeat at 5000, 4000 and so on.
        endTimer = 6000;
    }

    @Override
    public void act(float delta) {
        // Running queued actions first lets delayed streak changes and pulses advance before the
        // timers are refreshed.
        super.act(delta);

        if(this.gameSession.shouldDisplayTimer()) {
            this.updateTimer();
        }

        if(this.gameSession.shouldDisplayRoundTimer()) {
            this.updateRoundTimer();
        }
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // SpriteBatch and ShapeRenderer can't be used the same time
        batch.end();

        // Blending must be on for the background's alpha to show; it is switched off again before
        // the batch resumes.
        Gdx.gl.glEnable(GL20.GL_BLEND);
        Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);

        // Copying the batch matrices makes the rectangle land in the same coordinates as the child
        // actors.
        renderer.setProjectionMatrix(batch.getProjectionMatrix());
        renderer.setTransformMatrix(batch.getTransformMatrix());
        renderer.begin(ShapeRenderer.ShapeType.Filled);
        renderer.setColor(backgroundColor.r,backgroundColor.g,backgroundColor.b, backgroundColor.a * parentAlpha);
        renderer.rect(getX(),getY(),getWidth(),getHeight());
        renderer.end();

        Gdx.gl.glDisable(GL20.GL_BLEND);

        batch.begin();

        // Children are drawn after the background, so they appear on top of it.
        super.draw(batch, parentAlpha);
    }

    public Actor getScoreIndicator() {
        return scoreIndicator;
    }

    /**
     * The shown score always comes from the session; delta only drives the floating label, which
     * gets a "+" only when delta is positive, so 5 shows "+5" and -3 shows "-3". Nothing happens
     * if the score indicator was never built.
     */
    public void updateScore(boolean animateDelta, long delta)
    {
        if(scoreIndicator != null)
        {
            scoreIndicator.setText(String.valueOf(gameSession.getCurrentScore()));
            if (animateDelta && delta != 0) {
                String scoreDelta = delta > 0 ? "+" + delta : String.valueOf(delta);
                // The floating delta label uses a larger, size-44 value font.
                BitmapFont valueFont = assetManager.getFont(SHRGeneralAssetManager.GUI_IN_GAME_HUD_VALUE_FONT, 44);
                ScalableLabel deltaLabel = new ScalableLabel(scoreDelta, new ScalableLabelStyle(valueFont, HUD_LABEL_COLOR, 14.0f));
                deltaLabel.setAlignment(Align.right);
                deltaLabel.setWidth(scoreIndicator.getWidth());
                // The label starts 40 dp plus half its height below the score, then rises 40 dp in
                // 0.3 s.
                deltaLabel.setPosition(
                    scoreIndicator.getX(),
                    scoreIndicator.getY() - DPUtil.dp2px(40f) - deltaLabel.getHeight() / 2);

                deltaLabel.addAction(
                    Actions.sequence(
                        Actions.moveBy(0, DPUtil.dp2px(40f), 0.3f),
                        Actions.run(()->{
                            // Setting the origin to the center makes the 1.2× pulse grow outward
                            // from the middle of the score.
                            scoreIndicator.setOrigin(Align.center);
                            scoreIndicator.addAction(
                                Actions.sequence(
                                        Actions.scaleTo(scoreInitialScaleX * 1.2f, scoreInitialScaleY * 1.2f, 0.1f),
                                        Actions.scaleTo(scoreInitialScaleX, scoreInitialScaleY, 0.1f)
                                )
                            );
                        }),
                        Actions.removeActor()
                    )
                );
                // Adding the label to the score's parent puts it in the same coordinate space as
                // the score's position.
                scoreIndicator.getParent().addActor(deltaLabel);
            }
        }
    }

    public void updateTimer()
    {
        long currentTimeLeft = gameSession.timeLeft();
        // Ticks are gated on the playing status, so the threshold is not lowered while paused.
        // Each frame lowers the threshold by at most 1000, so if time left jumps from 6500 to 3500
        // the ticks catch up one per frame: at 5000, 4000 and then 3000.
        if (currentTimeLeft < endTimer && gameScene.getStatus() == SHRGameSceneStatus.SHRGameSceneStatusPlaying)
        {
            endTimer -= 1000;
            Sound outroSound = assetManager.get("audio/GUIOutroCountDown.wav", Sound.class);
            SHRBaseGameScene.playSound(outroSound);
        }

        // The text is rewritten every frame, whether or not a tick played.
        timerIndicator.setText(Formatter.formatTime(currentTimeLeft));
    }

    public void updateRoundTimer()
    {
        long currentRoundTimeLeft = gameSession.roundTimeLeft();
        if (currentRoundTimeLeft < endTimer && gameScene.getStatus() == SHRGameSceneStatus.SHRGameSceneStatusPlaying)
        {
            endTimer -= 1000;
            Sound outroSound = assetManager.get("audio/GUIOutroCountDown.wav", Sound.class);
            SHRBaseGameScene.playSound(outroSound);
        }

        // A negative round time hides the label; the visibility only flips when it actually needs
        // to change.
        if(currentRoundTimeLeft < 0 && roundTimerIndicator.isVisible()) {
            roundTimerIndicator.setVisible(false);
        }
        else if(currentRoundTimeLeft >= 0 && !roundTimerIndicator.isVisible()) {
            roundTimerIndicator.setVisible(true);
        }

        roundTimerIndicator.setText(Formatter.formatTime(currentRoundTimeLeft));
    }

    /**
     * Defaults to running = true, which enables the full-streak delay.
     */
    public void updateStreak(int currentIteration) {
        updateStreak(currentIteration, true);
    }

    /**
     * Pips and multiplier all change after the same delay, so they switch together. For example,
     * with four pips and a streak of 4 while running, they change after 15 frame durations; with a
     * streak of 2, pips 0 and 1 turn active and pips 2 and 3 inactive with no delay. The actions
     * still run on the next act pass.
     */
    public void updateStreak(int currentIteration, boolean running)
    {
        int streak = gameSession.streakForRound(currentIteration);
        int multiplier = gameSession.multiplierForRound(currentIteration);

        float delay = 0.0f;
        if (streak == streakIndicators.size() && running) {
            delay = gameScene.getFrameDuration() * 15.0f;
        }

        for (int i = 0; i < streakIndicators.size(); ++i) {
            Image indicator = streakIndicators.get(i);
            if (i < streak) {
                indicator.addAction(Actions.sequence(Actions.delay(delay), Actions.run(() -> indicator.setDrawable(streakIndicatorActive))));
            } else {
                indicator.addAction(Actions.sequence(Actions.delay(delay), Actions.run(() -> indicator.setDrawable(streakIndicatorInactive))));
            }
        }

        multiplierIndicator.addAction(Actions.sequence(Actions.delay(delay), Actions.run(() -> {
            multiplierIndicator.setText("\u00d7" + multiplier);
        })));
    }

    public void updateRounds() {

        // Once every round is finished, the label is left showing the total instead of total + 1.
        // For example, with 5 rounds, 4 finished shows "5", and 5 finished leaves it unchanged.
        if (gameSession.finishedRounds() >= gameSession.getTotalNumberOfRounds()) {
            return;
        }

        roundsIndicator.setText(String.valueOf(gameSession.finishedRounds() + 1));
    }

    public void updateCustomText(String text, boolean animateIn)
    {
        // The text must not be null, because isEmpty is called on it below; buildCustomText must
        // have run first.
        customTextLabel.setText(text);
        // When animateIn is true, the label switches to the highlighted value font and color;
        // otherwise it uses the plain label style.
        if (animateIn){
            customTextLabel.setStyle(new ScalableLabelStyle(valueFont, HUD_VALUE_COLOR, 14.0F));
        }else{
            customTextLabel.setStyle(new ScalableLabelStyle(labelFont, HUD_LABEL_COLOR, 14.0F));
        }

        if (text.isEmpty()) {
            customTextSeparator.setColor(Color.CLEAR);
        }else{
            customTextSeparator.setColor(HUD_SEPARATOR_COLOR);
        }
    }

    /**
     * Widgets that were never built are skipped; the static score caption and the rounds-total
     * label keep their colors.
     */
    public void setFontColor(Color newFontColor) {
        if (multiplierIndicator != null) multiplierIndicator.setFontColor(newFontColor);
        if (roundsIndicator != null) roundsIndicator.setFontColor(newFontColor);
        if (roundTimerIndicator != null) roundTimerIndicator.setFontColor(newFontColor);
        if (timerIndicator != null) timerIndicator.setFontColor(newFontColor);
        if (scoreIndicator != null) scoreIndicator.setFontColor(newFontColor);
        if (customTextLabel != null) customTextLabel.setFontColor(newFontColor);
    }

    public void setBackgroundColor(final Color backgroundColor) {
        // The reference is stored as given, and draw reads it on the next frame.
        this.backgroundColor = backgroundColor;
    }

    public List<Image> getStreakIndicators() {
        return this.streakIndicators;
    }

    public Image getPauseButton() {
        return this.pauseButton;
    }

    /**
     * Only the renderer is released here; the fonts and atlas regions were fetched from the asset
     * manager and are not disposed in this method.
     */
    @Override
    public void dispose() {
        Log.d("Lifecycle", "Disposing SHRGameHUD");
        if (renderer != null) {
            renderer.dispose();
        }
    }

    /**
     * The value is shown as a plain integer. It uses the same slide-up, pulse and remove sequence
     * as the score delta, anchored to the timer, and requires buildTimerIndicator to have run.
     */
    public void animateUpdateTimer(long currentTimeLeft) {
        Log.d("DEBUG", "Game HUD extra time: " + currentTimeLeft);
        ScalableLabel deltaLabel = new ScalableLabel(String.format(Locale.ENGLISH, "%d", currentTimeLeft), new ScalableLabelStyle(valueFont, HUD_VALUE_COLOR, 14.0f));
        deltaLabel.setAlignment(Align.right);
        deltaLabel.setWidth(timerIndicator.getWidth());
        deltaLabel.setPosition(
                timerIndicator.getX(),
                timerIndicator.getY() - DPUtil.dp2px(40f) - deltaLabel.getHeight() / 2);

        deltaLabel.addAction(
                Actions.sequence(
                        Actions.moveBy(0, DPUtil.dp2px(40f), 0.3f),
                        Actions.run(()->{
                            timerIndicator.addAction(
                                    Actions.sequence(
                                            Actions.scaleTo(timerInitialScaleX * 1.2f, timerInitialScaleY * 1.2f, 0.1f),
                                            Actions.scaleTo(timerInitialScaleX, timerInitialScaleY, 0.1f)
                                    )
                            );
                        }),
                        Actions.removeActor()
                )
        );
        timerIndicator.getParent().addActor(deltaLabel);
    }

    public void applySafeArea(float safeLeft, float safeTop, float safeRight, float safeBottom) {

        this.safeLeft = safeLeft;
        this.safeTop = safeTop;
        this.safeRight = safeRight;
        this.safeBottom = safeBottom;

        // The top inset is applied by lowering y from the stored origin, not as padding;
        // invalidating the hierarchy makes the cells lay out again with the new padding.
        setPosition(origin.x, origin.y - this.safeTop);
        padLeft(this.safeLeft);
        padRight(this.safeRight);
        padBottom(this.safeBottom);

        invalidateHierarchy();
    }

    /**
     * Moves and resizes the bar after the surface changed size; the safe-area insets already set
     * still apply from the new origin.
     */
    public void repositionForResize(Point anOrigin, Size someSize) {
        origin = anOrigin;
        size = someSize;
        // The y position subtracts the stored safeTop, just as applySafeArea does.
        setBounds(origin.x, origin.y - this.safeTop, size.w, size.h);
        invalidateHierarchy();
    }

    /**
     * Changes only the bottom padding and leaves the position and the other insets as they were.
     */
    public void setBottomPadding(float safeBottom) {

        this.safeBottom = safeBottom;
        padBottom(this.safeBottom);

        invalidateHierarchy();
    }

    /**
     * Updates only the left and right insets; the vertical position is untouched.
     */
    public void setSidePadding(float safeLeft, float safeRight) {

        this.safeLeft = safeLeft;
        this.safeRight = safeRight;

        padLeft(this.safeLeft);
        padRight(this.safeRight);

        invalidateHierarchy();
    }
}
