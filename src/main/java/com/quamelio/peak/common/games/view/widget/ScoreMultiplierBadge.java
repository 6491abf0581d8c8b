/*
 * Draws a round score-multiplier badge: a filled circle, a timer arc swept by a percentage, and an
 * inner disc, with a "×N" label on top. The group adds TimerBackground first and the label second,
 * so the label is drawn over the shapes, and sizeChanged() stretches both to the group's bounds.
 * TimerBackground reads the outer colour fields on every draw, so the colour setters show on the
 * next frame without rebuilding anything. Two label styles of the bold font, scaled by the screen
 * scale, are built up front and swapped by setMultiplier().
 */
package com.quamelio.peak.common.games.view.widget;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Align;
import com.quamelio.peak.common.games.model.asset.SHRGeneralAssetManager;
import com.quamelio.peak.common.games.utils.asset.SHRBaseAssetManager;
import com.quamelio.peak.common.games.utils.view.DPUtil;
import com.quamelio.peak.common.games.utils.view.GameColours;
import com.quamelio.peak.common.games.view.widget.label.ScalableLabel;
import com.quamelio.peak.common.games.view.widget.label.ScalableLabelStyle;

public class ScoreMultiplierBadge extends Group {

    private int multiplierValue;

    private ScalableLabel multiplierText;

    /**
     * Built once in the constructor from sizes 26 and 22 times the screen scale.
     */
    private ScalableLabelStyle bigFont;
    private ScalableLabelStyle smallFont;

    /**
     * Read by TimerBackground at draw time; the setters below replace these references.
     */
    private Color circleColor = GameColours.peakBackgroundPurple();
    private Color timerColor = GameColours.peakTimerBlue();
    private Color innerCircleColor = Color.WHITE;

    private TimerBackground timerBackground;

    private static final int TEXT_SIZE_BIG = 26;
    private static final int TEXT_SIZE_SMALL = 22;

    public ScoreMultiplierBadge(SHRBaseAssetManager assetManager){
        timerBackground = new TimerBackground();

        addActor(timerBackground);

        bigFont = new ScalableLabelStyle(assetManager.getFont(SHRGeneralAssetManager.MONTSERRAT_BOLD_FONT_FILE, DPUtil.screenScale() * TEXT_SIZE_BIG), GameColours.peakTextPurple(), DPUtil.screenScale() * TEXT_SIZE_BIG);
        smallFont = new ScalableLabelStyle(assetManager.getFont(SHRGeneralAssetManager.MONTSERRAT_BOLD_FONT_FILE, DPUtil.screenScale() * TEXT_SIZE_SMALL), GameColours.peakTextPurple(), DPUtil.screenScale() * TEXT_SIZE_SMALL);


        // Initial text only; getMultiplier() returns 0 until setMultiplier() is first called.
        multiplierText = new ScalableLabel("×1", bigFont);
        multiplierText.setAlignment(Align.center, Align.center);
        addActor(multiplierText);
    }

    @Override
    protected void sizeChanged() {
        super.sizeChanged();
        // Both children take the group's full size, so the centring offsets below come to 0.
        timerBackground.setSize(getWidth(), getHeight());
        timerBackground.setPosition((getWidth() - timerBackground.getWidth()) / 2f, (getHeight() - timerBackground.getHeight()) / 2f);

        multiplierText.setSize(getWidth(), getHeight());
        multiplierText.setPosition((getWidth() - multiplierText.getWidth()) / 2f,(getHeight() - multiplierText.getHeight()) / 2f);
    }

    public void setMultiplier(int value) {
        multiplierValue = value;
        String multiplierString = "×" + String.valueOf(multiplierValue) ;
        multiplierText.setText(multiplierString);
        // Values of 10 and up use the smaller style, e.g. 9 shows "×9" at size 26 and 10 shows
        // "×10" at size 22.
        if (multiplierValue >= 10) {
            multiplierText.setStyle(smallFont);
        } else {
            multiplierText.setStyle(bigFont);
        }
    }

    public int getMultiplier(){
        return multiplierValue;
    }

