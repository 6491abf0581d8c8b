package com.quamelio.peak.app.ui.billingnew.ftue.viewcomponents

import android.graphics.Rect
import android.graphics.drawable.GradientDrawable

/**
 * A [GradientDrawable] whose corner radius is always half its bound height — i.e. a pill/capsule
 * shape regardless of how tall the view ends up being laid out.
 */
class DynamicCapsuleDrawable : GradientDrawable() {

    override fun onBoundsChange(r: Rect) {
        super.onBoundsChange(r)
        // A height of 48px gives a radius of 24px, so both ends are full semicircles. The radius
        // is recomputed on every bounds change.
        cornerRadius = r.height() / 2f
    }
}
