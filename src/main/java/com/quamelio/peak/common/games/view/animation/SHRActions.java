package com.quamelio.peak.common.games.view.animation;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.quamelio.peak.common.games.utils.random.SHRRandom;
import com.quamelio.peak.common.games.view.game.scene.SHRBaseGameScene;

/**
 * Class that holds static methods that return {@link Action}s that can be used to animate {@link Actor}s on stage.
 */
public class SHRActions extends Actions {

    /**
     * Returns an {@link Action} that plays the provided {@link Sound}.
     *
     * @param sound the {@link Sound} to be played
     * @return the final {@link Action}
     */
    public static Action sound(Sound sound) {
        // The sound plays when the action runs, not when it is built.
        return run(() -> SHRBaseGameScene.playSound(sound));
    }

    /**
     * Returns an {@link Action} that changes the {@link Actor} {@link TextureRegion}.
     *
     * @param region the {@link TextureRegion} that will be set on the {@link Actor}
     * @return the final {@link Action}
     */
    public static TextureAction texture(TextureRegion region) {
        // A new TextureAction is made on every call, not taken from a pool.
        TextureAction action = new TextureAction();
        action.setTextureRegion(region);
        return action;
    }

    /**
     * Returns an {@link Action} that moves both ends of the {@link LineShapeActor} to the given end positions.
     *
     * @param startPos1 the end position X of the first end of the line
     * @param startPos2 the end position Y of the first end of the line
     * @param endPos1   the end position X of the second end of the line
     * @param endPos2   the end position Y of the second end of the line
     * @param duration  the duration of the animation
     * @return the final {@link LineShapeMoveToAction}
     **/
    public static LineShapeMoveToAction lineShapeMoveTo(float startPos1, float startPos2, float endPos1, float endPos2, float duration) {
        // Comes from the libgdx action pool, so it may be a reused instance; positions, duration
        // and interpolation are all set again below.
        LineShapeMoveToAction action = Actions.action(LineShapeMoveToAction.class);
        // Whatever the parameter names say, the first pair becomes the first end's target and the
        // second pair the second end's target.
        action.setPosition(startPos1, startPos2, endPos1, endPos2);
        action.setDuration(duration);
        // A null interpolation makes the movement linear in time.
        action.setInterpolation(null);
        return action;

    }

    /**
     * Returns an {@link Action} that delays the execution of that {@code 'action'} for a random time between {@code 'minTime'} and
     * {@code 'minTime + additionalTime'}, randomly generated using the provided {@code 'randomGenerator'}.
     *
     * @param minTime         the minimum time to wait
     * @param additionalTime  the additional time to wait
     * @param randomGenerator the {@link SHRRandom} used as random generator
     * @return the final {@link RandomizedDelayAction}
     */
    public static RandomizedDelayAction randomizedDelay(float minTime, float additionalTime, SHRRandom randomGenerator) {
        // Built with new on each call, unlike lineShapeMoveTo, so it is never pooled.
        return new RandomizedDelayAction(minTime, additionalTime, randomGenerator);
    }
}