    public void setCircleColor(Color circleColor) {
        this.circleColor = circleColor;
    }

    public void setTimerColor(Color timerColor) {
        this.timerColor = timerColor;
    }

    public void setInnerCircleColor(Color innerCircleColor) {
        this.innerCircleColor = innerCircleColor;
    }

    /**
     * The fraction of the ring to show, 1 being a full circle; it is only stored and takes effect
     * on the next draw.
     */
    public void updatePercentage(float percentage) {
        timerBackground.setPercentage(percentage);
    }

    private class TimerBackground extends Actor {

        private float percentage = 1;
        private ShapeRenderer shapeRenderer;

        public TimerBackground() {
            shapeRenderer = new ShapeRenderer();
        }

        @Override
        public void draw(Batch batch, float parentAlpha) {
            // The batch is ended before the shape renderer starts and begun again afterwards so
            // the group's other children can draw.
            batch.end();
            Gdx.gl.glEnable(GL20.GL_BLEND);
            Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);

            // Recreated here after setStage() disposed it on removal.
            if (shapeRenderer == null)
                shapeRenderer = new ShapeRenderer();
            shapeRenderer.setProjectionMatrix(batch.getProjectionMatrix());
            shapeRenderer.setTransformMatrix(batch.getTransformMatrix());
            shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);

            // The radius comes from the width alone and the centre is offset by it on both axes,
            // so the shapes assume a square size.
            float radius = getWidth() / 2f;
            // Each shape is drawn twice, a half-alpha copy slightly larger under the full-alpha
            // one. Segment count grows with the cube root of the radius, e.g. radius 27 gives 12 ×
            // 3 = 36 segments.
            shapeRenderer.setColor(circleColor.r, circleColor.g, circleColor.b, circleColor.a * 0.5f * parentAlpha);
            shapeRenderer.circle(getX() + radius, getY() + radius, radius + 2, (int) (12*(float)Math.cbrt(radius)));

            shapeRenderer.setColor(circleColor.r, circleColor.g, circleColor.b, circleColor.a * parentAlpha);
            shapeRenderer.circle(getX() + radius, getY() + radius, radius, (int) (12*(float)Math.cbrt(radius)));

            shapeRenderer.setColor(timerColor.r, timerColor.g, timerColor.b, timerColor.a * 0.5f * parentAlpha);
            // The arc starts at 90° (the top) and sweeps 360 × percentage degrees, e.g. 0.5 draws
            // half. At 0.85r it lies between the outer circle and the 0.65r inner disc, which
            // covers its centre and leaves a ring.
            shapeRenderer.arc(getX() + radius, getY() + radius, radius*0.85f + 1, 90, 360f * percentage);
            shapeRenderer.setColor(timerColor.r, timerColor.g, timerColor.b, timerColor.a * parentAlpha);
            shapeRenderer.arc(getX() + radius, getY() + radius, radius*0.85f, 90, 360f * percentage);

            shapeRenderer.setColor(innerCircleColor.r, innerCircleColor.g, innerCircleColor.b, innerCircleColor.a * 0.5f * parentAlpha);
            shapeRenderer.circle(getX() + radius, getY() + radius, radius*0.65f + 2, (int) (10*(float)Math.cbrt(radius)));
            shapeRenderer.setColor(innerCircleColor.r, innerCircleColor.g, innerCircleColor.b, innerCircleColor.a * parentAlpha);
            shapeRenderer.circle(getX() + radius, getY() + radius, radius*0.65f, (int) (10*(float)Math.cbrt(radius)));
            shapeRenderer.end();
            batch.begin();

            super.draw(batch, parentAlpha);
        }

        public void setPercentage(float percentage) {
            this.percentage = percentage;
        }

        @Override
        protected void setStage(Stage stage) {
            super.setStage(stage);
            if (stage == null && shapeRenderer != null) {
                shapeRenderer.dispose();
                shapeRenderer = null;
            }
        }

        @Override
        protected void finalize() throws Throwable {
            // Releases the renderer if the actor is collected while still holding one.
            if(shapeRenderer != null)
                shapeRenderer.dispose();

            super.finalize();
        }
    }

}
