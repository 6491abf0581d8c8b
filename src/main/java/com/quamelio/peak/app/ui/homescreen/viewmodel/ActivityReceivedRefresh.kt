/*
 * Reloads the home list from a coroutine; when a workout was completed, the view model state is
 * first reset to IDLE before load runs.
 */
package com.quamelio.peak.app.ui.homescreen.viewmodel

import kotlinx.coroutines.CoroutineScope

internal class ActivityReceivedRefresh(
    private val isWorkoutCompleted: Boolean,
    private val viewModel: HomeListViewModel
) {
    suspend fun CoroutineScope.invoke() {
        if (isWorkoutCompleted) {
            viewModel.state.value = HomeListViewModel.State.IDLE
        }
        viewModel.load()
    }
}
