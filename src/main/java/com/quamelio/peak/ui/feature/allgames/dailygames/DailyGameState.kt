/*
 * Immutable screen state that DailyGamesViewModel publishes through its StateFlow; every field has
 * a default so the screen can render before loading finishes.
 */
package com.quamelio.peak.ui.feature.allgames.dailygames

import com.quamelio.peak.app.domain.gamecategory.model.GameCategory
import com.quamelio.peak.app.domain.games.model.GameItem

data class DailyGameState(
    val gameCategoryList: List<GameCategory> = emptyList(),
    val dailyGameList: List<GameItem> = emptyList(),
    val favoriteGameList: List<GameItem> = emptyList(),
    val isFavoritesAvailable: Boolean = false,
    val isUserPro: Boolean = false
)
