package com.quamelio.peak.app.ui.homescreen.model

/**
 * The direction of the Peak Brain Score since the last change, as the home header shows it. When the
 * score has not changed, the last stored trend stays.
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

        fun create(currentPbs: Int, previousPbs: Int, lastTrend: String): PbsTrend = when {
            currentPbs > previousPbs -> Up
            currentPbs < previousPbs -> Down
            lastTrend == UP -> Up
            lastTrend == DOWN -> Down
            else -> None
        }
    }
}
