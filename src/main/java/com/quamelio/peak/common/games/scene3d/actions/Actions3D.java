/*
 * Static builders that make a new action on each call, set its target values and duration, and
 * return it ready for Actor3D.addAction. The actor is attached later, when the returned action is
 * added.
 */
package com.quamelio.peak.common.games.scene3d.actions;

import com.quamelio.peak.common.games.scene3d.Action3D;
import com.quamelio.peak.common.games.scene3d.Actor3D;

/** Factories for the 3D actions, in the manner of scene2d's Actions. */
public final class Actions3D {

    private Actions3D() {
    }

    public static SequenceAction sequence(Action3D... actions) {
        SequenceAction sequence = new SequenceAction();
        // Each argument is added in the order given; a call with no arguments gives an empty
        // sequence.
        for (Action3D action : actions) {
            sequence.addAction(action);
        }
        return sequence;
    }

    public static ParallelAction parallel(Action3D... actions) {
        return new ParallelAction(actions);
    }

    public static MoveToAction moveTo(float x, float y, float z, float duration) {
        MoveToAction action = new MoveToAction();
        // The target is absolute; the start point is read from the actor when the action first
        // acts.
        action.setPosition(x, y, z);
        action.setDuration(duration);
        return action;
    }

    public static ScaleToAction scaleTo(float x, float y, float z, float duration) {
        ScaleToAction action = new ScaleToAction();
        action.setScale(x, y, z);
        action.setDuration(duration);
        return action;
    }

    public static DelayAction delay(float duration, Action3D action) {
        // action may be null, in which case the result only waits.
        return new DelayAction(duration, action);
    }

    public static RemoveActorAction removeActor(Actor3D actor) {
        // With a null actor, the action removes whichever actor runs it.
        return new RemoveActorAction(actor);
    }
}
