package com.quamelio.peak.games.sps.sprites;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleToAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.quamelio.peak.common.games.utils.random.SHRRandom;
import com.quamelio.peak.common.util.log.PeakLog;
import com.quamelio.peak.games.sps.asset.SPSAssetManager;
import com.quamelio.peak.games.sps.config.SPSGameColours;
import com.quamelio.peak.games.sps.model.SPSObject;
import com.quamelio.peak.games.sps.model.SPSObject.SPSObjectKind;
import com.quamelio.peak.games.sps.model.SPSObject.SPSTargetObjectState;
import com.quamelio.peak.games.sps.sharedComponents.SHRCenteredParticleActor;
import com.quamelio.peak.games.sps.sharedComponents.SHRCenteredTexturedActor;
import com.quamelio.peak.games.sps.view.SPSGameNode;

import java.util.ArrayList;
import java.util.List;

/**
 * SPSBoardObjectSprite
 * Sprite node animated following the animation of the corresponding model object
 */
public class SPSBoardObjectSprite extends SHRCenteredTexturedActor {

    private static final float INIT_ANIM_INITIAL_SCALE = 0.25f;
    private static final float INIT_ANIM_OVERSCALING = 1.2f;
    private static final float INIT_ANIM_TIME_TARGETS_FIRST = 0.13f;
    private static final float INIT_ANIM_TIME_TARGETS_SECOND = 0.07f;
    private static final float INIT_ANIM_TIME_ENVIRONMENT = 0.2f;
    private static final float BACKGROUND_OBJECT_WAIT = 0.25f;
    private static final int TARGET_RANDOM_RANGE = 50;
    private static final float AMMO_TEXTURE_SHRINK = 0.85f;
    private static final int FLOATING_Z_INDEX = 10000;
    private SPSObject object;
    private SPSGameNode gameNode;
    private SHRRandom generator;
    private Action initAnim;
    private SPSAssetManager assetManager;

    /**
     * Initialize with SPSObject
     *
     * @param object  Object instance
     * @param size    size of sprite
     * @param gameNode gameNode the sprite will be added to at some point in the future
     */
    public SPSBoardObjectSprite(SPSObject object, float size, SPSGameNode gameNode) {
        // initialize with a random asset matching the object kind
        super(pickTexture(object.getKind(), gameNode.getRandomGenerator(), (SPSAssetManager) gameNode.getAssetManager()));
        this.object = object;
        this.gameNode = gameNode;
        this.generator = gameNode.getRandomGenerator();
        this.assetManager = (SPSAssetManager) gameNode.getAssetManager();
        float w;
        float h;
        // check if we are potentially exceeding the maximum width or height
        if (getTextureRegion().getRegionWidth() > getTextureRegion().getRegionHeight()) {
            w = size;
            h = size * getTextureRegion().getRegionHeight() / getTextureRegion().getRegionWidth();
        } else {
            h = size;
            w = size * getTextureRegion().getRegionWidth() / getTextureRegion().getRegionHeight();
        }

        // Ammo keeps 85% of the fitted size and every other kind 90%. The extra 1.2 factor is
        // applied on top of that.
        float texturePenalty = (object.getKind() == SPSObjectKind.SPSObjectKindAmmo) ? AMMO_TEXTURE_SHRINK : .9f;
        // Example: size 100 with a 200x100 region gives 100x50, which becomes 108x54 here, or
        // 102x51 for ammo.
        setSize(w * INIT_ANIM_OVERSCALING * texturePenalty, h * INIT_ANIM_OVERSCALING * texturePenalty);
        setColor(SPSObject.color(object.getCategory()));
        // The sprite starts fully transparent, so nothing shows until runInitialAnimation fades or
        // sets it in.
        setColor(getColor().r, getColor().g, getColor().b, 0);
    }

    /**
     * Initialize from copy an existing instance
     *
     * @param copy instance this object will be a copy of
     */
    public SPSBoardObjectSprite(SPSBoardObjectSprite copy) {
        // getWidth already includes the overscaling and kind factors, so they are applied a second
        // time. For example, a copy of a 108-wide sprite gets 100.8 (112 x 1.2 x .9) before the
        // factors, which ends as 116.64 wide. A new random texture is also picked, using the
        // node's generator.
        this(copy.getObject(), copy.getWidth(), copy.getGameNode());
    }

