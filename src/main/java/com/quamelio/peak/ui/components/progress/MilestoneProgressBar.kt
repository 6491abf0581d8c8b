package com.quamelio.peak.ui.components.progress

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet

/**
 * The progress bar of the category progress components, with the goal as its milestone.
 */
class MilestoneProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ProgressBar(context, attrs) {

    private var progressAnimator: ValueAnimator? = null

    /** Sets the progress; with animate, the bar fills from its current value to it. */
    @JvmOverloads
    fun setProgress(progress: Int, animate: Boolean = true) {
        progressAnimator?.cancel()
        progressAnimator = null
        if (!animate) {
            currentProgress = progress
            return
        }
        progressAnimator = ValueAnimator.ofInt(currentProgress, progress).apply {
            addUpdateListener { currentProgress = it.animatedValue as Int }
            start()
        }
    }
}
