package com.quamelio.peak.ui.components.progress

import android.content.Context
import android.util.AttributeSet

/**
 * The progress bar of the category progress components, with the goal as its milestone.
 */
class MilestoneProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ProgressBar(context, attrs) {

    fun setProgress(progress: Int) {
        currentProgress = progress
    }
}