    /**
     * Pick a random texture by object kind
     *
     * @param kind      SPSObjectKind of the object to get the texture
     * @param generator for use for the random pick of the string
     * @param manager   SPSAssetManager to access the desired texture
     *
     * @return TextureRegion instance
     */
    private static TextureRegion pickTexture(SPSObjectKind kind, SHRRandom generator, SPSAssetManager manager) {
        // search and collect all assets matching the given kind
        TextureAtlas textures = manager.get("drawable/SPSAssets.atlas", TextureAtlas.class);
        List<String> assets = new ArrayList<String>();
        for (TextureAtlas.AtlasRegion region : textures.getRegions()) {
            if (region.name.contains(textureName(kind))) {
                assets.add(region.name);
            }
        }
        TextureRegion placeholder = new TextureRegion();

        // The index is uniform over the regions whose names contain the kind's string. An empty
        // TextureRegion is returned when none matched.
        return (!assets.isEmpty()) ? manager.get("drawable/SPSAssets.atlas", TextureAtlas.class).findRegion(assets.get(generator.nextInt(assets.size()))) : placeholder;
    }

    /**
     * Map a given kind to a asset string or placeholder
     *
     * @param kind kind to get the mapping for
     *
     * @return result string or placeholder string
     */
    private static String textureName(SPSObjectKind kind) {
        switch (kind) {
            case SPSObjectKindEnvironment:
                return "SPSProp";
            case SPSObjectKindBoss:
                return "SPSBoss";
            case SPSObjectKindEnemy:
                return "SPSEnemy";
            case SPSObjectKindFriend:
                return "SPSFriend";
            case SPSObjectKindAmmo:
                return "SPSAmmo";
            default:
                return "";
        }
    }

    /**
     * Animate sprite appearing
     *
     * @param paddingTime time to add initially between the initial state of the object
     */
    public void runInitialAnimation(float paddingTime) {
        SequenceAction anim = new SequenceAction();
        if (object.getKind() == SPSObjectKind.SPSObjectKindEnvironment) {
            // The delay is uniform in [0.25 - paddingTime, 0.25 + paddingTime). For example,
            // padding 0.1 gives 0.15 to 0.35 s, which staggers the props.
            float randomTime = BACKGROUND_OBJECT_WAIT + generator.nextFloat() * 2 * paddingTime - paddingTime;
            anim.addAction(Actions.delay(randomTime));
            anim.addAction(Actions.fadeIn(INIT_ANIM_TIME_ENVIRONMENT));
        } else {
            // Targets become visible at once at quarter scale. After the delay they pop to 1.2
            // over 0.13 s and settle to 1.0 over 0.07 s.
            addAction(Actions.alpha(1));
            setScale(INIT_ANIM_INITIAL_SCALE);
            anim.addAction(Actions.delay(paddingTime + BACKGROUND_OBJECT_WAIT));
            anim.addAction(Actions.scaleTo(INIT_ANIM_OVERSCALING, INIT_ANIM_OVERSCALING, INIT_ANIM_TIME_TARGETS_FIRST));
            anim.addAction(Actions.scaleTo(1.f, 1.f, INIT_ANIM_TIME_TARGETS_SECOND));
            // Ammo pops in but never gets the idle loop.
            if (object.getKind() == SPSObjectKind.SPSObjectKindBoss || object.getKind() == SPSObjectKind.SPSObjectKindEnemy || object.getKind() == SPSObjectKind.SPSObjectKindFriend) {
                anim.addAction(Actions.run(this::startIdleAnimation));
            }
        }
        // The intro is kept so a dismiss can cancel it while it is still running.
        initAnim = anim;

        addAction(anim);
        // Animate corresponding model object
        object.addedToScreen();
    }

