package com.quamelio.peak.app.domain.workout.model

import com.quamelio.peak.app.model.billing.locker.OpenLocker
import com.quamelio.peak.app.model.billing.locker.ProOnlyLocker
import com.quamelio.peak.app.model.billing.locker.RewardedVideoOpenLocker
import com.quamelio.peak.app.model.user.service.IUserService
import com.quamelio.peak.common.games.model.game.locker.ILocker

/**
 * This class represents locker types for a specific group of activities in a workout session.
 */
class DailyWorkoutLockerRule(
    private val userService: IUserService,
    private val lockerCount: DailyWorkoutLockerCount
) {

    /**
     * Gets the locker of an activity in the workout group of activities.
     */
    fun getLocker(index: Int): ILocker {
        // Indices fall into consecutive bands: open first, then rewarded video, then pro only.
        // E.g. counts 2 and 2 give open for 0-1, rewarded video for 2-3, pro only from 4.
        return when {
            index < lockerCount.openLockerCount -> {
                OpenLocker()
            }
            index < lockerCount.openLockerCount + lockerCount.rewardedVideoOpenLockerCount -> {
                RewardedVideoOpenLocker()
            }
            else -> {
                ProOnlyLocker(userService)
            }
        }
    }
}
