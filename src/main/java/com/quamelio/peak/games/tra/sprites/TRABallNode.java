/*
 * Builds a physics-driven ball actor whose main texture, glow and behavior depend on whether it is
 * the target ball. The constructor layers a hidden ripple and a glow, both centered, and then sets
 * up a dynamic circular body. startWithImpulse holds the ball still for a two-second show-and-hide
 * phase, with a ring and label shown around a target ball, and then sets its velocity and marks it
 * as moving. animateBounce and animateRipple run animations supplied by the asset manager, which
 * owns every texture and animation used here.
 */
package com.quamelio.peak.games.tra.sprites;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.quamelio.peak.common.games.utils.ResUtils;
import com.quamelio.peak.common.games.utils.view.Size;
import com.quamelio.peak.common.games.view.widget.ScalableHint;
import com.quamelio.peak.common.games.view.widget.TexturedActor;
import com.quamelio.peak.common.games.view.widget.physics.PhysicsActor;
import com.quamelio.peak.common.games.view.widget.physics.SHRPhysicsManager;
import com.quamelio.peak.games.tra.R;
import com.quamelio.peak.games.tra.asset.TRAAssetManager;
import com.quamelio.peak.games.tra.model.PhysicsCategory;

public class TRABallNode extends PhysicsActor {

    private boolean isTarget;
    private float vectorAngle;
    private float ballSpeed;
    /**
     * Supplies the texture dictionary, the animations and the context for the label string, so it
     * must be non-null from construction onward.
     */
    private TRAAssetManager ballData;

    private TexturedActor rippleSprite;
    private TexturedActor glowSprite;
    private TexturedActor targetCircle;
    private ScalableHint targetLabel;

    /**
     * Stays false from construction until the delayed step in startWithImpulse sets the velocity,
     * and goes back to false on each new start.
     */
    private boolean isMoving;

    public TRABallNode(Size size, boolean isTarget, float velocityVector, float ballSpeed, TRAAssetManager assetData, SHRPhysicsManager physicsManager) {
        super(assetData.ballTextureDict.get(isTarget ? "TRABallBlueMain" : "TRABallRedMain"), physicsManager);

        this.isTarget = isTarget;
        this.isMoving = false;

        this.vectorAngle = velocityVector;
        this.ballSpeed = ballSpeed;
        this.ballData = assetData;

        setSize(size.w, size.h);

        // Add ripple behind ball, hidden
        TextureRegion rippleTexture = ballData.ballTextureDict.get("INTRippleWhite");
        rippleSprite = new TexturedActor(rippleTexture);
        // Scales the ripple by its texture's size relative to the main ball texture: for a 60-wide
        // ball whose main region is 100 px and ripple region is 200 px, the ripple is 120 wide.
        rippleSprite.setSize(size.w * rippleTexture.getRegionWidth() / textureRegion.getRegionWidth(),
                size.h * rippleTexture.getRegionHeight() / textureRegion.getRegionHeight());
        // Alpha 0 keeps the ripple invisible until rippleAnimation changes its color.
        rippleSprite.setColor(rippleSprite.getColor().r, rippleSprite.getColor().g, rippleSprite.getColor().b, 0f);
        // Centers the child within the ball; for the 60-wide ball and 120-wide ripple this gives x
        // = -30.
        rippleSprite.setPosition((getWidth() - rippleSprite.getWidth()) / 2, (getHeight() - rippleSprite.getHeight()) / 2);
        addActor(rippleSprite);

        // Add glow above ball
        TextureRegion glowTexture = ballData.ballTextureDict.get(isTarget ? "TRABallBlueGlow" : "TRABallRedGlow");
        glowSprite = new TexturedActor(glowTexture);
        glowSprite.setSize(size.w * glowTexture.getRegionWidth() / textureRegion.getRegionWidth(),
                size.h * glowTexture.getRegionHeight() / textureRegion.getRegionHeight());
        glowSprite.setPosition((getWidth() - glowSprite.getWidth()) / 2, (getHeight() - glowSprite.getHeight()) / 2);
        addActor(glowSprite);

        // Bring the main sprite on top
        setZIndex(glowSprite.getZIndex() + 1);

        setTouchable(Touchable.disabled);

        setupPhysicsBody();
    }

