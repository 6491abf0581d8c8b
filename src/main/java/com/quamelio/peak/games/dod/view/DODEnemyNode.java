/*
 * Shows an enemy as a looping flame animation child, with a trail of flame particles emitted every
 * 0.1 s into the game node's shared effect layer. Each particle texture is picked at random from
 * two choices, and each particle fades over 0.7 s and then removes itself. DODGameNode adds the
 * node and then calls addAnimations; draw keeps the animation child pinned to the node's position.
 * remove detaches that child explicitly before removing the node itself.
 */
package com.quamelio.peak.games.dod.view;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.quamelio.peak.common.games.utils.view.Point;
import com.quamelio.peak.common.games.utils.view.Size;
import com.quamelio.peak.common.games.view.widget.AnimatedActor;
import com.quamelio.peak.common.games.view.widget.TexturedActor;
import com.quamelio.peak.games.dod.asset.DODAssetManager;
import com.quamelio.peak.games.dod.model.DODObject;

public class DODEnemyNode extends DODObjectNode {
    private AnimatedActor animationActor;

    public DODEnemyNode(DODObject object, DODAssetManager gameAssetManager, DODGameNode gameNode) {
        super(object, gameAssetManager, gameNode);
    }

    public void addAnimations() {
        addTrailAnimations();
        addNormalAnimation();
    }

    private void addNormalAnimation() {
        // Each frame lasts 0.03 s and LOOP makes the flame repeat for as long as the actor is
        // attached.
        Animation animation = new Animation(0.03f, gameAssetManager.getEnemyAnimationTextures());
        animation.setPlayMode(Animation.PlayMode.LOOP);
        animationActor = new AnimatedActor(animation);
        Size size = getSize();
        animationActor.setSize(size.w, size.h);
        Point position = getPosition();
        animationActor.setPosition(position.x, position.y);
        // Scale is the node height divided by the first flame texture's region height, e.g. 80 /
        // 40 = 2.
        animationActor.scaleWithTextureSize(size.h / gameAssetManager.getTextureWithName("DODFlame01").getRegionHeight());
        addActor(animationActor);
    }

    private void addTrailAnimations() {
        // Emits every 0.1 s, half the avatar's trail rate.
        addAction(Actions.forever(Actions.delay(0.1f, Actions.run(this::addTrailSprite))));
    }

    private void addTrailSprite() {
        Point position = getPosition();
        Size size = getSize();
        position.x += size.w * 0.5f + randomParticleVariationWithMax(size.w * 0.2f);
        // Same spawn rule as the avatar trail: near half the width and a third of the height,
        // jittered by random amounts scaled from 20% of the width.
        position.y += size.h * 0.33f + randomParticleVariationWithMax(size.w * 0.2f);

        TexturedActor particle = trailSprite();
        particle.setPosition(position.x, position.y);
        gameNode.addEffect(particle);
        particle.addAction(
                Actions.sequence(
                        Actions.fadeOut(0.7f),
                        Actions.removeActor()
                )
        );
    }

    private TexturedActor trailSprite() {
        // nextInt(2) yields 0 or 1, so each particle picks one of the two flame textures with
        // equal chance.
        String textureName = rand.nextInt(2) == 0 ? "DODFlameParticle1" : "DODFlameParticle2";
        TexturedActor trailNode = new TexturedActor(gameAssetManager.getTextureWithName(textureName));
        Size size = getSize();
        float trailSize = size.w * 0.2f + randomParticleVariationWithMax(size.w * 0.08f);
        trailNode.setSize(trailSize, trailSize);
        return trailNode;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        Point position = getPosition();
        animationActor.setPosition(position.x, position.y);
    }

    @Override
    public boolean remove() {
        animationActor.remove();
        return super.remove();
    }
}
