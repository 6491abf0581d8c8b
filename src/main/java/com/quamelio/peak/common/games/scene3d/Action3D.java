package com.quamelio.peak.common.games.scene3d;

import com.badlogic.gdx.utils.Pool;

/**
 * Something an Actor3D does over time, stepped by the actor's act until act returns true; the 3D
 * counterpart of scene2d's Action.
 */
public abstract class Action3D implements Pool.Poolable {

    protected Actor3D actor;
    private Pool pool;

    /** Returns true once the action is done; the actor then drops it. */
    public abstract boolean act(float delta);

    public void restart() {
    }

    public Actor3D getActor() {
        return actor;
    }

    public void setActor(Actor3D actor) {
        this.actor = actor;
    }

    public Pool getPool() {
        return pool;
    }

    public void setPool(Pool pool) {
        this.pool = pool;
    }

    @Override
    public void reset() {
        actor = null;
        pool = null;
        restart();
    }
}
