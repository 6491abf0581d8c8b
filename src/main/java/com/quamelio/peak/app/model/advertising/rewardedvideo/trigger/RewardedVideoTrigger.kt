/*
 * Defines each rewarded-video trigger with a stable integer code for storage or transfer.
 */
package com.quamelio.peak.app.model.advertising.rewardedvideo.trigger

enum class RewardedVideoTrigger(val value: Int) {
    UNDEFINED(0),
    REPLAY_GAME(1),
    UNLOCK_GAME(2),
    GAME_OF_THE_DAY(3),
    UNLOCK_LAST_WORKOUT_GAMES(4),
    UNLOCK_WORKOUT_GAME(5),
    RESTART_GAME(6),
    WORKOUT_SWITCH_GAME(7),
    WORKOUT_SUMMARY(8);
    companion object {
        /**
         * Scans every constant; an unknown code such as 9 or -1 matches none and yields UNDEFINED.
         */
        fun fromValue(value: Int): RewardedVideoTrigger = values().firstOrNull { it.value == value } ?: UNDEFINED
    }
}
