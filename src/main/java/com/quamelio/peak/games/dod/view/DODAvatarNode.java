/*
 * Shows the player's avatar as a looping frame animation child, emits a particle trail into the
 * game node's effect layer every 0.05 s, and swaps the animation for a static hit texture while an
 * enemy is touched. DODGameNode calls addAnimations once after adding the node, then
 * setCollidingWithEnemy on every frame, and playEndOfRoundAnimation when a round ends.
 * animationActor is created in addAnimations, so setCollidingWithEnemy, draw and
 * playEndOfRoundAnimation all depend on that call having run first. draw re-pins the animation
 * child to the node's position every frame so it follows the moving avatar.
 */
package com.quamelio.peak.games.dod.view;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.quamelio.peak.common.games.utils.view.Point;
import com.quamelio.peak.common.games.utils.view.Size;
import com.quamelio.peak.common.games.view.widget.AnimatedActor;
import com.quamelio.peak.common.games.view.widget.TexturedActor;
import com.quamelio.peak.games.dod.asset.DODAssetManager;
import com.quamelio.peak.games.dod.model.DODObject;

public class DODAvatarNode extends DODObjectNode {
    private AnimatedActor animationActor;
    /**
     * True from the first frame of an enemy contact until the animation is re-attached; the game
     * node reads it before calling setCollidingWithEnemy(true) so the sad sound plays only on the
     * first frame of a contact.
     */
    public boolean stillCollidingWithEnemy;

    public DODAvatarNode(DODObject object, DODAssetManager gameAssetManager, DODGameNode gameNode) {
        super(object, gameAssetManager, gameNode);
    }

    /**
     * Edge-triggered: the true branch acts only on the change from not colliding, so the ripple
     * and tint start once per contact. The false branch restores state only when the animation is
     * detached, so repeated false calls do nothing.
     */
    public void setCollidingWithEnemy(boolean collidingWithEnemy) {
        if (collidingWithEnemy) {
            if (!stillCollidingWithEnemy) {
                startCollisionAnimation();
                stillCollidingWithEnemy = true;
                // The looping animation is detached and the inherited texture field is set to the
                // hit texture in its place; the false branch reverses both.
                animationActor.remove();
                texture = gameAssetManager.getTextureWithName("DODBubbleHit");
            }
        } else {
            if (!animationActor.hasParent()) {
                stillCollidingWithEnemy = false;
                addActor(animationActor);
                texture = null;
            }
        }
    }

    public void addAnimations() {
        addTrailAnimations();
        addNormalAnimation();
    }

    private void addTrailAnimations() {
        addAction(Actions.forever(Actions.delay(0.05f, Actions.run(this::addTrailSprite))));
    }

    private void addTrailSprite() {
        Point position = getPosition();
        Size size = getSize();
        // Spawn point is near half the width and a third of the height, jittered by random amounts
        // scaled from 20% of the width; e.g. a 100-wide node centres particles about 50 right of
        // its x.
        position.x += size.w * 0.5f + randomParticleVariationWithMax(size.w * 0.2f);
        position.y += size.h * 0.33f + randomParticleVariationWithMax(size.w * 0.2f);

        TexturedActor particle = trailSprite();
        particle.setPosition(position.x, position.y);
        // Particles go into the game node's shared layer, not this node, so they stay where they
        // were emitted while the avatar moves on.
        gameNode.addEffect(particle);
        // Each particle fades for 0.5 s and then removes itself, so the effect layer does not keep
        // collecting actors.
        particle.addAction(
                Actions.sequence(
                        Actions.fadeOut(0.5f),
                        Actions.removeActor()
                )
        );
    }

    private TexturedActor trailSprite() {
        TexturedActor trailNode = new TexturedActor(gameAssetManager.getTextureWithName("DODChestnutParticle"));
        Size size = getSize();
        // Base size is 20% of the node width plus a random variation scaled from 8%; a 100-wide
        // node gives about 20 plus jitter. Particles are square.
        float trailSize = size.w * 0.2f + randomParticleVariationWithMax(size.w * 0.08f);
        trailNode.setSize(trailSize, trailSize);
        return trailNode;
    }

