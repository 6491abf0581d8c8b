/*
 * Keeps a LinearLayout of plain dot views in step with a page count and selection. update hides
 * and empties the strip for one page or fewer. Otherwise it rebuilds the children only when their
 * count differs from the total. It then repaints every dot with a new oval drawable in the tint
 * and sets the alpha from the selected index.
 */
package com.quamelio.peak.app.ftuegrouping.ui

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import kotlin.math.roundToInt

/**
 * Drives a page-dot strip: one round dot per screen in the given tint, with the selected one
 * fully opaque and the others faded. A single screen (or none) hides the strip.
 */
class GroupScreenPageDots(private val strip: LinearLayout) {

    /**
     * Captured once at construction and used by dp to convert the dot size and spacing constants
     * to pixels.
     */
    private val density = strip.resources.displayMetrics.density

    fun update(total: Int, selected: Int, tint: Int = Color.WHITE) {
        if (total <= 1) {
            strip.removeAllViews()
            strip.isGone = true
            return
        }
        strip.isVisible = true
        // Dots are recreated only when the count changes, so repeated calls with the same total
        // only repaint and re-alpha the existing dots.
        if (strip.childCount != total) rebuild(total)
        strip.children().forEachIndexed { index, dot ->
            dot.background = dotDrawable(tint)
            // A selected index outside 0 until total, such as -1, matches no dot and leaves every
            // dot faded.
            dot.alpha = if (index == selected) 1f else INACTIVE_ALPHA
        }
    }

    private fun rebuild(total: Int) {
        strip.removeAllViews()
        val size = dp(DOT_SIZE_DP)
        val spacing = dp(DOT_SPACING_DP)
        repeat(total) { index ->
            strip.addView(
                View(strip.context),
                LinearLayout.LayoutParams(size, size).apply { if (index > 0) marginStart = spacing }
            )
        }
    }

    private fun dotDrawable(tint: Int) = GradientDrawable().apply {
        shape = GradientDrawable.OVAL
        setColor(tint)
    }

    /**
     * Example: 8 dp at density 2.75 gives 22.0, which rounds to 22 px; 6 dp gives 16.5, which
     * rounds to 17 px.
     */
    private fun dp(value: Int) = (value * density).roundToInt()

    private fun LinearLayout.children(): List<View> = (0 until childCount).map { getChildAt(it) }
}

private const val INACTIVE_ALPHA = 0.3f

private const val DOT_SIZE_DP = 8

private const val DOT_SPACING_DP = 6
