/*
 * Builds a tutorial text box as a scene2d group from a background image in the shared GUI atlas
 * and a wrapped label. When the status is enabled, it also adds a blinking triangle, drawn with a
 * ShapeRenderer, as a next indicator. The node starts invisible and untouchable:
 * runInitialAnimation fades it in and then makes it touchable only if it is enabled, and
 * runFinalAnimation fades it out. Pressing dims the label and the indicator to half alpha.
 * Releasing restores them, turns off further touches and runs the action given to
 * setContinueAction.
 */
package com.quamelio.peak.games.pix.interactiveTutorial.sprites;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.utils.Align;
import com.quamelio.peak.common.games.model.asset.SHRGeneralAssetManager;
import com.quamelio.peak.common.games.utils.asset.SHRBaseAssetManager;
import com.quamelio.peak.common.games.utils.view.Size;
import com.quamelio.peak.common.games.view.widget.ScalableHint;
import com.quamelio.peak.common.games.view.widget.TexturedActor;
import com.quamelio.peak.common.games.view.widget.label.ScalableLabel;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.after;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.fadeIn;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.fadeOut;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.repeat;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.run;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.touchable;

public class SHRTutorialTextNode extends Group {

    /**
     * Arrow width and text size are fractions of the node's width or height; the fade duration is
     * in seconds.
     */
    private static final float SHR_TUTORIAL_NODE_ARROW_WIDTH = 0.045f;
    private static final float SHR_TUTORIAL_NODE_TEXT_HEIGHT = 0.7f;
    private static final float SHR_TUTORIAL_NODE_TEXT_WIDTH = 0.85f;
    private static final float SHR_TUTORIAL_NODE_FADE_DURATION = 0.3f;
    private static final Color SHR_TEXT_LABEL_COLOR = new Color(0.73333335f, 0.7490196f, 0.74509805f, 1f);
    private static final Color SHR_NEXT_BUTTON_COLOR = Color.WHITE;


    private SHRBaseAssetManager assetManager;
    private SHREnabledStatus status;

    private ScalableLabel textLabel;
    private Actor nextIndicator;

    private Runnable continueAction;

    public enum SHREnabledStatus {
        SHREnabledStatusDisabled(0),
        SHREnabledStatusEnabled(1);

        public int id;

        SHREnabledStatus(int id) {
            this.id = id;
        }

        /**
         * Returns null for any id other than 0 or 1.
         */
        public static SHREnabledStatus getById(int id) {
            for (SHREnabledStatus type : SHREnabledStatus.values()) {
                if (type.id == id) {
                    return type;
                }
            }

            return null;
        }
    }

