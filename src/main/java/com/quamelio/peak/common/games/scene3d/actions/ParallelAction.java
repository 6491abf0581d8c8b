/*
 * Steps every child in list order with the same delta on each call. Once all of them report done,
 * the flag stays set and later calls return true without acting them again.
 */
package com.quamelio.peak.common.games.scene3d.actions;

import com.badlogic.gdx.utils.Array;
import com.quamelio.peak.common.games.scene3d.Action3D;
import com.quamelio.peak.common.games.scene3d.Actor3D;

/** Runs all its actions together; done when every one of them is. */
public class ParallelAction extends Action3D {

    /**
     * Public and changeable directly; only addAction also attaches the current actor.
     */
    public final Array<Action3D> actions = new Array<Action3D>();
    private boolean complete;

    public ParallelAction() {
    }

    public ParallelAction(Action3D... actions) {
        for (Action3D action : actions) {
            addAction(action);
        }
    }

    public void addAction(Action3D action) {
        actions.add(action);
        // When this action is already attached, the new child gets the actor at once.
        if (actor != null) {
            action.setActor(actor);
        }
    }

    @Override
    public void setActor(Actor3D actor) {
        for (Action3D action : actions) {
            action.setActor(actor);
        }
        super.setActor(actor);
    }

    @Override
    public boolean act(float delta) {
        if (complete) {
            return true;
        }
        // Assumed done; any child that returns false clears it, yet every child still acts this
        // frame.
        complete = true;
        // With no actor attached, no child acts and the action reports itself done.
        for (int i = 0; i < actions.size && actor != null; i++) {
            if (!actions.get(i).act(delta)) {
                complete = false;
            }
        }
        return complete;
    }

    @Override
    public void restart() {
        // Clears the flag and restarts each child, so the group can run again.
        complete = false;
        for (Action3D action : actions) {
            action.restart();
        }
    }
}
