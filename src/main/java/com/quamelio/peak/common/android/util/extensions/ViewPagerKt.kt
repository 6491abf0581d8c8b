package com.quamelio.peak.common.android.util.extensions

import android.animation.Animator
import android.animation.TimeInterpolator
import android.animation.ValueAnimator
import android.view.animation.LinearInterpolator
import androidx.annotation.IntegerRes
import androidx.viewpager2.widget.ViewPager2
import com.quamelio.peak.common.R

/**
 * Goes to the next item (animated)
 *
 * @return boolean indicating if it is possible to go to the next item
 * @param duration time to notify the animation with
 * @param interpolator to use for the animation of the scroll
 *
 */
fun ViewPager2.goToNextItem(
    @IntegerRes duration: Long = resources.getInteger(R.integer.transition_push_fade_duration)
        .toLong(),
    interpolator: TimeInterpolator = LinearInterpolator()
): Boolean {
    // if there is any next item, go to the next item
    if (currentItem + 1 < (adapter?.itemCount ?: 0)) {
        // Returns false at the last item or when no adapter is set.
        setCurrentItem(currentItem + 1, duration, interpolator)
        return true
    }
    return false
}

@Suppress("unused")
fun ViewPager2.goToNextItemWithoutAnimation(): Boolean {
    // if there is any next item, go to the next item
    if (currentItem + 1 < (adapter?.itemCount ?: 0)) {
        setCurrentItem(currentItem + 1, false)
        return true
    }
    return false
}

/**
 * Goes to the previous item (animated)
 *
 * @return boolean indicating if it is possible to go to the previous item
 * @param duration time to notify the animation with
 * @param interpolator to use for the animation of the scroll
 *
 */
fun ViewPager2.goToPreviousItem(
    @IntegerRes duration: Long = resources.getInteger(R.integer.transition_push_fade_duration)
        .toLong(),
    interpolator: TimeInterpolator = LinearInterpolator()
): Boolean {
    // if there is any previous item, go to the previous item
    if (currentItem - 1 >= 0 && (adapter?.itemCount ?: 0) > 0) {
        setCurrentItem(currentItem - 1, duration, interpolator)
        return true
    }
    return false
}

fun ViewPager2.setCurrentItem(
    item: Int, animationDuration: Long = resources.getInteger(R.integer.transition_push_fade_duration)
        .toLong(),
    animationInterpolator: TimeInterpolator = LinearInterpolator()
) {
    // One page width per item, e.g. width 1080 moving from item 2 to 3 drags 1080 px; negative
    // means backwards.
    val pxToDrag: Int = width * (item - currentItem)
    ValueAnimator.ofInt(0, pxToDrag).apply {
        var previousValue = 0
        addUpdateListener { valueAnimator ->
            val currentValue = valueAnimator.animatedValue as Int
            // Only the change since the last frame is dragged, because fakeDragBy is incremental.
            val currentPxToDrag = (currentValue - previousValue).toFloat()
            // Negated because a positive fake drag moves toward earlier pages, the opposite of
            // pxToDrag.
            fakeDragBy(-currentPxToDrag)
            previousValue = currentValue
        }
        addListener(
            object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    endFakeDrag()
                }

                override fun onAnimationCancel(animation: Animator) {}
                // The fake drag must begin before the first update and end on finish; a cancelled
                // animation still reaches onAnimationEnd.
                override fun onAnimationStart(animation: Animator) {
                    beginFakeDrag()
                }
            }
        )
        interpolator = animationInterpolator
        duration = animationDuration
        start()
    }
}
