/*
 * Moves an actor along a quadratic Bezier curve from origin to destination, pulled toward the
 * control point, over a fixed duration; any interpolation set on the action reshapes how percent
 * advances.
 */
package com.quamelio.peak.games.bag.model;

import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;
import com.quamelio.peak.common.games.utils.view.Point;

public class BAGCurveAction extends TemporalAction {
    private Point origin;
    private Point control;
    private Point destination;

    public BAGCurveAction(Point origin, Point control, Point destination, float duration) {
        super(duration);

        this.origin = origin;
        this.control = control;
        this.destination = destination;
    }

    @Override
    protected void update(float percent) {
        // At percent 0 the weights give origin, at 1 destination; at 0.5 the point is a quarter
        // origin, half control and a quarter destination.
        float x = percent * percent * destination.x
                + 2 * percent * (1 - percent) * control.x
                + (1 - percent) * (1 - percent) * origin.x;

        float y = percent * percent * destination.y
                + 2 * percent * (1 - percent) * control.y
                + (1 - percent) * (1 - percent) * origin.y;

        actor.setPosition(x, y);
    }
}
