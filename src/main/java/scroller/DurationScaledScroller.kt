package scroller

import android.content.Context
import android.view.animation.Interpolator
import android.widget.Scroller

/**
 * Scroller whose scroll durations are multiplied by durationFactor (1 keeps them as asked).
 */
class DurationScaledScroller(context: Context, interpolator: Interpolator) : Scroller(context, interpolator) {

    var durationFactor: Float = 1f

    override fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int, duration: Int) {
        super.startScroll(startX, startY, dx, dy, (duration * durationFactor).toInt())
    }
}
