/*
 * Describes the start of a level as an analytics event named level_start, exposing its six
 * constructor fields as parameters.
 */
package com.quamelio.peak.app.analytics

data class LevelStart(val levelName: String, val gameUUID: String, val isWizard: Boolean, val rank: Int, val source: String, val workoutID: String) : AnalyticsEvent {

    override val name: String = "level_start"

    /**
     * Keys are snake_case, and values keep their Kotlin types.
     */
    override fun params(): Map<String, Any> = mapOf(
        "level_name" to levelName,
        "game_uuid" to gameUUID,
        "is_wizard" to isWizard,
        "rank" to rank,
        "source" to source,
        "workout_id" to workoutID,
    )
}