    private void setupPhysicsBody() {
        setType(BodyDef.BodyType.DynamicBody);
        setShapeCircle();
        setProperties(0f, 0f, 1f);
        setFilter(PhysicsCategory.Ball.id, PhysicsCategory.Bumper.id);
    }

    private void addTargetSprite() {
        // Adds the ring and label only once per start, and only when the ball is already in a
        // parent, because both are added to the parent rather than to the ball.
        if (targetCircle == null && targetLabel == null && getParent() != null) {
            TextureRegion targetFrameTexture = ballData.ballTextureDict.get("TRATargetFrame");
            targetCircle = new TexturedActor(targetFrameTexture);
            // The ring is twice the ball's size and is centered on the ball's center, converted
            // into parent coordinates.
            targetCircle.setSize(getWidth() * 2, getHeight() * 2);

            Vector2 center = localToParentCoordinates(new Vector2(getWidth() / 2, getHeight() / 2));

            targetCircle.setPosition(center.x - targetCircle.getWidth() / 2, center.y - targetCircle.getHeight() / 2);
            targetCircle.addAction(Actions.repeat(-1, ballData.pulseAnimation()));

            targetLabel = new ScalableHint(ballData, ResUtils.getStringResource(ballData.getContext(), R.string.tra_target_label), ScalableHint.HintStyle.Instruction1Line);
            float referenceHeight = 0.05442177f;
            // The ratios give a label 4 ball widths wide and 0.8 ball heights tall, so a 50x50
            // ball gets a 200x40 label.
            targetLabel.setSize(getWidth() * 0.27210885f / 0.06802721f,
                    getHeight() * referenceHeight / 0.06802721f);


            // Centers the label horizontally and drops its top one ball height below the ball's
            // center, which places it just under the ring.
            targetLabel.setPosition(center.x - targetLabel.getWidth() / 2,
                    center.y - targetLabel.getHeight() - getHeight());

            getParent().addActor(targetCircle);
            getParent().addActor(targetLabel);
        }

    }

    private void removeTargetSprite() {

        // Resetting both to null lets addTargetSprite create them again on the next start.
        if (targetCircle != null && targetLabel != null) {
            targetCircle.remove();
            targetLabel.remove();
            targetCircle = null;
            targetLabel = null;
        }
    }


    public void startWithImpulse(final Vector2 impulse) {

        // Stops the body so it stays in place during the intro phase.
        setVelocity(0f, 0f);

        if (isTarget) {
            addTargetSprite();
        }

        // Cleared so callers treat the ball as stationary until the delayed step runs.
        isMoving = false;

        // The run actions execute in order: show, wait 2 seconds, hide, then remove the target
        // marks and apply the given vector as the velocity.
        SequenceAction seq = Actions.sequence(Actions.run(this::showBall),
                Actions.delay(2f),
                Actions.run(this::hideBall),
                Actions.run(() -> {
                    removeTargetSprite();
                    setVelocity(impulse);
                    isMoving = true;
                }));

        addAction(seq);

    }

    private void showBall() {
        // Only target balls animate in and out; other balls stay as they are during the intro.
        if (isTarget) {
            addAction(ballData.showBallAnimation(this));
            glowSprite.addAction(ballData.showBallGlowAnimation(glowSprite));
        }
    }

    private void hideBall() {
        if (isTarget) {
            addAction(ballData.hideBallAnimation(this));
            glowSprite.addAction(ballData.hideBallGlowAnimation(glowSprite));
        }
    }

    public void animateBounce(boolean vertical) {
        addAction(vertical ? ballData.vBounceAnimation() : ballData.hBounceAnimation());
    }

    public void animateRipple() {
        rippleSprite.addAction(ballData.rippleAnimation());
    }

    public boolean isTarget() {
        return isTarget;
    }

    public float getBallSpeed() {
        return ballSpeed;
    }

    public void setBallSpeed(float speed) {
        this.ballSpeed = speed;
    }

    public float getVectorAngle() {
        return vectorAngle;
    }

    public boolean isMoving() {
        return isMoving;
    }
}