    /**
     * Start Idle Animation for Targets
     */
    private void startIdleAnimation() {
        ScaleToAction scaleUp = new ScaleToAction();
        // Squash and stretch: 1.05 x 0.95 over 0.5 s, then back to 1 over 0.5 s. The loop repeats
        // forever.
        scaleUp.setScale(1.05f, .95f);
        scaleUp.setDuration(.5f);
        ScaleToAction scaleDown = new ScaleToAction();
        scaleDown.setScale(1f);
        scaleDown.setDuration(.5f);
        Action animation = Actions.forever(Actions.sequence(scaleUp, scaleDown));
        addAction(animation);
    }

    /**
     * Animate this sprite with an additional flashing and min scale for explosion and ball animations
     *
     * @param oldState Object state of corresponding model object before the update
     * @param newState Object state of corresponding model after the update
     */
    public void animateObject(SPSTargetObjectState oldState, SPSTargetObjectState newState) {
        // Make use of game context logging for debugging purpose
        PeakLog.debug("SHRGameLoggingContext", null, "Sprite " + getName() + " animation (old: " + oldState + ", new: " + newState + ")");
        // Destroyed also counts as a hit, so it gets full intensity and the hit glow colour.
        boolean hit = newState == SPSTargetObjectState.SPSTargetObjectStateHit || newState == SPSTargetObjectState.SPSTargetObjectStateDestroyed;
        if (hit) {
            object.hitAnimationDone();
        }

        // Modify animation for different object kinds and states
        float intensity = hit ? 1.f : 0.8f;
        float waitTime = 0;
        // Apply different animations
        if (newState == SPSTargetObjectState.SPSTargetObjectStateHit && (object.getKind() == SPSObjectKind.SPSObjectKindEnemy || object.getKind() == SPSObjectKind.SPSObjectKindBoss)) {

            // On enemy or boss hits the particles and glow wait the ball's flight time, so they
            // start when the ball arrives.
            waitTime = ballAnimation();
            particle("particles/SPSTargetHit.p", intensity / 3, waitTime);
        } else if ((newState == SPSTargetObjectState.SPSTargetObjectStateDestroyed || newState == SPSTargetObjectState.SPSTargetObjectStateRemoved) && object.getKind() == SPSObjectKind.SPSObjectKindAmmo) {
            particle("particles/SPSAmmoPickup.p", intensity / 2.f, waitTime);
            waitTime = 0;
        } else if (oldState != SPSTargetObjectState.SPSTargetObjectStateDestroyed && newState == SPSTargetObjectState.SPSTargetObjectStateDestroyed && object.getKind() != SPSObjectKind.SPSObjectKindAmmo) {
            waitTime = targetDismissAnimation(intensity);
        }

        // Only boss, enemy and friend sprites glow. waitTime delays the glow to match the ball.
        if (object.getKind() != SPSObjectKind.SPSObjectKindEnvironment && object.getKind() != SPSObjectKind.SPSObjectKindAmmo) {
            glowAnimation(hit, intensity, waitTime);
        }
    }

    /**
     * Animation effect for tap
     *
     * @param hit      if the sprite was hit
     * @param intensity intensity of effect if the sprite wasn't hit
     * @param waitTime delay, in seconds, before the effect starts
     */
    public void glowAnimation(boolean hit, float intensity, float waitTime) {
        // Create texture
        SHRCenteredTexturedActor glow = createGlowNode();
        gameNode.addActor(glow);
        // The glow is placed at the back of the game node's children, behind the sprites.
        glow.setZIndex(0);

        // Modify animation for hits and different object kinds
        if (hit) {
            glow.setColor(SPSGameColours.SPS_GLOW_COLOR);
            // Hits always use intensity 1 (0.5 s grow and fade); other taps use the passed value,
            // such as 0.8 giving 0.4 s.
            intensity = 1.0f;
        }
        // Animate
        float scale = (gameNode.getWidth() * .7f) / glow.getWidth();
        ParallelAction anim = new ParallelAction();
        anim.addAction(Actions.scaleTo(scale, scale, intensity / 2));
        anim.addAction(Actions.fadeOut(intensity / 2));
        glow.addAction(Actions.sequence(Actions.delay(waitTime), anim, Actions.removeActor()));
    }

