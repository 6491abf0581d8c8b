/*
 * Callback object whose invocation forwards to the fragment's create-account handler.
 */
package com.quamelio.peak.app.ui.workoutsummary

internal class WorkoutSummaryFragmentCreateAccountClick(private val fragment: WorkoutSummaryFragment) : () -> Unit {
    override fun invoke() {
        fragment.onCreateAccountButtonClick()
    }
}
