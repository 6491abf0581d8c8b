/*
 * Plays a libGDX Animation of texture regions on an actor built on TexturedActor, whose
 * textureRegion field holds the frame that gets drawn. act advances stateTime only while running.
 * When the animation ends, act runs a one-shot completion handler and can remove the actor. draw
 * then picks the key frame for the current stateTime. displayFirstFrame, displayLastFrame and
 * pause freeze playback on a chosen frame, and restart or resume start it again; a static helper
 * builds an animation from the regions of one or more atlases.
 */
package com.quamelio.peak.common.games.view.widget;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;

public class AnimatedActor extends TexturedActor {

    /**
     * Null when built from a single TextureRegion; the key-frame delegates below need it set.
     */
    protected Animation<TextureRegion> animation;

    /**
     * Seconds elapsed in the animation; act advances it only while running, and displayFirstFrame
     * resets it to 0.
     */
    protected float stateTime = 0f;
    private boolean running;
    private Runnable animationCompletionHandler;
    private boolean removeOnCompletion = false;

    public AnimatedActor() {
        this((TextureRegion) null);
    }

    public AnimatedActor(TextureRegion texture) {
        super(texture);
        this.running = false;
    }

    public AnimatedActor(final Animation<TextureRegion> anim) {
        this();
        this.animation = anim;
        this.running = true;

        // The first frame is shown at once, but the size comes from the frame at the full
        // duration, which under NORMAL play mode is the last frame.
        this.textureRegion = anim.getKeyFrame(0);
        final TextureRegion lastFrame = anim.getKeyFrame(anim.getAnimationDuration());
        this.setSize(lastFrame.getRegionWidth(), lastFrame.getRegionHeight());

        // A centred origin makes scaling and rotation pivot on the middle of the frame.
        setOrigin(getWidth() / 2f, getHeight() / 2f);
    }

    public void restart() {
        // displayFirstFrame pauses as its last step, so resume must come after it.
        this.displayFirstFrame();
        this.resume();
    }

    public void pause() {
        this.running = false;
    }

    public void resume() {
        this.running = true;
    }

    public void displayFirstFrame() {
        this.stateTime = 0;
        if (this.animation != null) {
            this.textureRegion = this.animation.getKeyFrame(this.stateTime);
        }
        this.pause();
    }
    public void displayLastFrame() {
        this.stateTime = this.animation.getAnimationDuration();
        this.textureRegion = this.animation.getKeyFrame(this.stateTime);
        this.pause();
    }

    public TextureRegion getKeyFrame(final float stateTime, final boolean loop) {
        return animation.getKeyFrame(stateTime, loop);
    }
    public TextureRegion getKeyFrame(final float stateTime) {
        return animation.getKeyFrame(stateTime);
    }
    public int getKeyFrameIndex(final float stateTime) {
        return animation.getKeyFrameIndex(stateTime);
    }

    public TextureRegion[] getKeyFrames() {
        return animation.getKeyFrames();
    }

    public Animation.PlayMode getPlayMode() {
        return animation.getPlayMode();
    }
    public void setPlayMode(final Animation.PlayMode playMode) {
        animation.setPlayMode(playMode);
    }

    public boolean isAnimationFinished(final float stateTime) {
        return animation.isAnimationFinished(stateTime);
    }

    public void setFrameDuration(final float frameDuration) {
        animation.setFrameDuration(frameDuration);
    }

    public float getFrameDuration() {
        return animation.getFrameDuration();
    }
    public float getAnimationDuration() {
        return animation.getAnimationDuration();
    }

    @Override
    public void act(final float delta) {
        if (running) {
            // stateTime is tested before delta is added, so the end is seen one call late: with a
            // 1 s animation and delta 0.4, the checks see 0, 0.4 and 0.8, and only the fourth
            // call, at 1.2, fires.
            if (animation.isAnimationFinished(stateTime)) {
                if (this.animationCompletionHandler != null) {
                    this.animationCompletionHandler.run();
                    // The handler is cleared after running so it fires once; the removal flag
                    // stays set.
                    this.animationCompletionHandler = null;
                } if (this.removeOnCompletion) {
                    this.remove();
                }
            }

            stateTime += delta;
        }

        super.act(delta);
    }

    @Override
    public void draw(final Batch batch, final float parentAlpha) {
        // While paused, the region last assigned stays on screen. displayFirstFrame and
        // displayLastFrame assign their frame's region directly.
        if (running && animation != null) {
            this.textureRegion = animation.getKeyFrame(stateTime);
        }

        super.draw(batch, parentAlpha);
    }

    public void removeOnCompletion() {
        this.removeOnCompletion = true;
    }
    public void setCompletionHandler(final Runnable runnable) {
        this.animationCompletionHandler = runnable;
    }

    public Animation getAnimation() {
        return animation;
    }

    public void setAnimation(Animation animation) {
        // Size and origin are not recomputed; restart shows the new animation's first frame and
        // resumes playback.
        this.animation = animation;
        this.restart();
    }

    /** Will use NORMAL PlayMode */
    public static Animation animationFromAtlases(final float frameDuration, final TextureAtlas... atlases) {
        return animationFromAtlases(frameDuration, Animation.PlayMode.NORMAL, atlases);
    }

    public static Animation animationFromAtlases(final float frameDuration, final Animation.PlayMode mode, final TextureAtlas... atlases) {
        // Frames follow the order of the atlases argument, then each atlas's own region order;
        // with no atlases the animation has no frames.
        final Array<TextureAtlas.AtlasRegion> regions = new Array<TextureAtlas.AtlasRegion>();

        for (final TextureAtlas a : atlases) {
            regions.addAll(a.getRegions());
        }

        return new Animation(frameDuration, regions, mode);
    }
}