    private void startCollisionAnimation() {
        TexturedActor rippleSprite = new TexturedActor(gameAssetManager.getTextureWithName("DODRippleOrange"));
        Size size = getSize();
        // A half-size ripple offset by a quarter of the size is centred on the avatar; for 100x100
        // it is 50x50 at (x+25, y+25).
        rippleSprite.setSize(size.w * 0.5f, size.h * 0.5f);
        rippleSprite.setOrigin(rippleSprite.getWidth() * 0.5f, rippleSprite.getHeight() * 0.5f);
        Point position = getPosition();
        rippleSprite.setPosition(position.x + size.w * 0.25f, position.y + size.h * 0.25f);
        gameNode.addEffect(rippleSprite);

        // Over 0.5 s the ripple grows to three times the node size while it moves back by one
        // size, which keeps it centred: a 300-wide ripple at x-100 has its middle at x+50, the
        // avatar centre. It fades at the same time and then removes itself.
        RunnableAction runnableAction = Actions.run(() -> {
            SequenceAction sequenceAction = Actions.sequence(
                    new ParallelAction(
                            Actions.sizeTo(size.w * 3.0f, size.h * 3.0f, 0.5f),
                            Actions.fadeOut(0.5f),
                            Actions.moveTo(position.x - size.w, position.y - size.h, 0.5f)
                    ),
                    Actions.removeActor()
            );
            rippleSprite.addAction(sequenceAction);
        });
        gameNode.addAction(runnableAction);

        // Tints the whole node red at 40% alpha over 0.15 s, then back to white over 0.1 s, as a
        // short hit flash.
        addAction(Actions.sequence(
                Actions.color(new Color(1, 0, 0, 0.4f), 0.15f),
                Actions.color(Color.WHITE, 0.1f)
        ));

    }

    private void addNormalAnimation() {
        // Each frame lasts 0.03 s and LOOP repeats the walk cycle for as long as the actor is
        // attached.
        Animation walkAnimation = new Animation(0.03f, gameAssetManager.getAvatarAnimationTextures());
        walkAnimation.setPlayMode(Animation.PlayMode.LOOP);
        animationActor = new AnimatedActor(walkAnimation);
        Size size = getSize();
        // Scale is the node height divided by the bubble texture's region height; a 120-high node
        // with a 60-pixel region gives 2.
        animationActor.scaleWithTextureSize(size.h / gameAssetManager.getTextureWithName("DODBubble01").getRegionHeight());
        animationActor.setSize(size.w, size.h);
        addActor(animationActor);
        Point position = getPosition();
        animationActor.setPosition(position.x, position.y);
    }

    /**
     * Clears any hit texture and replaces the walking actor with a new actor that plays the
     * end-of-round frames. No LOOP mode is set on this animation. The handler is passed to the new
     * actor; the game node's handler clears the canvas and starts the next round. The animation is
     * not restored afterwards because the node is removed by then.
     */
    public void playEndOfRoundAnimation(final Runnable completionHandler) {
        texture = null;
        animationActor.remove();
        Animation animation = new Animation(0.03f, gameAssetManager.getAvatarEndOfRoundAnimationTextures());
        animationActor = new AnimatedActor(animation);
        animationActor.setCompletionHandler(completionHandler);
        Size size = getSize();
        animationActor.scaleWithTextureSize(size.h / gameAssetManager.getTextureWithName("DODBubble01").getRegionHeight());
        animationActor.setSize(size.w, size.h);
        addActor(animationActor);
        Point position = getPosition();
        animationActor.setPosition(position.x, position.y);
    }

    /**
     * After the normal draw, the animation child is moved to the node's current position so that
     * it tracks the node.
     */
    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        Point position = getPosition();
        animationActor.setPosition(position.x, position.y);
    }
}
