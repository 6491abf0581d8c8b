/*
 * Keeps each game's and each category's score history in a local DAO and builds SHRHistoryPPI
 * views from it. load works out which days since the user's account creation are still missing and
 * hands those intervals to the loader. parse turns server responses into score cards and writes
 * them on the IO dispatcher, off the calling thread. The DAO is shared state guarded by the
 * instance lock: it is created on first access, writes and load synchronize on this, and onCleared
 * closes it so the next access opens a new one.
 */
package com.quamelio.peak.app.model.statistic.pbshistory

import android.content.Context

import com.quamelio.game.message.response.GetGamesResponse
import com.quamelio.peak.app.model.game.IGameService
import com.quamelio.peak.app.model.gamescorecard.SHRGameScoreCard
import com.quamelio.peak.app.model.gamescorecard.SHRGameScoreCardType
import com.quamelio.peak.app.model.gamescorecard.service.ISHRGameScoreCardService
import com.quamelio.peak.app.model.history.dao.SHRHistoryDAO
import com.quamelio.peak.app.model.statistic.BaseIntervalStatistic
import com.quamelio.peak.app.model.statistic.loader.IntervalStatisticLoader
import com.quamelio.peak.app.model.statistic.locker.StatsLocker
import com.quamelio.peak.app.model.statistic.parser.HistoryAPIParser
import com.quamelio.peak.app.model.time.SHRTimeInterval
import com.quamelio.peak.app.model.time.SHRTimeIntervalFactory
import com.quamelio.peak.app.model.user.service.IUserService
import com.quamelio.peak.common.games.model.category.SHRCategory
import com.quamelio.peak.common.games.model.category.SHRCategoryFactory
import com.quamelio.peak.common.games.model.game.SHRGame
import com.quamelio.peak.common.games.model.game.SHRGameFactory
import com.quamelio.peak.common.util.log.PeakLog
import com.quamelio.peak.common.util.time.TimeUtils

import java.util.Locale

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import toothpick.ProvidesSingletonInScope