    /**
     * Animation for friendly and hostile target dismiss
     *
     * @param intensity intensity of the animation
     *
     * @return returns time the animation needs to play at least
     */
    private float targetDismissAnimation(float intensity) {

        // A pending intro would otherwise keep rescaling the sprite during the dismiss. The scale
        // is reset because the intro may have left it at 0.25.
        if (getActions().contains(initAnim, true)) {
            removeAction(initAnim);
            setScale(1.0f);
        }

        float waitTime = 0;
        SequenceAction anim = new SequenceAction();
        // environment objects only fade out
        if (object.getKind() == SPSObjectKind.SPSObjectKindEnvironment) {
            anim.addAction(Actions.fadeOut(intensity / 2));
        } else {
            //ball animation is only for targets
            if (object.getKind() == SPSObjectKind.SPSObjectKindBoss || object.getKind() == SPSObjectKind.SPSObjectKindEnemy) {
                waitTime = ballAnimation();
                particle("particles/SPSTargetDismiss.p", intensity / 2, waitTime);
                anim.addAction(Actions.delay(waitTime));
            }

            // add all sequence actions for the dismiss animation
            // Animate
            float propDuration = intensity * 0.05f;
            anim.addAction(Actions.scaleTo(1.2f, 1.2f, propDuration));
            anim.addAction(Actions.scaleTo(0.25f, 0.25f, propDuration));
            // The model is told before the actor leaves its parent.
            anim.addAction(Actions.run(() -> object.removedFromScreen()));
            anim.addAction(Actions.removeActor());
        }
        addAction(anim);
        return waitTime;
    }

    /**
     * Place particle effect
     *
     * @param effectPath path of the particelEffect
     * @param intensity   intensity of the particle action
     * @param delay      delay, in seconds, before the particle action starts
     */
    private void particle(String effectPath, float intensity, float delay) {
        // The action is queued on the game node. The emitter reads this sprite's position when it
        // fires, after the delay, not when it is queued.
        gameNode.addAction(Actions.sequence(Actions.delay(delay), Actions.run(() -> particleEmitter(effectPath))));
    }

    /**
     * Make coin action
     *
     * @return pass out timer needed to finalize ball action
     */
    private float ballAnimation() {
        float gameHeight = getParent().getHeight();

        // The ball's x is uniform in [x - 50, x + 50).
        float moveToX = getX() - TARGET_RANDOM_RANGE + generator.nextInt(2 * TARGET_RANDOM_RANGE);
        // Flight time is the length of the vector (x - moveToX, y + H/2) divided by 6H, where H is the
        // parent height. For example, H 600, y 0 and an x offset of 80 give about 310.5 / 3600, roughly
        // 0.086 s.
        float time = ((float) Math.sqrt(Math.pow(Math.abs(getY() + getParent().getHeight() / 2), 2) + Math.pow(Math.abs(getX() - moveToX), 2))) / (gameHeight * 6);
        SHRCenteredTexturedActor ball = new SHRCenteredTexturedActor(pickTexture(SPSObjectKind.SPSObjectKindAmmo, generator, assetManager));
        // The ball is 60% of the sprite's smaller side.
        float ballSize = Math.min(getWidth(), getHeight()) * .6f;
        ball.setSize(ballSize, ballSize);
        ball.setColor(SPSObject.color(object.getCategory()));
        // The ball starts half its own height below y = -H/2.
        ball.setPosition(moveToX, -getParent().getHeight() / 2 - ball.getHeight() / 2);

        getParent().addActor(ball);
        // The large index puts the ball above its siblings.
        ball.setZIndex(FLOATING_Z_INDEX);
        // ballAnimationDone runs only after the ball has been removed from its parent.
        ball.addAction(Actions.sequence(Actions.moveTo(getX(), getY(), time), Actions.removeActor(), Actions.run(() -> object.ballAnimationDone())));

        return time;
    }

    /**
     * Place the target dismiss particle effect
     */
    public SHRCenteredParticleActor particleEmitter() {
        return particleEmitter("particles/SPSTargetDismiss.p");
    }

