/*
 * Turns a finished game session and its events into a GameRewardsModel. The colors come from the
 * session's game, the score text comes from the session itself, and the best-score and rank data
 * come from the event list.
 */
package com.quamelio.peak.app.ui.rewards

import android.content.Context
import com.quamelio.peak.app.model.event.SHRGameEvent
import com.quamelio.peak.app.model.event.SHRGameEventHighScore
import com.quamelio.peak.app.model.event.SHRGameEventRankUp
import com.quamelio.peak.app.model.game.GameService
import com.quamelio.peak.app.ui.games.Rank
import com.quamelio.peak.app.util.colors.SHRGameColorHelper
import com.quamelio.peak.common.games.model.game.session.SHRGameSession
import javax.inject.Inject

class GameRewardsUtils @Inject constructor(private val context: Context,
                                           private val gameService: GameService,
                                           private val gameColorHelper: SHRGameColorHelper) {

    fun generateGameRewardsModel(gameSession: SHRGameSession, gameEventList: List<SHRGameEvent>): GameRewardsModel {
        // Only the first rank-up event counts, and any later ones are ignored.
        val rankUpEvent = gameEventList.filterIsInstance<SHRGameEventRankUp>().firstOrNull()
        // Rank 0 stands in when there was no rank-up, so the icon lookup still gets a number.
        val newRank = rankUpEvent?.newRank ?: 0

        val categoryColor = gameColorHelper.getCategoryColor(context, gameSession.game)
        val buttonBackground = gameColorHelper.getButtonBackground(context, gameSession.game)
        val score = gameSession.gameScore(context).toString()
        val isBestScore = gameEventList.any { event -> event is SHRGameEventHighScore }
        // With no rank-up the text is empty, which makes isRankUp false and steers the layout to
        // SINGLE or HIGHLIGHT.
        val rank = rankUpEvent?.getDetailedText(context) ?: ""
        val rankIcon = Rank.iconResIdFor(newRank)
        // No feeds are passed here, so MULTIPLE only arises from a best score combined with a
        // rank-up.
        val socialFeeds = emptyList<SocialFeedsModel>()

        return GameRewardsModel(categoryColor, buttonBackground, score, isBestScore, rank, rankIcon, socialFeeds)
    }
}