@Singleton
@ProvidesSingletonInScope
class SHRHistory @Inject constructor(val context: Context,
                                     val gameFactory: SHRGameFactory,
                                     val categoryFactory: SHRCategoryFactory,
                                     private val scoreCardService: ISHRGameScoreCardService,
                                     private val userService: IUserService,
                                     private val gameService: IGameService) : BaseIntervalStatistic(StatsLocker(userService)), HistoryAPIParser {
    /**
     * Backing field for dao: null until first access, and null again after onCleared.
     */
    private var _dao: SHRHistoryDAO? = null
    private val dao: SHRHistoryDAO
        get() {
            // Creating the DAO under the instance lock means concurrent first callers share one
            // instance; once onCleared has nulled the field, the next access opens a fresh DAO.
            return synchronized(this) { _dao ?: SHRHistoryDAO(context, gameFactory, categoryFactory).also { _dao = it } }
        }

    /**
     * Returns null when queryAll returns null; otherwise every stored card is grouped into one
     * SHRHistoryPPI per key.
     */
    fun getAllHistory(): Map<String, SHRHistoryPPI>? {
        val gameScoreCards = dao.queryAll()
        return gameScoreCards?.let { cards ->
            val historyMap = HashMap<String?, SHRHistoryPPI?>()
            cards.forEach { card ->
                val identifier = if (card.type == SHRGameScoreCardType.SHRGameScoreCardTypeGame && card.game != null) card.game.identifier else card.category?.id
                var historyPPI = historyMap[identifier]

                // A PPI is created only the first time a key appears, so later cards with the same
                // key add their scores to the same object.
                if (historyPPI == null && identifier != null) {
                    historyPPI = SHRHistoryPPI(gameService, identifier)
                }

                historyPPI?.addScore(card)

                if (identifier != null) {
                    historyMap[identifier] = historyPPI
                }
            }

            // The map is built with nullable types, so null values are filtered out before the
            // cast to the non-null map type.
            return historyMap.filterValues { it != null } as Map<String, SHRHistoryPPI>
        }
    }

    @Synchronized
    override fun load(loader: IntervalStatisticLoader<*>, timeIntervals: MutableList<SHRTimeInterval>?) {
        var timeIntervals = timeIntervals
        // With no intervals supplied, only the days from account creation through today that the
        // DAO reports as missing are loaded, as intervals built from those days.
        if (timeIntervals == null || timeIntervals.isEmpty()) {
            val today: Int = TimeUtils.getTodayId()
            // The !! throws if the user has no creation date.
            val firstDayId: Int = TimeUtils.getDayId(userService.user.created!!.time)
            try {
                timeIntervals = SHRTimeIntervalFactory.buildTimeIntervalList(dao.getMissingDaysInPeriod(firstDayId, today))
            } catch (e: IllegalArgumentException) {
                PeakLog.debug(TAG, e, e.message)
                timeIntervals = ArrayList<SHRTimeInterval>()
            }
        }

        loader.doLoad(this, timeIntervals)
    }

    override fun delete(context: Context) {
        dao.deleteDatabaseFile()
    }

    override fun isLoaded(isFTUE: Boolean): Boolean {
        val today = TimeUtils.getTodayId()
        val firstDayId = TimeUtils.getDayId(userService.user.created!!.time)
        val missingDays = dao.getMissingDaysInPeriod(firstDayId, today)
        // A null missing-days result counts as fully loaded.
        return if (missingDays != null) missingDays.size == 0 else true
    }

    fun getHistoryForCategory(category: SHRCategory, startDayId: Int, endDayId: Int): SHRHistoryPPI {
        return getHistory(category.id, startDayId, endDayId)
    }

    fun getHistoryForGame(game: SHRGame, startDayId: Int, endDayId: Int): SHRHistoryPPI {
        return getHistory(game.identifier, startDayId, endDayId)
    }

    fun getHistory(id: String, startDayId: Int, endDayId: Int): SHRHistoryPPI {
        var realStartDate = startDayId
        // If end comes before start, start is set to end, so the query covers the single day
        // endDayId; for example start 20 and end 15 queries day 15 to day 15.
        realStartDate = if (endDayId < startDayId) endDayId else realStartDate
        // The id is lowercased with the English locale so that the lookup does not change with the
        // device locale.
        return SHRHistoryPPI(id, dao.getHistory(id.lowercase(Locale.ENGLISH), realStartDate, endDayId))
    }

    /**
     * Inserts given scoreCard into local storage
     *
     * @param scoreCard     the score card to insert
     */
    fun insert(scoreCard: SHRGameScoreCard) {
        dao.insertOrReplace(scoreCard)
    }

    override fun parse(responseList: List<GetGamesResponse>?) {
        val startTime: Long = TimeUtils.currentTimeMillis()
        // A null or empty response list does nothing.
        if (responseList != null && !responseList.isEmpty()) {
            PeakLog.debug(TAG, null, "Parsing server response (" + responseList.size + " responses)")
            val scoreCards: MutableList<SHRGameScoreCard> = ArrayList<SHRGameScoreCard>()
            for (response: GetGamesResponse in responseList) {
                PeakLog.debug(TAG, null, "Starting handling response for " + response.type)
                scoreCards.addAll(scoreCardService.parseGameScoreCardResponse(response))
                // Elapsed time is measured from the start of parse, so each logged value is
                // cumulative across responses.
                PeakLog.debug(TAG, null, "Parsing game score cards took: " + (TimeUtils.currentTimeMillis() - startTime))
            }
            // insert scores asynchronously on the IO dispatcher
            GlobalScope.launch(Dispatchers.IO) {
                // The write locks the SHRHistory instance rather than the coroutine, so it cannot
                // overlap load, onCleared or lazy DAO creation. parse returns before the write
                // finishes.
                synchronized(this@SHRHistory) { dao.insertOrReplace(scoreCards) }
            }

        }
    }

    @Synchronized
    fun onCleared() {
        if (_dao != null) {
            // Closes the open DAO; if none is open, the call only resets the field.
            _dao!!.close()
        }
        _dao = null
    }

    companion object {
        private const val TAG = "SHRHistory"
    }
}
