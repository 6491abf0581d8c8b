package com.quamelio.peak.common.games.scene3d.actions;

import com.badlogic.gdx.math.Interpolation;
import com.quamelio.peak.common.games.scene3d.Action3D;

/**
 * An action that runs for a duration in seconds and hands update the share of it done so far,
 * 0 to 1, shaped by its interpolation; begin runs before the first update, end after the last.
 */
public abstract class TemporalAction extends Action3D {

    private float duration;
    private float time;
    private Interpolation interpolation;
    private boolean began;
    private boolean complete;

    public TemporalAction() {
    }

    public TemporalAction(float duration) {
        this.duration = duration;
    }

    @Override
    public boolean act(float delta) {
        if (complete) {
            return true;
        }
        if (!began) {
            begin();
            began = true;
        }
        time += delta;
        complete = time >= duration;
        float percent = complete ? 1 : time / duration;
        if (interpolation != null) {
            percent = interpolation.apply(percent);
        }
        update(percent);
        if (complete) {
            end();
        }
        return complete;
    }

    protected void begin() {
    }

    protected void end() {
    }

    protected abstract void update(float percent);

    @Override
    public void restart() {
        time = 0;
        began = false;
        complete = false;
    }

    public float getDuration() {
        return duration;
    }

    public void setDuration(float duration) {
        this.duration = duration;
    }

    public float getTime() {
        return time;
    }

    public Interpolation getInterpolation() {
        return interpolation;
    }

    public void setInterpolation(Interpolation interpolation) {
        this.interpolation = interpolation;
    }
}
