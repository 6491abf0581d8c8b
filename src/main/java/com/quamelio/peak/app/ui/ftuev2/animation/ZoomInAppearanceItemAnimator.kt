/*
 * Zooms each newly added RecyclerView item from nothing to full size, growing out of the middle of
 * its bottom edge. The other item animations come from DefaultItemAnimator unchanged.
 */
package com.quamelio.peak.app.ui.ftuev2.animation

import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView

/**
 * Custom [androidx.recyclerview.widget.RecyclerView.ItemAnimator] that zooms items into view when they become visible from hidden
 * @property animationDuration Duration of the zoom in animation
 */
class ZoomInAppearanceItemAnimator(private val animationDuration: Long = DEFAULT_ANIMATION_DURATION) :
        DefaultItemAnimator() {

    override fun animateAdd(holder: RecyclerView.ViewHolder): Boolean {
        val view = holder.itemView

        // Both axes scale from 0 to 1 around a pivot relative to the view. For a 200x100 item the
        // pivot is (100, 100), so the item grows upward and outward from there.
        val zoomInAnimation = ScaleAnimation(START_SCALE, END_SCALE,
                START_SCALE, END_SCALE, Animation.RELATIVE_TO_SELF, PIVOT_X_VALUE_CENTER,
                Animation.RELATIVE_TO_SELF, PIVOT_Y_VALUE_BOTTOM)
                .apply {
                    duration = animationDuration
                }

        view.startAnimation(zoomInAnimation)

        // False asks for no later runPendingAnimations pass. The scale runs on the view by itself.
        return false
    }

    companion object {
        private const val START_SCALE = 0f
        private const val END_SCALE = 1f
        private const val PIVOT_X_VALUE_CENTER = 0.5f
        private const val PIVOT_Y_VALUE_BOTTOM = 1f
        private const val DEFAULT_ANIMATION_DURATION = 500L
    }
}
