/*
 * Describes the level_end analytics event sent when a game finishes, with duration in seconds and
 * success meaning the game was not ended early.
 */
package com.quamelio.peak.app.analytics

data class LevelEnd(
    val levelName: String,
    val gameUUID: String,
    val success: Boolean,
    val duration: Float,
    val score: Int,
    val rank: Int
) : AnalyticsEvent {
    override val name = "level_end"

    override fun params() = mapOf(
        "level_name" to levelName as Any?,
        "game_uuid" to gameUUID as Any?,
        "success" to success as Any?,
        "duration" to duration as Any?,
        "score" to score as Any?,
        "rank" to rank as Any?
    )
}
