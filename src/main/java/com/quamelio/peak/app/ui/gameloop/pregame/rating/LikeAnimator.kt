/*
 * Plays a short wiggle on a view, rotating it about its bottom-left corner while switching its
 * image from one drawable to another.
 */
package com.quamelio.peak.app.ui.gameloop.pregame.rating

import android.animation.AnimatorSet
import android.animation.Keyframe
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.view.View
import android.view.animation.OvershootInterpolator

object LikeAnimator {

    fun animate(view: View, from: Int, to: Int) {
        // Pivot at the bottom-left makes the icon tilt from its base; it uses the current height,
        // so an unlaid view with height 0 pivots at its top-left.
        view.pivotX = 0f
        view.pivotY = view.height.toFloat()

        val animatorSet = AnimatorSet()
        // Set on the AnimatorSet, this 800 ms applies to both child animators; e.g. the 0.3125
        // keyframe lands at 250 ms and the 0.6875 one at 550 ms.
        animatorSet.duration = 800

        animatorSet.apply {
            playTogether(
                ObjectAnimator.ofPropertyValuesHolder(
                    view,
                    PropertyValuesHolder.ofKeyframe(
                        "rotation",
                        Keyframe.ofFloat(0.125f, 6f),
                        Keyframe.ofFloat(0.3125f, -14f),
                        Keyframe.ofFloat(0.6875f, -20f),
                        Keyframe.ofFloat(0.9375f, 6f),
                        Keyframe.ofFloat(1f, 0f)
                    )
                ).also {
                    // Only the rotation uses this overshoot interpolator; the image change keeps
                    // the default timing.
                    it.interpolator = OvershootInterpolator(1f)
                },
                // swaps the drawable halfway through the wiggle
                ObjectAnimator.ofPropertyValuesHolder(
                    view,
                    PropertyValuesHolder.ofKeyframe(
                        "imageResource",
                        Keyframe.ofInt(0f, from),
                        Keyframe.ofInt(0.5f, to),
                        Keyframe.ofInt(1f, to)
                    )
                )
            )
            // Starts immediately; nothing here cancels a running wiggle if the view is tapped
            // again.
            start()
        }
    }

}
