/*
 * Shows one model meteor and turns its state changes into game events. Size and position are read
 * from the model on every call, as fractions of the game node size, with positions relative to the
 * node centre. startMeteor moves the model out of the New state and starts a looping animation and
 * an endless trail. updateMeteor runs once per frame: it moves the good meteor's friendly sign,
 * reports earth hits to EDFGameNode and removes the node once the meteor leaves the screen or
 * collides. The friendly sign lives in the game node's top effects layer, not in this node, so it
 * is positioned and removed separately.
 */
package com.quamelio.peak.games.edf.view;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.quamelio.peak.common.games.utils.view.Point;
import com.quamelio.peak.common.games.utils.view.Size;
import com.quamelio.peak.common.games.view.widget.AnimatedActor;
import com.quamelio.peak.common.games.view.widget.TexturedActor;
import com.quamelio.peak.games.edf.asset.EDFAssetManager;
import com.quamelio.peak.games.edf.model.EDFMeteor;
import com.quamelio.peak.games.edf.model.EDFMeteor.EDFMeteorState;
import com.quamelio.peak.games.edf.model.EDFMeteor.EDFMeteorType;

public class EDFMeteorNode extends EDFObjectNode {

    private EDFMeteor modelMeteor;
    private TexturedActor goodSymbol;
    /**
     * While true, updateMeteor returns at once; the constructor sets it to false.
     */
    private boolean animatingCollision;

    public EDFMeteorNode(EDFMeteor _modelMeteor, EDFAssetManager _gameResourceManager, EDFGameNode _gameNode) {
        super(_gameResourceManager, _gameNode);

        this.modelMeteor = _modelMeteor;
        this.animatingCollision = false;

        // Only good meteors get a friendly sign, sized to 40% of the meteor and hidden until the
        // meteor is Travelling.
        if (_modelMeteor.type == EDFMeteorType.EDFMeteorTypeGood) {
            this.goodSymbol = new TexturedActor(_gameResourceManager.getTextureWithName("EDFFriendlySign"));

            final Size size = this.getSize();
            this.goodSymbol.setSize(size.w * 0.4f, size.h * 0.4f);
            _gameNode.addEffect(this.goodSymbol);
            this.goodSymbol.setVisible(false);
        }
    }

    public void startMeteor() {
        // Leaving the New state stops EDFGameNode.checkForNewMeteors from creating another node
        // for this meteor.
        this.modelMeteor.state = EDFMeteorState.EDFMeteorStateTravellingOutside;

        this.texture = this.gameAssetManager.getTextureWithName("EDFMeteor01");
        this.addAnimations();
    }

    public void updateMeteor() {
        if (this.animatingCollision) {
            return;
        }

        if (this.modelMeteor.state == EDFMeteorState.EDFMeteorStateTravelling && this.goodSymbol != null) {
            Point position = this.getPosition();
            // Model positions are relative to the centre, so half the game node size is added, and
            // half the sign's size is subtracted to centre it on the meteor.
            this.goodSymbol.setPosition(position.x + (this.gameNode.getWidth() * 0.5f) - (this.goodSymbol.getWidth() * 0.5f),
                    position.y + (this.gameNode.getHeight() * 0.5f) - (this.goodSymbol.getHeight() * 0.5f));

            if (!this.goodSymbol.isVisible()) {
                this.goodSymbol.setVisible(true);
            }
        }

        // The earth hit is reported before the removal check below, so the round is finished and
        // the next one started in the same frame.
        if (this.modelMeteor.state == EDFMeteorState.EDFMeteorStateCollidingWithEarth) {
            this.gameNode.meteorHitEarth(this.modelMeteor);
        }

        if (this.modelMeteor.state == EDFMeteorState.EDFMeteorStateOutOfScreen) {
            this.performRemoval();
        }

        if (this.modelMeteor.state == EDFMeteorState.EDFMeteorStateCollidingWithMine ||
                this.modelMeteor.state == EDFMeteorState.EDFMeteorStateCollidingWithEarth) {
            if (!this.animatingCollision) {
                this.performRemoval();
            }
        }
    }

    /**
     * Removes the separately parented sign first, then tells the model, then detaches this node.
     */
    private void performRemoval() {
        if (this.goodSymbol != null) {
            this.goodSymbol.remove();
        }

        this.modelMeteor.removeMeteor();
        this.remove();
    }

    public void addAnimations() {
        this.addNormalAnimation();
        this.addTrailAnimations();
    }

    private void addNormalAnimation() {
        // The animation shows a frame every 0.03 s and loops, sized to the meteor's full visual
        // diameter.
        Animation myAnimation = new Animation(0.03f, this.gameAssetManager.getMeteorAnimationTextures());
        myAnimation.setPlayMode(Animation.PlayMode.LOOP);

        AnimatedActor animatedSprite = new AnimatedActor(myAnimation);
        final Size size = this.getSize();
        animatedSprite.setSize(size.w, size.h);
        animatedSprite.setPosition(0, 0);

        this.addActor(animatedSprite);
    }

    /*
     * Particle
     */
    private void addTrailAnimations() {
        // A trail sprite is spawned every 0.02 s for as long as the node runs actions.
        this.addAction(Actions.forever(Actions.delay(0.02f, Actions.run(this::addTrailSprite))));
    }

    private void addTrailSprite() {
        Point position = this.getPosition();
        final Size size = this.getSize();
        // The offset moves from centre-relative to node coordinates; subtracting a quarter of the
        // size matches the trail sprite, which is about half the meteor wide.
        position.x += (this.gameNode.getWidth() * 0.5f) - (size.w * 0.25f);
        position.y += (this.gameNode.getHeight() * 0.5f) - (size.h * 0.25f);

        position.x += this.randomParticleVariationWithMax(size.w * 0.2f);
        position.y += this.randomParticleVariationWithMax(size.w * 0.2f);

        TexturedActor sprite = this.trailSprite();
        sprite.setPosition(position.x, position.y);

        // While the popup pauses graphics, addMiddleEffect drops the sprite; otherwise it fades
        // over 0.7 s and then removes itself.
        this.gameNode.addMiddleEffect(sprite);

        sprite.addAction(Actions.sequence(Actions.fadeOut(0.7f), Actions.removeActor()));
    }

    private TexturedActor trailSprite() {
        TexturedActor particle = new TexturedActor(this.gameAssetManager.getTextureWithName("DODFlameParticle2"));

        final Size size = this.getSize();
        // The sprite is square: half the meteor width plus a variation bounded by 20% of that
        // width.
        float size2 = size.w * 0.5f + this.randomParticleVariationWithMax(size.w * 0.2f);
        particle.setSize(size2, size2);

        return particle;
    }

    /*
    * Custom getters
    */
    @Override
    public Size getSize() {
        // The full diameter is twice the radius: a visualRadiusX of 0.05 on a 1000-pixel-wide node
        // gives 100 pixels. A new Size is built on each call.
        return new Size(this.modelMeteor.visualRadiusX * this.gameNode.getWidth() * 2f, this.modelMeteor.visualRadiusY * this.gameNode.getHeight() * 2f);
    }

    @Override
    public Point getPosition() {
        return new Point(this.modelMeteor.position.x * this.gameNode.getWidth(), this.modelMeteor.position.y * this.gameNode.getHeight());
    }
}
