/*
 * Shows a horizontal progress bar for a long press. It is a centred group with two child actors
 * drawn with a shape renderer held in one shared field. The first child draws a dark,
 * half-transparent bar whose size comes from length. The second child draws a white fill inside
 * it, which grows from zero to full width over duration seconds, counted from the last call to
 * startIndicator. The shape renderer is disposed when the group leaves a stage and made again when
 * it joins one. Because both children read the field on every draw, they pick up the new renderer.
 */
package com.quamelio.peak.games.sps.sharedComponents;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.TimeUtils;
import com.quamelio.peak.common.games.view.widget.shape.SHRShapeRenderer;

/**
 * Drawing happens in the children's draw overrides. The group contributes only its visibility and
 * the shared state below.
 */
public class SHRLongPressIndicator extends SHRCenteredGroup {
    /**
     * Scales the bar. Its width is length times 1.65, and its height is 15% of that width.
     */
    private float length;
    /**
     * The fill time in seconds. Elapsed milliseconds are divided by 1000 and then by this value.
     */
    private float duration;
    private SHRShapeRenderer shapeRenderer;
    /**
     * A value of -1 means the indicator has not started, so the fill is not drawn. Otherwise it
     * holds the start time in milliseconds.
     */
    private long initialAnimTime;

    public SHRLongPressIndicator(float length, float duration) {
        super();

        this.length = length;
        this.duration = duration;

        shapeRenderer = new SHRShapeRenderer();
        initialAnimTime = -1;

        // The bar is added before the timer fill. Children draw in the order they were added, so
        // the fill appears on top of the bar.
        setupBarNode();
        setupTimerNode();
    }

    private void setupBarNode() {
        final SHRLongPressIndicator parent = this;
        SHRCenteredActor barNode = new SHRCenteredActor() {
            @Override
            public void draw(Batch batch, float parentAlpha) {
                if (parent.isVisible()) {

                    // The batch is ended because the shape renderer cannot draw while the batch is
                    // open. The batch is begun again afterwards so the rest of the scene can
                    // continue.
                    batch.end();
                    Gdx.gl.glEnable(GL20.GL_BLEND);
                    Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
                    Gdx.gl.glLineWidth(1.0f);

                    // Copying the batch's projection and transform makes the rectangle use the
                    // same frame as the batch at this moment. The child's own position is not
                    // applied.
                    shapeRenderer.setProjectionMatrix(batch.getProjectionMatrix());
                    shapeRenderer.setTransformMatrix(batch.getTransformMatrix());
                    shapeRenderer.setColor(this.getColor());
                    shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);

                    float actualWidth = length * 0.825f * 2;
                    // Example: length 100 gives a width of 165, so the bar spans x from -82.5 to
                    // 82.5 and y from 0 to 24.75.
                    shapeRenderer.rect(-actualWidth / 2.0f, 0.0f, actualWidth, actualWidth * 0.15f);

                    shapeRenderer.end();
                    batch.begin();
                }

                super.draw(batch, parentAlpha);
            }
        };
        barNode.setPosition(this.getX(), this.getY());
        barNode.setColor(0.0f, 0.0f, 0.0f, 0.5f);
        this.addActor(barNode);
    }

    private void setupTimerNode() {
        final SHRLongPressIndicator parent = this;
        SHRCenteredActor timerNode = new SHRCenteredActor() {
            @Override
            public void draw(Batch batch, float parentAlpha) {
                // The fill stays hidden until startIndicator has replaced the -1 marker.
                if (parent.isVisible() && initialAnimTime != -1) {

                    batch.end();
                    Gdx.gl.glEnable(GL20.GL_BLEND);
                    Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
                    Gdx.gl.glLineWidth(1.0f);

                    shapeRenderer.setProjectionMatrix(batch.getProjectionMatrix());
                    shapeRenderer.setTransformMatrix(batch.getTransformMatrix());
                    shapeRenderer.setColor(this.getColor());
                    shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);

                    float animPercent = (TimeUtils.millis() - initialAnimTime) / 1000.0f / duration;
                    // The fraction is capped at 1 so that the fill stops at full width once the
                    // time has passed. For example, with duration 2, after 500 ms the fraction is
                    // 0.25, and after 3 s it is 1.
                    animPercent = Math.min(animPercent, 1.0f);
                    float actualWidth = length * 0.825f * 2;
                    // Fill inset inside the bar by a tenth of the bar height
                    shapeRenderer.rect(-actualWidth / 2.0f + actualWidth * 0.15f * 0.1f, actualWidth * 0.15f * 0.1f, (actualWidth - actualWidth * 0.15f * 0.2f) * animPercent, actualWidth * 0.15f * 0.8f);

                    shapeRenderer.end();
                    batch.begin();
                }

                super.draw(batch, parentAlpha);
            }
        };
        // At construction the group's size has not been set in this class, so this takes the
        // group's center as set so far.
        timerNode.setPosition(this.getX(), this.getY());
        timerNode.setColor(1.0f, 1.0f, 1.0f, 0.5f);
        this.addActor(timerNode);
    }

    public void startIndicator() {
        // Calling this again restarts the fill from zero. No method shown here returns the
        // indicator to -1.
        initialAnimTime = TimeUtils.millis();
    }

    @Override
    protected void setStage(Stage stage) {
        super.setStage(stage);
        // The renderer is released when the indicator leaves the stage (the touch ends), on the GL
        // thread, and made again should it come back.
        if (stage == null && shapeRenderer != null) {
            shapeRenderer.dispose();
            shapeRenderer = null;
        } else if (stage != null && shapeRenderer == null) {
            shapeRenderer = new SHRShapeRenderer();
        }
    }

    @Override
    protected void finalize() throws Throwable {
        // If the indicator is collected while it still holds a renderer, the renderer is released
        // here.
        if (shapeRenderer != null) {
            shapeRenderer.dispose();
            shapeRenderer = null;
        }
        super.finalize();
    }
}
