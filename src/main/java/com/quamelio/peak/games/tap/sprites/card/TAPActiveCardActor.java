/*
 * Builds the tappable card and its tap feedback. `setup` either bakes the shape into the card
 * texture or, when the shape rotates and a pool is given, draws the card plain and adds a spinning
 * shape child. `animateHit` plays either the flip-and-tick success sequence or the shake-and-cross
 * failure sequence. The timing fields are expected to be used in order: `setAppearanceTime` when
 * the card is shown, then `setReactionTime` on tap. `hasBeenHit` reports whether `setReactionTime`
 * has run since the last `setup`.
 */
package com.quamelio.peak.games.tap.sprites.card;

import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Pool;
import com.badlogic.gdx.utils.TimeUtils;
import com.quamelio.peak.common.games.utils.view.Size;
import com.quamelio.peak.common.games.view.game.scene.SHRBaseGameScene;
import com.quamelio.peak.common.games.view.widget.ParticleActor;
import com.quamelio.peak.common.games.view.widget.TexturedActor;
import com.quamelio.peak.games.tap.asset.TAPAssetManager;
import com.quamelio.peak.games.tap.model.TAPColor;
import com.quamelio.peak.games.tap.model.card.TAPCard;
import com.quamelio.peak.games.tap.model.enums.TAPColourType;
import com.quamelio.peak.games.tap.model.enums.TAPRotationType;
import com.quamelio.peak.games.tap.model.enums.TAPShapeType;

public class TAPActiveCardActor extends TAPCardActor {

    /**
     * `appearanceTime` is a `TimeUtils.millis()` value, or 0 while the card has not been shown.
     * `reactionTime` is -1 until `setReactionTime` runs, then the elapsed milliseconds.
     */
    private long appearanceTime, reactionTime;
    /**
     * Only non-null when a rotating shape was split out of the card texture; it is taken from the
     * pool passed to `setup`.
     */
    private TAPShapeActor shapeActor;

    public TAPActiveCardActor() {
    }

    public TAPActiveCardActor(TAPCard card, Size cardSize, TAPAssetManager assetManager) {
        super(card, cardSize, assetManager);
        // With a null pool, actors built this way always have their shape baked into the card
        // texture.
        setup(card, cardSize, assetManager, null);
    }

    public void setup(TAPCard card, Size cardSize, TAPAssetManager assetManager, Pool<TAPShapeActor> shapePool) {
        super.setup(card, cardSize, assetManager);
        // Drops any shape reference left from a previous use, so a reused actor without a rotating
        // shape keeps none.
        shapeActor = null;

        // Centre the origin so scaling happens around the middle of the card.
        setOrigin(getWidth() / 2, getHeight() / 2);

        // With no rotation or no shape pool, the shape is drawn into the card texture. Otherwise the
        // card is drawn plain and the shape becomes a separate child that can spin.
        if (card.getShapeRotation() == TAPRotationType.TAPNone || shapePool == null) {
            textureRegion = assetManager.getTextureRegion(card.getCardColour(), card.getShapeColour(), card.getShapeType());
        } else {
            textureRegion = assetManager.getTextureRegion(card.getCardColour(), TAPColourType.TAPNone, TAPShapeType.TAPNone);

            if (card.getShapeType() != TAPShapeType.TAPNone) {
                shapeActor = shapePool.obtain();
                shapeActor.setup(assetManager.getTextureRegion(TAPColourType.TAPNone, card.getShapeColour(), card.getShapeType()), cardSize);
                // Centres the shape, whose side is 0.87 of the card width. For example, on a
                // 100x100 card the shape is 87 wide and sits at 6.5, 6.5.
                shapeActor.setPosition((this.getWidth() - shapeActor.getWidth()) / 2, (this.getHeight() - shapeActor.getHeight()) / 2);
                this.addActor(shapeActor);
            }
        }

        this.setTouchable(Touchable.enabled);
        // Reset the timing state so a reused actor counts as neither shown nor hit.
        appearanceTime = 0;
        reactionTime = -1;
    }

    public boolean hasBeenHit() {
        return reactionTime != -1;
    }

