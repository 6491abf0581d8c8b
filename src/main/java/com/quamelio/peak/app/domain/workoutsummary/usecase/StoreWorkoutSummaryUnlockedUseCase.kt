/*
 * Records the given day id as the day the workout summary was last unlocked, replacing any earlier
 * day.
 */
package com.quamelio.peak.app.domain.workoutsummary.usecase

import com.quamelio.peak.app.data.ads.AdsRefreshSettingsRepository
import javax.inject.Inject

class StoreWorkoutSummaryUnlockedUseCase @Inject constructor(
    private val repository: AdsRefreshSettingsRepository
) {
    fun execute(dayId: Int) {
        repository.workoutSummaryLastUnlockedDayId = dayId
    }
}
