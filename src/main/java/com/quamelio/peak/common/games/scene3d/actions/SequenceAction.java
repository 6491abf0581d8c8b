/*
 * Runs the inherited list of child actions one after another, tracking the current child in index
 * and finishing once the last child reports done.
 */
package com.quamelio.peak.common.games.scene3d.actions;

import com.badlogic.gdx.utils.Pool;
import com.quamelio.peak.common.games.scene3d.Action3D;


public class SequenceAction extends ParallelAction {
    public int index;

    public SequenceAction() {
    }

    public SequenceAction(Action3D action1) {
        this.addAction(action1);
    }

    public SequenceAction(Action3D action1, Action3D action2) {
        this.addAction(action1);
        this.addAction(action2);
    }

    public SequenceAction(Action3D action1, Action3D action2, Action3D action3) {
        this.addAction(action1);
        this.addAction(action2);
        this.addAction(action3);
    }

    public SequenceAction(Action3D action1, Action3D action2, Action3D action3, Action3D action4) {
        this.addAction(action1);
        this.addAction(action2);
        this.addAction(action3);
        this.addAction(action4);
    }

    public SequenceAction(Action3D action1, Action3D action2, Action3D action3, Action3D action4, Action3D action5) {
        this.addAction(action1);
        this.addAction(action2);
        this.addAction(action3);
        this.addAction(action4);
        this.addAction(action5);
    }

    @Override
    public boolean act(float delta) {
        // An empty sequence, or one already past its last child, reports done at once.
        if (this.index >= this.actions.size) {
            return true;
        } else {
            Pool pool = this.getPool();
            // The pool is detached while the child acts and put back in the finally block, which
            // runs on every return path and when the child throws.
            this.setPool(null);

            try {
                boolean finished = false;
                if (!this.actions.get(this.index).act(delta)) {
                    return finished;
                } else if (this.actor == null) {
                    // the action removed this sequence from its actor
                    return true;
                } else {
                    // Only one child advances per call and the delta is not passed on to the next
                    // child; with three children, finishing the child at index 2 makes index 3 and
                    // returns true.
                    ++this.index;
                    boolean allDone = this.index >= this.actions.size;
                    return allDone;
                }
            } finally {
                this.setPool(pool);
            }
        }
    }

    @Override
    public void restart() {
        super.restart();
        // Index resets after the parent restart so the next act begins with the first child again.
        this.index = 0;
    }
}
