/*
 * One-shot UI events from the game list; SelectGame carries the chosen game's id.
 */
package com.quamelio.peak.ui.feature.allgames.advgames

sealed class AdvGameEvent {
    data class SelectGame(val gameId: String) : AdvGameEvent()
}