    public void animateHit(boolean isSuccess) {
        // Disabled at once so further taps cannot start another animation; only the failure branch
        // re-enables touch later.
        this.setTouchable(Touchable.disabled);

        if (isSuccess) {
            // Tick that blinks in and out once the card has flipped.
            TexturedActor successActiveActor = addSuccessActor(SuccessTextureType.successActive);

            // Grey tick that will fade in after the first one has disappeared.
            TexturedActor successInactiveActor = addSuccessActor(SuccessTextureType.successInactive);
            // Tints only RGB and keeps the alpha of 0 from `addSuccessActor`, so the tick stays
            // hidden until it fades in.
            successInactiveActor.setColor(TAPColor.TAP_LIGHT_GREY.r, TAPColor.TAP_LIGHT_GREY.g, TAPColor.TAP_LIGHT_GREY.b, successInactiveActor.getColor().a);

            // Particle effect.
            addParticleActor();

            // Scale down card.
            addAction(
                    Actions.sequence(
                            Actions.scaleTo(0, 1, 0.15f),
                            Actions.run(new Runnable() {
                                @Override
                                public void run() {
                                    // Runs while the card is scaled to zero width, so the swap to
                                    // the texture with no colour and no shape is not seen
                                    // mid-flip.
                                    setTextureRegion(assetManager.getTextureRegion(TAPColourType.TAPNone, TAPColourType.TAPNone, TAPShapeType.TAPNone));
                                }
                            }),
                            Actions.scaleTo(1, 1, 0.15f)
                    ));

            // Fade out shape actor if present.
            if (shapeActor != null) {
                // Hides the spinning shape instantly after 0.15s, the same moment the card texture
                // is swapped.
                shapeActor.addAction(
                        Actions.sequence(
                                Actions.delay(0.15f),
                                Actions.fadeOut(0)
                        )
                );
            }

            // 0.3s from tap to 1st blink start.
            // 0.15s for blink in.
            // 0.15s for blink out.

            successActiveActor.addAction(
                    Actions.sequence(
                            Actions.delay(0.30f),
                            Actions.fadeIn(0.15f),
                            Actions.delay(0.15f),
                            Actions.fadeOut(0.15f),
                            Actions.removeActor()
                    )
            );
            // Starts at 0.6s (0.3 + 0.15 + 0.15), just as the first tick finishes fading out, and
            // then stays visible.
            successInactiveActor.addAction(
                    Actions.sequence(
                            Actions.delay(0.60f),
                            Actions.fadeIn(0.15f)
                    )
            );
        } else {
            // Default state actor.
            TexturedActor defaultActor = new TexturedActor(assetManager.getTextureRegion(card.getCardColour(), TAPColourType.TAPNone, TAPShapeType.TAPNone));
            // Plain card-colour overlay covering the whole card, so the shape is hidden while the
            // cross shows.
            defaultActor.setSize(getWidth(), getHeight());
            defaultActor.setPosition(0, 0);
            // Alpha 0 so it can fade in together with the cross.
            defaultActor.setColor(defaultActor.getColor().r, defaultActor.getColor().g, defaultActor.getColor().b, 0);
            this.addActor(defaultActor);

            TexturedActor failTextureActor = addSuccessActor(SuccessTextureType.successFail);
            // Two shake cycles of 0.08s each take 0.16s.
            shake(2, true);

            // 0.04s from click to 1st blink start due to shake.
            // 0.15s for blink in.
            // 0.15s for blink out.
            failTextureActor.addAction(
                    Actions.sequence(
                            Actions.delay(0.04f),
                            Actions.fadeIn(0.15f),
                            Actions.delay(0.15f),
                            Actions.fadeOut(0.15f),
                            Actions.removeActor()
                    )
            );
            // Same timing as the cross, so both cover the card together. Both end at 0.04 + 0.15 +
            // 0.15 + 0.15 = 0.49s, which matches the touch re-enable delay below.
            defaultActor.addAction(
                    Actions.sequence(
                            Actions.delay(0.04f),
                            Actions.fadeIn(0.15f),
                            Actions.delay(0.15f),
                            Actions.fadeOut(0.15f),
                            Actions.removeActor()
                    )
            );

            //0.49f delay to prevent further touches until the card has had time to shake and fade out.
            this.addAction(Actions.sequence(Actions.delay(0.49f), Actions.touchable(Touchable.enabled)));
        }
    }

