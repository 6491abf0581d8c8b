/*
 * Answers questions about past results for a game or category by reading score card history from
 * the statistics service and picking out the cards for given day ids. Each of the three comparison
 * methods fetches history from a reference day to today and finds today's card and the reference
 * day's card through filterScoreCardForDay. It then wraps one value from each card (pbs, best
 * score or rank) in a comparison result, returning null when the history or either card is
 * missing. The attempt and completion counts combine that history with the current score card held
 * by the score card service.
 */
package com.quamelio.peak.app.model.history.service

import com.quamelio.peak.app.model.gamescorecard.SHRGameScoreCard
import com.quamelio.peak.app.model.gamescorecard.service.ISHRGameScoreCardService
import com.quamelio.peak.app.model.history.comparison.SHRHighScoreHistoryResultComparison
import com.quamelio.peak.app.model.history.comparison.SHRPBSHistoryResultComparison
import com.quamelio.peak.app.model.history.comparison.SHRRankHistoryResultComparison
import com.quamelio.peak.app.model.history.result.SHRHighScoreHistoryResult
import com.quamelio.peak.app.model.history.result.SHRPBSHistoryResult
import com.quamelio.peak.app.model.history.result.SHRRankHistoryResult
import com.quamelio.peak.app.model.statistic.IStatisticsService
import com.quamelio.peak.app.model.statistic.pbshistory.SHRHistoryPPI
import com.quamelio.peak.common.games.model.category.SHRCategory
import com.quamelio.peak.common.games.model.game.SHRBaseGame
import com.quamelio.peak.common.games.model.game.SHRGame
import com.quamelio.peak.common.util.log.PeakLog
import com.quamelio.peak.common.util.time.TimeUtils
import javax.inject.Inject

class HistoryService : IHistoryService {

    companion object {
        /**
         * Used as the log tag for the warning in filterScoreCardForDay.
         */
        private val TAG = "HistoryService"
    }

    @Inject
    lateinit var statisticsService: IStatisticsService

    @Inject
    lateinit var gameScoreCardService: ISHRGameScoreCardService

    /**
     * History is requested for the range from the reference day to today, so both days' cards can
     * be found in one list; the work is delegated to comparePBS.
     */
    override fun compareGamePBS(game: SHRGame, referenceDayId: Int): SHRPBSHistoryResultComparison? {
        var historyPPI = this.statisticsService.getHistoryForGame(game, referenceDayId, TimeUtils.getTodayId())
        if (historyPPI == null) {
            return null
        }
        return this.comparePBS(historyPPI, referenceDayId)
    }

    override fun compareCategoryPBS(category: SHRCategory, referenceDayId: Int): SHRPBSHistoryResultComparison? {
        var historyPPI = this.statisticsService.getHistoryForCategory(category, referenceDayId, TimeUtils.getTodayId())
        if (historyPPI == null) {
            return null
        }
        return this.comparePBS(historyPPI, referenceDayId)
    }

    /**
     * Shared by both PBS comparisons; returns null unless the history holds a card for today and
     * one for referenceDayId.
     */
    private fun comparePBS(historyPPI: SHRHistoryPPI, referenceDayId: Int): SHRPBSHistoryResultComparison? {
        var todayId = TimeUtils.getTodayId()
        var score = this.filterScoreCardForDay(historyPPI.scores, todayId)

        if (score == null) {
            return null
        }

        var referenceScore = this.filterScoreCardForDay(historyPPI.scores, referenceDayId)

        if (referenceScore == null) {
            return null
        }

        var scoreResult = SHRPBSHistoryResult(todayId, score!!.pbs)
        var referenceScoreResult = SHRPBSHistoryResult(referenceDayId, referenceScore!!.pbs)
        return SHRPBSHistoryResultComparison(scoreResult, referenceScoreResult)
    }

    /**
     * Follows the same steps as comparePBS but compares best scores; game is nullable here and is
     * passed straight to the statistics service.
     */
    override fun compareHighScores(game: SHRGame?, referenceDayId: Int): SHRHighScoreHistoryResultComparison? {
        var historyPPI = this.statisticsService.getHistoryForGame(game, referenceDayId, TimeUtils.getTodayId())
        if (historyPPI == null) {
            return null
        }

        var todayId = TimeUtils.getTodayId()
        var score = this.filterScoreCardForDay(historyPPI.scores, todayId)

        if (score == null) {
            return null
        }

        var referenceScore = this.filterScoreCardForDay(historyPPI.scores, referenceDayId)

        if (referenceScore == null) {
            return null
        }

        var scoreResult = SHRHighScoreHistoryResult(todayId, score!!.bestScore)
        var referenceScoreResult = SHRHighScoreHistoryResult(referenceDayId, referenceScore!!.bestScore)
        return SHRHighScoreHistoryResultComparison(scoreResult, referenceScoreResult)
    }

