package com.quamelio.peak.app.ui.homescreen.model

/**
 * Direction of the Peak brain score since the last one seen. An unchanged score keeps the trend
 * stored with the previous change, so the arrow stays until the score moves again.
 */
sealed class PbsTrend {
    object Up : PbsTrend()
    object Down : PbsTrend()
    object None : PbsTrend()

    fun toStoredString(): String = when (this) {
        Up -> UP
        Down -> DOWN
        None -> ""
    }

    companion object {
        private const val UP = "up"
        private const val DOWN = "down"

        fun create(currentPbs: Int, previousPbs: Int, lastStoredTrend: String): PbsTrend = when {
            currentPbs > previousPbs -> Up
            currentPbs < previousPbs -> Down
            lastStoredTrend == UP -> Up
            lastStoredTrend == DOWN -> Down
            else -> None
        }
    }
}
