/*
 * Counts elapsed time until the duration is reached, then steps the wrapped action on each later
 * call, forwarding the actor so both move the same one.
 */
package com.quamelio.peak.common.games.scene3d.actions;

import com.quamelio.peak.common.games.scene3d.Action3D;
import com.quamelio.peak.common.games.scene3d.Actor3D;

/** Waits for its duration, then runs its action (if any) with the time left over. */
public class DelayAction extends Action3D {

    private float duration;
    private float time;
    private Action3D action;

    public DelayAction(float duration, Action3D action) {
        this.duration = duration;
        this.action = action;
    }

    @Override
    public void setActor(Actor3D actor) {
        if (action != null) {
            action.setActor(actor);
        }
        super.setActor(actor);
    }

    @Override
    public boolean act(float delta) {
        // Once time has reached duration this block is skipped, so later frames hand the full
        // delta to the inner action.
        if (time < duration) {
            time += delta;
            if (time < duration) {
                return false;
            }
            // Carries the overshoot: with a duration of 1, time 0.9 and delta 0.3, time becomes
            // 1.2 and the inner action acts with 0.2.
            delta = time - duration;
        }
        return action == null || action.act(delta);
    }

    @Override
    public void restart() {
        // The inner action is restarted too, so a reused delay runs both of them again.
        time = 0;
        if (action != null) {
            action.restart();
        }
    }
}
