/*
 * Callback object whose invocation forwards to the fragment's PBS explanation handler.
 */
package com.quamelio.peak.app.ui.workoutsummary

internal class WorkoutSummaryFragmentPbsExplanationClick(private val fragment: WorkoutSummaryFragment) : () -> Unit {
    override fun invoke() {
        fragment.onShowPBSExplanation()
    }
}