    /**
     * Unlike the other comparisons, the rank comparison result also carries the game.
     */
    override fun compareRanks(game: SHRGame, referenceDayId: Int): SHRRankHistoryResultComparison? {
        var historyPPI = this.statisticsService.getHistoryForGame(game, referenceDayId, TimeUtils.getTodayId())
        if (historyPPI == null) {
            return null
        }

        var today = TimeUtils.getTodayId()
        var score = this.filterScoreCardForDay(historyPPI.scores, today)

        if (score == null) {
            return null
        }

        var referenceScore = this.filterScoreCardForDay(historyPPI.scores, referenceDayId)

        if (referenceScore == null) {
            return null
        }

        var scoreResult = SHRRankHistoryResult(today, score!!.rank)
        var referenceScoreResult = SHRRankHistoryResult(referenceDayId, referenceScore!!.rank)
        return SHRRankHistoryResultComparison(game, scoreResult, referenceScoreResult)
    }

    /**
     * Adds the card to the statistics service's history store.
     */
    override fun updateHistory(scoreCard: SHRGameScoreCard) {
        this.statisticsService!!.history!!.insert(scoreCard)
    }

    /**
     * Today's attempts are the difference between today's cumulative attempt counter and the last
     * earlier one. Returns 0 when there is no history from yesterday to today, no current score
     * card, or the current card is not dated today. The cast requires the game to be an
     * SHRBaseGame.
     */
    override fun getDailyAttempts(game: SHRGame): Int {
        var attempts = 0

        var todayId = TimeUtils.getTodayId()
        var yesterdayId = todayId - 1

        var historyPPI = this.statisticsService!!.getHistoryForGame(game, yesterdayId, todayId)

        if (historyPPI == null) {
            return attempts
        }

        var todayScoreCard = this.gameScoreCardService.getGameScoreCardForGame(game as SHRBaseGame)

        if (todayScoreCard == null) {
            return attempts
        }

        if (todayScoreCard!!.dayId != todayId) {
            return attempts
        }

        var yesterdayScoreCard = this.filterScoreCardForDay(historyPPI!!.scores, yesterdayId)

        // The score card attempt counter is cumulative, so subtract yesterday's value
        if (yesterdayScoreCard == null || yesterdayScoreCard!!.attempt < 0) {
            // Without a card for yesterday, subtract the count of the latest earlier day in the history
            var earlierScoreCard = this.statisticsService.getHistoryForGame(game, 0, yesterdayId)?.scores
                ?.filter { it != null && it.attempt >= 0 }?.maxByOrNull { it.dayId }
            // Example: today's card shows 12 attempts, yesterday has no usable card, and the
            // latest earlier card with a non-negative count shows 9, so the result is 3; with no
            // earlier card at all the result is 12.
            attempts = todayScoreCard!!.attempt - (earlierScoreCard?.attempt ?: 0)
        } else {
            // Example: 12 attempts today against 10 yesterday gives 2.
            attempts = todayScoreCard!!.attempt - yesterdayScoreCard!!.attempt
        }

        return attempts
    }

    /**
     * Counts the service's score cards that are dated today and share the game's identifier.
     * Returns 0 unless the service's current card for this game is itself dated today; the cast
     * requires an SHRBaseGame.
     */
    override fun getTodayCompletes(game: SHRGame): Int {
        var completes = 0

        var todayId = TimeUtils.getTodayId()

        var todayScoreCard = this.gameScoreCardService.getGameScoreCardForGame(game as SHRBaseGame)

        if (todayScoreCard == null) {
            return completes
        }

        if (todayScoreCard.getDayId() != todayId) {
            return completes
        }

        var scoreCards = this.gameScoreCardService.allGameScoreCards
        var todayScoreCards: MutableList<SHRGameScoreCard> = ArrayList<SHRGameScoreCard>()

        for (scoreCard in scoreCards) {
            if (scoreCard != null && scoreCard.getDayId() == todayId && scoreCard.game?.identifier == game.getIdentifier()) {
                todayScoreCards.add(scoreCard)
            }
        }

        return todayScoreCards.size
    }

    /**
     * Returns the first non-null card in history whose day id matches, or null when none matches;
     * a null list logs a warning and also yields null.
     */
    override fun filterScoreCardForDay(history: List<SHRGameScoreCard>?, dayId: Int): SHRGameScoreCard? {
        var historyScoreCard: SHRGameScoreCard? = null
        if (history == null) {
            PeakLog.warning(TAG, RuntimeException("Tried to filter score card for day $dayId on null dataset"), null)
        }
        if (history != null) {
            for (scoreCard in history) {
                if (scoreCard != null && scoreCard.getDayId() == dayId) {
                    historyScoreCard = scoreCard
                    break
                }
            }
        }
        return historyScoreCard
    }
}