    /**
     * Each repeat waits 0.02s, then moves -10, +20 and -10 on x. The actor ends where it started,
     * and each cycle takes 0.08s.
     */
    private void shake(int amount, boolean withVibration) {
        if (withVibration)
            SHRBaseGameScene.vibrate();

        addAction(Actions.repeat(amount,
                Actions.sequence(
                        Actions.delay(0.02f),
                        Actions.moveBy(-10, 0, 0.02f),
                        Actions.moveBy(20, 0, 0.02f),
                        Actions.moveBy(-10, 0, 0.02f)
                )));
    }

    /**
     * Adds a hidden (alpha 0) square icon centred on the card and returns it, so the caller can
     * attach fade actions.
     */
    private TexturedActor addSuccessActor(SuccessTextureType texture) {
        TextureRegion effectRegion = texture.getTexture(assetManager);
        TexturedActor successActor = new TexturedActor(effectRegion);
        // Both sides come from the width, so the icon is square even on a non-square card; for a
        // 100-wide card it is 80x80.
        successActor.setSize(getWidth() * 0.8f, getWidth() * 0.8f);
        successActor.setPosition((this.getWidth() - successActor.getWidth()) / 2, (this.getHeight() - successActor.getHeight()) / 2);
        successActor.setColor(successActor.getColor().r, successActor.getColor().g, successActor.getColor().b, 0);
        this.addActor(successActor);
        return successActor;
    }

    private ParticleActor addParticleActor() {
        // Builds a new effect from the loaded one, so each hit has its own particle state.
        ParticleEffect particle = new ParticleEffect(assetManager.get("particles/TAPparticle.p", ParticleEffect.class));
        ParticleActor particleActor = new ParticleActor(particle);
        particleActor.setColor(TAPColor.TAP_WHITE);
        // The actor is scaled to the card height, and the effect itself by width / 100. For
        // example, a 200-wide card gives an effect scale of 2.
        particleActor.setScale(this.getHeight() / particleActor.getHeight());
        particleActor.scaleEffect(this.getWidth() / 100);
        particleActor.setPosition((this.getWidth() - particleActor.getWidth()) / 2, (this.getHeight() - particleActor.getHeight()) / 2);
        particleActor.setTouchable(Touchable.disabled);
        particleActor.removeOnCompletion();
        this.addActor(particleActor);

        return particleActor;
    }

    private enum SuccessTextureType {
        successActive(0), successInactive(1), successFail(2);

        public int id;

        SuccessTextureType(int id) {
            this.id = id;
        }

        public TextureRegion getTexture(TAPAssetManager assetManager) {
            // Dispatches on `id`. Any value other than 0, 1 or 2 falls through to an empty
            // `TextureRegion`.
            switch (id) {
                case 0:
                    return assetManager.get("drawable/GUISharedResources.atlas/pack.atlas", TextureAtlas.class).findRegion("GUITickmark");
                case 1:
                    return assetManager.findRegion("TAPCardTickmark");
                case 2:
                    return assetManager.get("drawable/GUISharedResources.atlas/pack.atlas", TextureAtlas.class).findRegion("GUIRedCross");
            }

            return new TextureRegion();
        }
    }

    public void setAppearanceTime() {
        // Only the first call records a time; later calls keep the original moment so the reaction
        // time is not shortened.
        if (appearanceTime == 0)
            appearanceTime = TimeUtils.millis();
    }

    public void resetAppearanceTime() {
        appearanceTime = 0;
    }

    public boolean hasAppeared() {
        return (appearanceTime != 0);
    }

    public long setReactionTime() {
        // A card tapped before it appeared gets 0, which still counts as hit because it is not -1.
        // For example, appearing at 1000ms and tapped at 1350ms gives 350.
        reactionTime = (appearanceTime != 0) ? TimeUtils.millis() - appearanceTime : 0;
        return reactionTime;
    }

    public long getReactionTime() {
        return reactionTime;
    }

}