    /**
     * Internal particleEmitter placed at the sprite position
     *
     * @param effectPath path to particle effect
     *
     * @return main actor instance
     */
    private SHRCenteredParticleActor particleEmitter(String effectPath) {
        SHRCenteredParticleActor particleActor = createEmitter(effectPath);
        // Alpha is forced to 1 whatever the alpha of the category colour.
        particleActor.setColor(particleActor.getColor().r, particleActor.getColor().g, particleActor.getColor().b, 1);
        // The emitter goes onto the game node, so the sprite's position is converted out of its
        // parent's coordinates.
        Vector2 localPos = getParent().localToStageCoordinates(new Vector2(getX(), getY()));
        particleActor.setPosition(localPos.x, localPos.y);
        particleActor.setZIndex(getZIndex() + 1);

        gameNode.addActor(particleActor);
        return particleActor;
    }

    /**
     * Create particle emitter for different effect paths
     *
     * @param effectPath path of the particle effect
     *
     * @return actor instance for the main particle
     */
    private SHRCenteredParticleActor createEmitter(String effectPath) {
        // The loaded effect is copied so that scaleEmitter changes only this instance and not the
        // shared asset.
        ParticleEffect emitter = new ParticleEffect(assetManager.get(effectPath, ParticleEffect.class));
        //scale the emitter to the sprite size
        scaleEmitter(emitter);
        SHRCenteredParticleActor particle = new SHRCenteredParticleActor(emitter);
        particle.setColor(SPSObject.color(object.getCategory()));
        particle.setPosition(getX(), getY());
        particle.setTouchable(Touchable.disabled);
        particle.removeOnCompletion();
        return particle;
    }

    /**
     * Scale the first emitter's size and velocity by the sprite width
     *
     * @param emitter emitter to scale
     */
    private void scaleEmitter(ParticleEffect emitter) {
        // A 100-wide sprite keeps the effect's size, and a 50-wide sprite halves it.
        float scale = getWidth() / 100;
        // Only the first emitter is scaled. setHigh and setLow set both ends, so each range
        // collapses to its scaled max. For example, a high range of 2 to 4 at scale 0.5 becomes 2
        // to 2.
        float max = emitter.getEmitters().get(0).getXScale().getHighMax();
        emitter.getEmitters().get(0).getXScale().setHigh(max * scale);
        float min = emitter.getEmitters().get(0).getXScale().getLowMax();
        emitter.getEmitters().get(0).getXScale().setLow(min * scale);

        max = emitter.getEmitters().get(0).getYScale().getHighMax();
        emitter.getEmitters().get(0).getYScale().setHigh(max * scale);
        min = emitter.getEmitters().get(0).getYScale().getLowMax();
        emitter.getEmitters().get(0).getYScale().setLow(min * scale);

        max = emitter.getEmitters().get(0).getVelocity().getHighMax();
        emitter.getEmitters().get(0).getVelocity().setHigh(max * scale);
        min = emitter.getEmitters().get(0).getVelocity().getLowMax();
        emitter.getEmitters().get(0).getVelocity().setLow(min * scale);
    }

    /**
     * Create glow node for tap action
     */
    private SHRCenteredTexturedActor createGlowNode() {
        TextureAtlas effectsAtlas = assetManager.get("drawable/SPSEffects.atlas", TextureAtlas.class);
        SHRCenteredTexturedActor glow = new SHRCenteredTexturedActor(effectsAtlas.findRegion("SPSRippleWhite"));
        glow.setColor(Color.WHITE);
        glow.setColor(glow.getColor().r, glow.getColor().g, glow.getColor().b, 0.4f);
        // The glow starts at a quarter of the sprite width. animateObject then scales it to 70% of
        // the game node.
        glow.setScale((getWidth() / 4) / glow.getWidth());
        glow.setTouchable(Touchable.disabled);
        Vector2 localPos = getParent().localToStageCoordinates(new Vector2(getX(), getY()));
        glow.setPosition(localPos.x, localPos.y);
        return glow;
    }

    /**
     * Get object
     *
     * @return SPSObject
     */
    public SPSObject getObject() {
        return object;
    }

    /**
     * Set object
     *
     * @param object Updated SPSObject
     */
    public void setObject(SPSObject object) {
        // The texture and colour picked in the constructor stay unchanged.
        this.object = object;
    }

    /**
     * Get gameNode instance the sprite was added to
     *
     * @return gameNode the node the sprite was added to
     */
    public SPSGameNode getGameNode() {
        return gameNode;
    }
}
