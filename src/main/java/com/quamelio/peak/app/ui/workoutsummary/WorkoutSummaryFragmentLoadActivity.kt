/*
 * Suspend action that asks the activity service for user activity and passes the fragment itself
 * to the call.
 */
package com.quamelio.peak.app.ui.workoutsummary

import kotlinx.coroutines.CoroutineScope

internal class WorkoutSummaryFragmentLoadActivity(private val fragment: WorkoutSummaryFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // These are reset before the request so that a pending load is not read as done.
        fragment.activityRequestFinished = false
        fragment.streakData = null

        fragment.activityService.getUserActivity("SHRWorkoutSummaryFragment", true, fragment)
    }
}
