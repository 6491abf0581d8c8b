/*
 * One-off requests that the daily games view model emits for the screen to act on; SelectGame
 * carries the chosen game and its source.
 */
package com.quamelio.peak.ui.feature.allgames.dailygames

import com.quamelio.peak.app.domain.games.model.GameItem
import com.quamelio.peak.ui.feature.allgames.model.GameSource

sealed class DailyGamesEvent {
    data class SelectGame(
        val gameItem: GameItem,
        val gameSource: GameSource
    ) : DailyGamesEvent()

    object UnlockGames : DailyGamesEvent()

    object GameProgression : DailyGamesEvent()
}
