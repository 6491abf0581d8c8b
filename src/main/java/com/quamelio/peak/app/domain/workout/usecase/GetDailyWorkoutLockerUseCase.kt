/*
 * Builds the daily workout locker rule from the ads segment that matches the user's age in days.
 * The segment's unlockedCount becomes the open count and its adwatchCount becomes the
 * rewarded-video open count.
 */
package com.quamelio.peak.app.domain.workout.usecase

import com.quamelio.peak.app.domain.workout.model.DailyWorkoutLockerCount
import com.quamelio.peak.app.domain.workout.model.DailyWorkoutLockerRule
import com.quamelio.peak.app.model.ads.AdsConfigProvider
import com.quamelio.peak.app.model.ads.SegmentConfig
import com.quamelio.peak.app.model.user.service.IUserService

import javax.inject.Inject

class GetDailyWorkoutLockerUseCase @Inject constructor(
    private val userService: IUserService,
    private val adsConfigProvider: AdsConfigProvider
) {
    fun execute(): DailyWorkoutLockerRule {
        val nbDaysSinceCreation = userService.user.nbDaysSinceCreation
        val segments = adsConfigProvider.adsConfig?.segments
            ?.sortedBy { it.maxAge }
            ?: emptyList()
        // First segment covering the user's age, otherwise the one with the highest max age
        val config: SegmentConfig? = segments.firstOrNull { nbDaysSinceCreation <= it.maxAge }
            ?: segments.maxByOrNull { it.maxAge }

        // With no config, no segment or no dailyWorkout entry, both counts are 2. For example, a
        // user 10 days old with segments of maxAge 7 and 30 gets the 30 segment. Negative counts
        // fail the require checks in DailyWorkoutLockerCount.
        val (unlockedCount, adwatchCount) = config?.dailyWorkout?.let {
            it.unlockedCount to it.adwatchCount
        } ?:
        2 to 2

        return DailyWorkoutLockerRule(
            userService, DailyWorkoutLockerCount(unlockedCount, adwatchCount)
        )
    }
}
