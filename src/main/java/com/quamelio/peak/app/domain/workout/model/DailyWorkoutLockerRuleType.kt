/*
 * Pairs each rule type with two locker counts, one without and one with rewarded-video slots,
 * built from the constants below; the without-rewarded-video counts have no rewarded slots.
 */
package com.quamelio.peak.app.domain.workout.model

enum class DailyWorkoutLockerRuleType(
    val lockerCountWithoutRewardedVideo: DailyWorkoutLockerCount,
    val lockerCountWithRewardedVideo: DailyWorkoutLockerCount
) {
    ADS_FROM_D1_TO_D5(
        DailyWorkoutLockerCount(DEFAULT_NB_OF_COMPLETED_ACTIVITIES),
        DailyWorkoutLockerCount(DEFAULT_NB_OF_COMPLETED_ACTIVITIES, DEFAULT_NB_OF_UNLOCKABLE_ACTIVITIES)
    ),
    /**
     * With rewarded video, DailyWorkoutLockerRule makes indexes 0–1 open, 2–5 rewarded-video open,
     * and 6 onward pro-only.
     */
    ADS_FROM_D6(
        DailyWorkoutLockerCount(DEFAULT_NB_OF_COMPLETED_ACTIVITIES, 0),
        DailyWorkoutLockerCount(DEFAULT_NB_OF_COMPLETED_ACTIVITIES, DEFAULT_NB_OF_INCOMPLETE_ACTIVITIES)
    );
}

const val DEFAULT_NB_OF_INCOMPLETE_ACTIVITIES = 4
const val DEFAULT_NB_OF_COMPLETED_ACTIVITIES = 2
const val DEFAULT_NB_OF_UNLOCKABLE_ACTIVITIES = 2
const val OLD_DEFAULT_NB_OF_UNLOCKABLE_ACTIVITIES = 4
