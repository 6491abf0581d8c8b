package com.quamelio.peak.common.games.scene3d.actions;

import com.quamelio.peak.common.games.scene3d.Action3D;
import com.quamelio.peak.common.games.scene3d.Actor3D;

/** Takes its target (or the actor that runs it) off its stage, once. */
public class RemoveActorAction extends Action3D {

    private final Actor3D target;
    private boolean removed;

    public RemoveActorAction(Actor3D target) {
        this.target = target;
    }

    @Override
    public boolean act(float delta) {
        if (!removed) {
            removed = true;
            (target != null ? target : actor).remove();
        }
        return true;
    }

    @Override
    public void restart() {
        removed = false;
    }
}
