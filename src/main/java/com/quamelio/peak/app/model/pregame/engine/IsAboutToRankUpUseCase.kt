/*
 * Decides whether a game counts as about to rank up. Two things must both hold: the score card
 * service reports ABOUT_TO_RANK_UP, and the player's current rank for that game is not the
 * beginner level.
 */
package com.quamelio.peak.app.model.pregame.engine

import com.quamelio.peak.app.model.game.IGameService
import com.quamelio.peak.app.model.gamescorecard.service.ISHRGameScoreCardService
import com.quamelio.peak.app.model.rank.SHRGameRankStatus
import com.quamelio.peak.common.games.model.game.SHRGame
import com.quamelio.peak.common.games.model.game.rank.SHRGameRankLevel

import javax.inject.Inject

class IsAboutToRankUpUseCase @Inject constructor(
    val gameService: IGameService,
    val gameScoreCardService: ISHRGameScoreCardService
) {

    fun execute(game: SHRGame): Boolean {
        val gameRankLevel = gameService.getRankForGame(game).value

        // Rank values are treated as 1-based, so value 3 selects ranks[2].
        val gameRank = game.ranks[gameRankLevel - 1]

        val rankStatus = gameScoreCardService.findRankStatus(game)
        val isAboutToRankUp = rankStatus == SHRGameRankStatus.ABOUT_TO_RANK_UP

        val isBeginner = gameRank.level == SHRGameRankLevel.SHRGameRankBeginner

        return isAboutToRankUp && !(isBeginner)
    }
}
