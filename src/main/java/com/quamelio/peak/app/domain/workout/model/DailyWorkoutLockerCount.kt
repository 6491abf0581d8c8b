package com.quamelio.peak.app.domain.workout.model

/**
 * This class represents how many activities are completed or lockable depending on the config.
 */
class DailyWorkoutLockerCount(
    val openLockerCount: Int = 0,
    val rewardedVideoOpenLockerCount: Int = 0
) {

    /**
     * Negative counts are rejected here with an IllegalArgumentException.
     */
    init {
        require(openLockerCount >= 0)
        require(rewardedVideoOpenLockerCount >= 0)
    }
}
