/*
 * Adds rounded rectangles, round-capped lines and outline-only arcs to the libGDX ShapeRenderer.
 * Each method chooses filled or line primitives from the type given to the current begin call, so
 * it must run between begin and end. arcOnly writes vertex pairs straight to the underlying
 * renderer, and each pair forms one segment in Line mode.
 */
package com.quamelio.peak.common.games.view.widget.shape;

import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.MathUtils;

public class SHRShapeRenderer extends ShapeRenderer {

    public void roundedRect(float x, float y, float width, float height, float radius) {
        // The radius is capped at half the shorter side so opposite corners never overlap: a 40 by
        // 10 rect with radius 8 uses 5.
        radius = Math.min(radius, Math.min(width, height) / 2f);
        if (radius > 0) {
            //Filled
            if (getCurrentType() == ShapeType.Filled) {
                // A centre rectangle, four edge strips one radius thick and four quarter circles
                // together cover the shape without gaps.
                rect(x + radius, y + radius, width - 2 * radius, height - 2 * radius);
                rect(x, y + radius, radius, height - 2 * radius);
                rect(x + width - radius, y + radius, radius, height - 2 * radius);
                rect(x + radius, y, width - 2 * radius, radius);
                rect(x + radius, y + height - radius, width - 2 * radius, radius);

                // The quarter arcs start at 0, 90, 180 and 270 degrees, counterclockwise from the
                // top-right corner.
                arc(x + width - radius, y + height - radius, radius, 0, 90);
                arc(x + radius, y + height - radius, radius, 90, 90);
                arc(x + radius, y + radius, radius, 180, 90);
                arc(x + width - radius, y + radius, radius, 270, 90);
            } else {
                //Line
                rectLine(x, y + radius, x, y + height - radius, 1f);
                // Each outline edge is drawn by rectLine with a fixed width of 1 and stops one
                // radius short of each corner.
                rectLine(x + width, y + radius, x + width, y + height - radius, 1f);
                rectLine(x + radius, y, x + width - radius, y, 1f);
                rectLine(x + radius, y + height, x + width - radius, y + height, 1f);

                // arcOnly draws just the curved edge, without the lines to the centre that arc
                // adds in Line mode.
                arcOnly(x + width - radius, y + height - radius, radius, 0, 90);
                arcOnly(x + radius, y + height - radius, radius, 90, 90);
                arcOnly(x + radius, y + radius, radius, 180, 90);
                arcOnly(x + width - radius, y + radius, radius, 270, 90);
            }
        } else {
            // A radius of zero or less, including after capping for a zero-size side, falls back
            // to a plain rectangle.
            rect(x, y, width, height);
        }
    }

    public void roundedRectLine(float x1, float y1, float x2, float y2, float radius) {
        // This is the segment direction in degrees; (0,0) to (0,10) gives 90.
        float angle = (float) Math.toDegrees(Math.atan2(y2 - y1, x2 - x1)) % 360f;

        if (getCurrentType() == ShapeType.Filled) {
            // The radius argument is used as the full line width, so each cap has half of it as
            // its radius.
            rectLine(x1, y1, x2, y2, radius);
            // Each cap sweeps 180 degrees on the side facing away from the other end: a horizontal
            // line (angle 0) gets a start cap from 90 to 270, the left half.
            arc(x1, y1, radius / 2f, angle + 90, 180f);
            arc(x2, y2, radius / 2f, angle + 270, 180f);
        } else {
            rectLine(x1, y1, x2, y2, radius);
            arcOnly(x1, y1, radius / 2f, angle + 90, 180f);
            arcOnly(x2, y2, radius / 2f, angle + 270, 180f);
        }
    }

    public void arcOnly(float x, float y, float radius, float start, float degrees) {
        arcOnly(x, y, radius, start, degrees,
                Math.max(1, (int)(6 * (float)Math.cbrt(radius) * (degrees / 360.0f))));
    }

    public void arcOnly(float x, float y, float radius, float start, float degrees, int segments) {
        if (segments <= 0) throw new IllegalArgumentException("segments must be > 0.");
        float colorBits = getColor().toFloatBits();
        // theta is the angle per segment in radians; 6.2831855 is 2π.
        float theta = (6.2831855f * (degrees / 360.0f)) / segments;
        float cos = MathUtils.cos(theta);
        float sin = MathUtils.sin(theta);
        // This is the start offset on the circle; 0.017453292 converts degrees to radians.
        float cx = radius * MathUtils.cos(start * 0.017453292f);
        float cy = radius * MathUtils.sin(start * 0.017453292f);
        // Each pass emits the current point and then that point rotated by theta, using the
        // precomputed cos and sin instead of trig calls per step.
        for (int i = 0; i < segments; i++) {
            getRenderer().color(colorBits);
            getRenderer().vertex(x + cx, y + cy, 0);
            // The old cx is kept because the update of cy still needs it.
            float temp = cx;
            cx = cos * cx - sin * cy;
            cy = sin * temp + cos * cy;
            getRenderer().color(colorBits);
            getRenderer().vertex(x + cx, y + cy, 0);
        }
    }
}
