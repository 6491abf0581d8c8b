/*
 * Declares the history queries the app uses: day-to-day comparisons of PBS, best scores and ranks,
 * recording score cards, and counting today's attempts and completes for a game.
 */
package com.quamelio.peak.app.model.history.service

import com.quamelio.peak.app.model.gamescorecard.SHRGameScoreCard
import com.quamelio.peak.app.model.history.comparison.SHRHighScoreHistoryResultComparison
import com.quamelio.peak.app.model.history.comparison.SHRPBSHistoryResultComparison
import com.quamelio.peak.app.model.history.comparison.SHRRankHistoryResultComparison
import com.quamelio.peak.common.games.model.category.SHRCategory
import com.quamelio.peak.common.games.model.game.SHRGame

interface IHistoryService {

    fun compareGamePBS(game: SHRGame, referenceDayId: Int): SHRPBSHistoryResultComparison?

    fun compareCategoryPBS(category: SHRCategory, referenceDayId: Int): SHRPBSHistoryResultComparison?

    fun compareHighScores(game: SHRGame?, referenceDayId: Int): SHRHighScoreHistoryResultComparison?

    fun compareRanks(game: SHRGame, referenceDayId: Int): SHRRankHistoryResultComparison?

    fun updateHistory(scoreCard: SHRGameScoreCard)

    fun getDailyAttempts(game: SHRGame): Int

    fun getTodayCompletes(game: SHRGame): Int

    /**
     * Lets callers pick a single day's card out of a history list; a null list or no match gives
     * null.
     */
    fun filterScoreCardForDay(history: List<SHRGameScoreCard>?, dayId: Int): SHRGameScoreCard?
}
