/*
 * Immutable snapshot of one game's display state; every field has a default, so partial items can
 * be built.
 */
package com.quamelio.peak.app.domain.games.model

import com.quamelio.peak.app.domain.gamecategory.model.ColorName

data class GameItem(
    val gameId: String = "",
    val name: String = "",
    val categoryId: String = "",
    val colorName: ColorName = ColorName.DEFAULT,
    val rank: Rank = Rank.NONE,
    val gamePlayStatus: GamePlayStatus = GamePlayStatus.DEFAULT,
    val isDailyCompleted: Boolean = false,
    val isProOnly: Boolean = false,
    val isAboutToRankUp: Boolean = false,
    val isPlayable: Boolean = false,
    val isFavorite: Boolean = false,
    val isNew: Boolean = false,
    val rewardCounter: Int = 0,
) {
    /**
     * Returns a modified copy and leaves the receiver unchanged, so callers must keep the returned
     * item.
     */
    fun setColorName(colorName: ColorName): GameItem = copy(colorName = colorName)
    
    /**
     * Uses the same copy pattern as setColorName; only isFavorite differs.
     */
    fun setIsFavorite(isFavorite: Boolean): GameItem = copy(isFavorite = isFavorite)
}
