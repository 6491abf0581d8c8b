/*
 * Suspend action that marks history as not finished. It then asks the statistics service to load
 * history for the given time intervals, passing the fragment to the call.
 */
package com.quamelio.peak.app.ui.workoutsummary

import android.content.Context
import com.quamelio.peak.app.model.time.SHRTimeInterval
import kotlinx.coroutines.CoroutineScope

internal class WorkoutSummaryFragmentLoadHistory(private val fragment: WorkoutSummaryFragment, private val context: Context, private val timeIntervals: List<SHRTimeInterval>) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.historyRequestFinished = false

        fragment.statisticsService.loadHistory(context, timeIntervals, fragment)
    }
}
