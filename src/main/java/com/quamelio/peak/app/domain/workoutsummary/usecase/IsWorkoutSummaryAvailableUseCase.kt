/*
 * Reports the workout summary as available to premium users, or to anyone whose stored last-unlock
 * day id equals today's id.
 */
package com.quamelio.peak.app.domain.workoutsummary.usecase

import com.quamelio.peak.app.data.ads.AdsRefreshSettingsRepository
import com.quamelio.peak.app.domain.user.usecase.IsUserAccountPremiumUseCase
import com.quamelio.peak.common.util.time.TimeUtils
import javax.inject.Inject

class IsWorkoutSummaryAvailableUseCase @Inject constructor(
    private val isUserAccountPremium: IsUserAccountPremiumUseCase,
    private val repository: AdsRefreshSettingsRepository
) {
    fun execute(): Boolean = isUserAccountPremium() || hasBeenUnlockedToday()
    /**
     * An unlock only holds for the day it was stored; any other day id makes it unavailable.
     */
    private fun hasBeenUnlockedToday(): Boolean = TimeUtils.getTodayId() == repository.workoutSummaryLastUnlockedDayId
}
