/*
 * Settings for ad segments. Every field has a default (maxAge is 85, the rest are null), so a
 * config can be built with only some values set.
 */
package com.quamelio.peak.app.model.ads

data class SegmentConfig(
    val maxAge: Int = 85,
    val unlimitedRestarts: Boolean? = null,
    val allStats: String? = null,
    val dailyWorkoutSummary: String? = null,
    val replay: String? = null,
    val seasonalGame: String? = null,
    val gameOfTheDay: String? = null,
    val switchGame: String? = null,
    val restart: String? = null,
    val restartCount: Int? = null,
    val dailyWorkout: DailyWorkoutCfg? = null
)
