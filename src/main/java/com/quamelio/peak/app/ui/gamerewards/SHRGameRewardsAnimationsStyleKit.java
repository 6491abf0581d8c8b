/*
 * Computes where content of one rectangle's size should sit inside a target rectangle, for one of
 * four resizing modes; the single static method centres a new rectangle on the target and does not
 * modify either argument.
 */
package com.quamelio.peak.app.ui.gamerewards;

import android.graphics.PointF;
import android.graphics.RectF;

final class SHRGameRewardsAnimationsStyleKit {

    enum ResizingBehavior {
        AspectFit,
        AspectFill,
        Stretch,
        Center
    }

    static RectF resizeRect(ResizingBehavior resizing, RectF inner, RectF outer) {

        if (inner.equals(outer) || (outer == null)) {
            return inner;
        }

        if (resizing == ResizingBehavior.Stretch) {
            return outer;
        }

        PointF ratios = new PointF();
        // Per-axis scale factors; for example, inner 100x50 into outer 200x200 gives x=2 and y=4,
        // so AspectFit takes 2 (result 200x100) and AspectFill takes 4 (result 400x200), both
        // centred on the outer rectangle.
        ratios.x = Math.abs(outer.width() / inner.width());
        ratios.y = Math.abs(outer.height() / inner.height());

        float scale;
        switch (resizing) {
            case AspectFit:
                scale = Math.min(ratios.x, ratios.y);
                break;
            case AspectFill:
                scale = Math.max(ratios.x, ratios.y);
                break;
            case Center:
                scale = 1.0f;
                break;
            case Stretch:
            default:
                scale = 0.0f;
        }

        PointF newSize = new PointF(Math.abs(inner.width() * scale), Math.abs(inner.height() * scale));
        RectF result = new RectF(outer.centerX(), outer.centerY(), outer.centerX(), outer.centerY());
        result.inset(-newSize.x / 2, -newSize.y / 2);
        return result;
    }
}
