/*
 * Immutable screen state for the game list, empty until games are loaded.
 */
package com.quamelio.peak.ui.feature.allgames.advgames

import com.quamelio.peak.app.domain.games.model.GameItem

data class AdvGameState(
    val advGameList: List<GameItem> = emptyList()
)