    /**
     * Order matters here. The size must be set before setupBox and setupLabel, which read getWidth
     * and getHeight. The status must be stored before setupLabel reads it and before
     * runInitialAnimation uses it later. The indicator is built only for the enabled status, so
     * otherwise nextIndicator stays null, which is why the listener checks for it.
     */
    public SHRTutorialTextNode(Size size, String text, SHREnabledStatus status, SHRBaseAssetManager assetManager) {
        super();

        this.assetManager = assetManager;

        this.setSize(size.w, size.h);
        this.setupBox();
        this.status = status;
        this.textLabel = this.setupLabel(text, this.status);

        if (this.status == SHREnabledStatus.SHREnabledStatusEnabled) {
            this.nextIndicator = this.setupIndicator(size);
        }

        this.prepareViewForAnimations();


        this.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                super.touchDown(event, x, y, pointer, button);

                if(SHRTutorialTextNode.this.nextIndicator != null) {
                    // Clearing the actions stops the blink, so a running fade does not overwrite
                    // the half alpha set next.
                    SHRTutorialTextNode.this.nextIndicator.clearActions();
                    SHRTutorialTextNode.this.nextIndicator.setColor(SHRTutorialTextNode.this.nextIndicator.getColor().r, SHRTutorialTextNode.this.nextIndicator.getColor().g, SHRTutorialTextNode.this.nextIndicator.getColor().b, 0.5f);
                }
                SHRTutorialTextNode.this.textLabel.setColor(SHRTutorialTextNode.this.textLabel.getColor().r, SHRTutorialTextNode.this.textLabel.getColor().g, SHRTutorialTextNode.this.textLabel.getColor().b, 0.5f);

                // Returning true claims the touch, which scene2d requires before it delivers the
                // matching touchUp to this listener.
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                // Touch stays off after a single tap. In this class only a later
                // runInitialAnimation turns it back on.
                SHRTutorialTextNode.this.setTouchable(Touchable.disabled);

                if(SHRTutorialTextNode.this.nextIndicator != null) {
                    // The blink restarts with its initial delay, and the alpha is then set to full
                    // so the indicator stays visible while it waits.
                    SHRTutorialTextNode.this.addBlinkAnimation(SHRTutorialTextNode.this.nextIndicator);
                    SHRTutorialTextNode.this.nextIndicator.setColor(SHRTutorialTextNode.this.nextIndicator.getColor().r, SHRTutorialTextNode.this.nextIndicator.getColor().g, SHRTutorialTextNode.this.nextIndicator.getColor().b, 1f);
                }
                SHRTutorialTextNode.this.textLabel.setColor(SHRTutorialTextNode.this.textLabel.getColor().r, SHRTutorialTextNode.this.textLabel.getColor().g, SHRTutorialTextNode.this.textLabel.getColor().b, 1f);

                if (SHRTutorialTextNode.this.continueAction != null) {
                    SHRTutorialTextNode.this.continueAction.run();
                }
            }
        });
    }

    private void setupBox() {
        TextureAtlas atlas = this.assetManager.get("drawable/GUISharedResources.atlas/pack.atlas", TextureAtlas.class);
        TexturedActor background = new TexturedActor(atlas.findRegion(ScalableHint.HintStyle.Instruction2Lines.backgroundName));
        background.setSize(this.getWidth(), this.getHeight());
        this.addActor(background);
    }

    private Actor setupIndicator(Size size) {
        // The indicator is a square sized from the node width alone: for a 400-wide node it is 400
        // × 0.045 = 18 by 18.
        Size indicatorSize = new Size(size.w * SHR_TUTORIAL_NODE_ARROW_WIDTH, size.w * SHR_TUTORIAL_NODE_ARROW_WIDTH);

        Actor arrow = buildTriangleTexture(indicatorSize);
        arrow.setSize(indicatorSize.w, indicatorSize.h);
        // The right edge of the indicator sits 1.5 arrow widths in from the box's right side, and
        // its bottom sits 1.5 arrow heights above the box's bottom. With width 400 and an 18-wide
        // arrow, x = 400 − 18 − 27 = 355 and y = 27.
        arrow.setPosition(this.getWidth() - arrow.getWidth() - (arrow.getWidth() * 1.5f), arrow.getHeight() * 1.5f);
        this.addActor(arrow);
        this.addBlinkAnimation(arrow);

        return arrow;
    }

    private ScalableLabel setupLabel(String text, SHREnabledStatus status) {
        // With an indicator the label gets 85% of the width, otherwise 89.5%.
        float labelWidth = (status == SHREnabledStatus.SHREnabledStatusEnabled) ?  (this.getWidth() * SHR_TUTORIAL_NODE_TEXT_WIDTH): this.getWidth() * 0.89500004f;
        ScalableLabel scalableLabel = new ScalableLabel.Builder(this.assetManager).text(text).maxFontSize(20).labelSize(labelWidth, this.getHeight()).scaleRatio(SHR_TUTORIAL_NODE_TEXT_WIDTH, SHR_TUTORIAL_NODE_TEXT_HEIGHT).wrapped().fontColor(SHR_TEXT_LABEL_COLOR).fontName(SHRGeneralAssetManager.GOTHAM_LIGHT_FONT_FILE).build();
        scalableLabel.setAlignment(Align.left);
        // Shift the label left to leave room for the next indicator
        float offsetLeft = (status == SHREnabledStatus.SHREnabledStatusEnabled) ?  (-this.getWidth() * (1 - SHR_TUTORIAL_NODE_TEXT_WIDTH) / 4 ) : 0f;
        // Centers the label and then applies the offset. For a 400-wide node and a 340-wide label,
        // x = (400 − 340) / 2 − 400 × 0.15 / 4 = 30 − 15 = 15.
        scalableLabel.setPosition((this.getWidth() - scalableLabel.getWidth()) / 2 + offsetLeft, (this.getHeight() - scalableLabel.getHeight()) / 2);

        this.addActor(scalableLabel);

        return scalableLabel;
    }

    private void prepareViewForAnimations() {
        // Only the alpha is zeroed. scene2d passes the group's alpha down to its children as
        // parentAlpha, so the whole box stays hidden until it fades in.
        this.setColor(this.getColor().r, this.getColor().g, this.getColor().b, 0f);
        this.setTouchable(Touchable.disabled);
    }

    public void runInitialAnimation(final Runnable afterAction) {
        // after() waits for the actions already queued on this node. Then afterAction runs, then
        // the fade-in, and only at the end is touch enabled for an enabled node.
        this.addAction(sequence(after(run(afterAction)), fadeIn(SHR_TUTORIAL_NODE_FADE_DURATION), touchable(this.status == SHREnabledStatus.SHREnabledStatusEnabled ? Touchable.enabled : Touchable.disabled)));
    }

    public void runFinalAnimation(final Runnable afterAction) {
        // Same ordering: afterAction runs once the earlier actions on the node end, before the
        // fade-out starts.
        this.addAction(sequence(after(run(afterAction)), fadeOut(SHR_TUTORIAL_NODE_FADE_DURATION)));
    }

    private void addBlinkAnimation(Actor node) {
        // Waits 2.05 s, then loops forever through a 0.3 s fade-out, a 0.3 s fade-in and a 1.75 s
        // pause, a 2.35 s cycle. It stops only when the actions are cleared, as touchDown does.
        node.addAction(sequence(delay(2.05f), repeat(RepeatAction.FOREVER, sequence(fadeOut(SHR_TUTORIAL_NODE_FADE_DURATION), fadeIn(SHR_TUTORIAL_NODE_FADE_DURATION), delay(1.75f)))));
    }

    private Actor buildTriangleTexture(final Size indicatorSize) {
        Actor triangleActor = new Actor() {
            private ShapeRenderer shapeRenderer;

            @Override
            protected void setStage(Stage stage) {
                super.setStage(stage);
                if (stage == null && shapeRenderer != null) {
                    shapeRenderer.dispose();
                    shapeRenderer = null;
                }
            }

            @Override
            public void draw(Batch batch, float parentAlpha) {
                super.draw(batch, parentAlpha);
                // The batch is ended before the ShapeRenderer draws and restarted afterwards, so
                // the two never render at the same time. Blending is enabled so that alpha from
                // the fades takes effect.
                batch.end();

                Gdx.gl.glEnable(GL20.GL_BLEND);
                Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);

                Gdx.gl.glLineWidth(1);
                if (shapeRenderer == null) {
                    shapeRenderer = new ShapeRenderer();
                }
                // Copying the batch matrices draws the triangle with the same camera and parent
                // transform as the rest of the group.
                shapeRenderer.setProjectionMatrix(batch.getProjectionMatrix());
                shapeRenderer.setTransformMatrix(batch.getTransformMatrix());

                shapeRenderer.setColor(SHR_NEXT_BUTTON_COLOR);
                shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
                // Combines this actor's own alpha with parentAlpha, so both the blink and the
                // node's fade show on the triangle.
                shapeRenderer.setColor(this.getColor().r, this.getColor().g, this.getColor().b, this.getColor().a * parentAlpha);

                // Draws a right-pointing triangle: the left edge spans the full height and the tip
                // sits at mid-height on the right. For an 18 by 18 indicator at (0, 0), the points
                // are (0, 18), (0, 0) and (18, 9).
                shapeRenderer.triangle(
                        getX(), getY() + indicatorSize.h,
                        getX(), getY(),
                        getX() + indicatorSize.w, getY() + (indicatorSize.h / 2)
                );

                shapeRenderer.end();

                batch.begin();
            }
        };

        return triangleActor;
    }

    /**
     * Runs on each touch release. If none is set, a tap only dims, restores and disables the node.
     */
    public void setContinueAction(Runnable continueAction) {
        this.continueAction = continueAction;
    }

}
