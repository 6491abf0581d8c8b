package com.quamelio.peak.common.android.util.extensions

import android.animation.ValueAnimator
import android.view.View
import android.view.animation.Interpolator

/**
 * Animates view's alpha from 0f to 1f over the specified [duration] using ValueAnimator.
 *
 * @param duration The length of the animation, in milliseconds
 * @param interpolator The [Interpolator] to be used in this animation.
 *
 * @return A [ValueAnimator] object which animates from 0f to 1f
 */
fun View.fadeInAnimator(duration: Long, interpolator: Interpolator? = null): ValueAnimator {
    return generateValueAnimator(duration, interpolator, floatArrayOf(0f, 1f)) {
        alpha = it
        requestLayout()
    }
}

/**
 * Animates view's alpha from 1f to 0f over the specified [duration] using ValueAnimator.
 *
 * @param duration The length of the animation, in milliseconds
 * @param interpolator The [Interpolator] to be used in this animation.
 *
 * @return A [ValueAnimator] object which animates from 1f to 0f
 */
fun View.fadeOutAnimator(duration: Long, interpolator: Interpolator? = null): ValueAnimator {
    return generateValueAnimator(duration, interpolator, floatArrayOf(1f, 0f)) {
        alpha = it
        requestLayout()
    }
}

/**
 * Animates view's x and y scale over the specified [duration] using ValueAnimator.
 *
 * @param duration The length of the animation, in milliseconds
 * @param interpolator The [Interpolator] to be used in this animation.
 * @param values The values to be animated between
 *
 * @return A [ValueAnimator] object which animates between the given [values]
 */
fun View.scaleXYAnimator(duration: Long, interpolator: Interpolator? = null, vararg values: Float): ValueAnimator {
    // Pivot is set on a later main-thread pass, after layout has measured the view, so it lands at
    // the centre. The animator is returned at once and is not delayed until then.
    post {
        pivotX = measuredWidth.toFloat() / 2
        pivotY = measuredHeight.toFloat() / 2
    }
    return generateValueAnimator(duration, interpolator, values) {
        scaleX = it
        scaleY = it
        requestLayout()
    }
}

/**
 * Animates view's height from 1 to full one over the specified [duration] using [ValueAnimator].
 *
 * @param duration The length of the animation, in milliseconds
 * @param interpolator The [Interpolator] to be used in this animation.
 *
 * @return A [ValueAnimator] object which animates view height from 1 to full one
 */
fun View.heightAnimator(duration: Long, interpolator: Interpolator? = null): ValueAnimator {
    // Target height is read before the height is forced to 1. An unmeasured view gives 0, so the
    // animation then runs from 1 down to 0.
    val height = measuredHeight.toFloat()
    // The view starts collapsed to 1 px so the first frame matches the animation's start value.
    layoutParams.height = 1
    requestLayout()
    return generateValueAnimator(duration, interpolator, floatArrayOf(1f, height)) {
        // Fractional heights are truncated, e.g. 120.7f sets 120 px.
        this.layoutParams.height = it.toInt()
        requestLayout()
    }
}

/**
 * Animates view's x position over the specified [duration] using ValueAnimator.
 *
 * @param duration The length of the animation, in milliseconds
 * @param interpolator The [Interpolator] to be used in this animation.
 * @param values The values to be animated between
 *
 * @return A [ValueAnimator] object which animates between the given [values]
 */
fun View.translateXAnimator(duration: Long, interpolator: Interpolator? = null, vararg values: Float): ValueAnimator {
    return generateValueAnimator(duration, interpolator, values) {
        translationX = it
        requestLayout()
    }
}

/**
 * Animates view's y position over the specified [duration] using ValueAnimator.
 *
 * @param duration The length of the animation, in milliseconds
 * @param interpolator The [Interpolator] to be used in this animation.
 * @param values The values to be animated between
 *
 * @return A [ValueAnimator] object which animates between the given [values]
 */
fun View.translateYAnimator(duration: Long, interpolator: Interpolator? = null, vararg values: Float): ValueAnimator {
    return generateValueAnimator(duration, interpolator, values) {
        translationY = it
        requestLayout()
    }
}

/**
 * The animator is configured but never started here; callers must call start(). A null
 * interpolator keeps ValueAnimator's default.
 */
private fun generateValueAnimator(duration: Long, interpolator: Interpolator? = null, values: FloatArray, onUpdate: (Float) -> Unit): ValueAnimator =
    ValueAnimator.ofFloat(*values).apply {
        this.duration = duration
        interpolator?.let { this.interpolator = it }
        addUpdateListener {
            // The cast holds because the animator is always built with ofFloat.
            onUpdate(it.animatedValue as Float)
        }
    }
