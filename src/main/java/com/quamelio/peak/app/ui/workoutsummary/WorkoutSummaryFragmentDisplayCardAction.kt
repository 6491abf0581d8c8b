/*
 * Suspend action that appends one card module to the summary adapter when it runs.
 */
package com.quamelio.peak.app.ui.workoutsummary

import com.quamelio.peak.app.model.workoutsummary.module.SHRBaseWorkoutSummaryModule
import com.quamelio.peak.app.ui.workoutsummary.module.SHRWorkoutSummaryModuleAdapter
import kotlinx.coroutines.CoroutineScope

internal class WorkoutSummaryFragmentDisplayCardAction(private val adapter: SHRWorkoutSummaryModuleAdapter, private val cardModule: SHRBaseWorkoutSummaryModule) : suspend (CoroutineScope) -> Unit {
    /**
     * The coroutine scope argument is not used, so the add happens in the caller's context.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        adapter.addModule(cardModule)
    }
}
