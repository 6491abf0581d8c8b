/*
 * Holds and loads the app's statistics: age and profession comparison data, the user's
 * per-category PBS scores, a leaderboard, play history and per-game advanced insights. load builds
 * fresh comparison and leaderboard objects, then gives each statistic a loader or a chain of
 * loaders (local file, API, bundled file) linked with setNext. The firstTimeOnly flag selects FTUE
 * bundle files and the local PBS loader in place of saved files. The nullable fields are shared
 * between getters and loaders, so getters that use !! on them need load to have run first.
 * Advanced insights come from a local file first and are then refreshed through an API query whose
 * outcome is passed on to the caller's listener.
 */
package com.quamelio.peak.app.model.statistic

import android.content.Context
import com.quamelio.game.message.response.GetGamesResponse
import com.quamelio.game.message.response.InsightsResponse
import com.quamelio.peak.app.flowcontroller.statistics.advancedinsights.IAdvancedInsightsListener
import com.quamelio.peak.app.flowcontroller.statistics.advancedinsights.IAdvancedInsightsQueryListener
import com.quamelio.peak.app.flowcontroller.statistics.history.IHistoryResponseListener
import com.quamelio.peak.app.model.billing.locker.Locker
import com.quamelio.peak.app.model.dailydata.ppi.ISHRPPIService
import com.quamelio.peak.app.model.statistic.advancedinsights.AdvancedInsights
import com.quamelio.peak.app.model.statistic.advancedinsights.AdvancedInsightsStatistic
import com.quamelio.peak.app.model.statistic.advancedinsights.datatype.CollectionsAdvancedInsightsDatatype
import com.quamelio.peak.app.model.statistic.comparaison.AgeComparisonPPI
import com.quamelio.peak.app.model.statistic.comparaison.JobComparisonPPI
import com.quamelio.peak.app.model.statistic.comparaison.SHRAgeGroup
import com.quamelio.peak.app.model.statistic.leaderboard.Leaderboard
import com.quamelio.peak.app.model.statistic.leaderboard.LeaderboardAgeComparison
import com.quamelio.peak.app.model.statistic.loader.AdvancedInsightsAPILoader
import com.quamelio.peak.app.model.statistic.loader.BundleFileLoader
import com.quamelio.peak.app.model.statistic.loader.HistoryAPILoader
import com.quamelio.peak.app.model.statistic.loader.IntervalStatisticLoader
import com.quamelio.peak.app.model.statistic.loader.LeaderboardAPILoader
import com.quamelio.peak.app.model.statistic.loader.LocalFileLoader
import com.quamelio.peak.app.model.statistic.loader.PBSAPILoader
import com.quamelio.peak.app.model.statistic.loader.PBSLocalLoader
import com.quamelio.peak.app.model.statistic.loader.StatisticLoader
import com.quamelio.peak.app.model.statistic.pbshistory.SHRHistory
import com.quamelio.peak.app.model.statistic.pbshistory.SHRHistoryPPI
import com.quamelio.peak.app.model.statistic.ppi.PBS
import com.quamelio.peak.app.model.statistic.writer.CategoriesPBSDatatype
import com.quamelio.peak.app.model.statistic.writer.StatisticFileWriter
import com.quamelio.peak.app.model.time.SHRTimeInterval
import com.quamelio.peak.app.model.user.service.IUserService
import com.quamelio.peak.app.rpc.stats.SHRStatsRequestManager
import com.quamelio.peak.common.games.model.category.SHRCategory
import com.quamelio.peak.common.games.model.category.SHRCategoryFactory
import com.quamelio.peak.common.games.model.game.SHRGame
import com.quamelio.peak.common.games.model.game.locker.ILocker
import com.quamelio.peak.common.util.log.PeakLog
import java.util.Locale
import javax.inject.Inject

/**
 * Two SHRStatsRequestManager instances are injected: requestManager serves history and advanced
 * insights, while statsRequestManager serves only the leaderboard API loader.
 */
class StatisticsService
@Inject
constructor(
	val context: Context,
	private val categoryFactory: SHRCategoryFactory,
	private val requestManager: SHRStatsRequestManager,
	private val userService: IUserService,
	private val statsRequestManager: SHRStatsRequestManager,
	private val ppiService: ISHRPPIService,
	private val history: SHRHistory,
	private val datatype: CollectionsAdvancedInsightsDatatype
) : IStatisticsService {
	// Null until load runs, and replaced by new instances on every load or reload.
	private var ageCompare: AgeComparisonPPI? = null
	private var jobComparisonPPI: JobComparisonPPI? = null
	// Can be created without data by getPercentileStat, getPercentileAgeComparisonStat or
	// handleLogout, and is always replaced by load.
	private var leaderboard: Leaderboard? = null
	// Built once at construction with a writer to the savepbs file, and kept for the service's
	// whole lifetime, so later loads reuse it.
	private val pbs = createPBSStatistic(categoryFactory, context)
	// Created on the first loadAdvancedInsights call and never reset by this class.
	private var advancedInsightsStatistic: AdvancedInsightsStatistic? = null

	// Creates an empty leaderboard if none exists, but does not load it.
	override fun getPercentileStat(): Leaderboard {
		if (leaderboard == null) leaderboard = Leaderboard(categoryFactory, userService)
		return leaderboard!!
	}

	override fun getPercentileAgeComparisonStat(): LeaderboardAgeComparison {
		if (leaderboard == null) leaderboard = Leaderboard(categoryFactory, userService)
		return leaderboard!!.ageComparisonStat
	}

	// Throws if no leaderboard has been created yet, and uses the current user's own age group.
	override fun getLeaderboard(): CategoriesPBSStatistic {
		return leaderboard!!.getCategoriesPPI(userService.userAgeGroup)
	}

	override fun getLeaderboard(ageGroup: SHRAgeGroup): CategoriesPBSStatistic {
		return leaderboard!!.getCategoriesPPI(ageGroup)
	}

	override fun getHistory(): SHRHistory {
		return history
	}

	override fun getBrainmapAgeComparisonStat(): AgeComparisonPPI {
		return ageCompare!!
	}

	override fun getBrainmapJobComparisonStat(): JobComparisonPPI {
		return jobComparisonPPI!!
	}

	override fun getCategoriesPBSForAgeGroup(age: SHRAgeGroup): CategoriesPBSStatistic? {
		return ageCompare?.getCategoriesPPI(age)
	}

	// Returns the keys of the job comparison's category map, or an empty set before load.
	override fun getJobsList(): Set<String> {
		return (jobComparisonPPI?.categoryPPI?.keys ?: setOf()) as Set<String>
	}

	// Requires load to have run, because jobComparisonPPI is dereferenced with !!.
	override fun getCategoriesPBSForJobAndAgeGroup(job: String, ageGroup: SHRAgeGroup): CategoriesPBSStatistic {
		val ageComparePPI: AgeComparisonPPI = jobComparisonPPI!!.getAgeComparaisonPPI(job)
		return ageComparePPI.getCategoriesPPI(ageGroup)
	}

	override fun getCategoriesPBSForCurrentUser(): CategoriesPBSStatistic {
		return pbs.categoriesPBSStatistic
	}

	// Keeps only categories whose score truncates to a positive Int. For example, {A: 12.7, B:
	// 0.4, C: 0} gives {A: 12}, since 0.4 becomes 0. A null score throws.
	override fun getCategoriesNonZeroPBSForCurrentUser(): Map<SHRCategory, Int> {
		if (pbs.categoriesPBSStatistic != null) {
			val categoriesPBS: Map<SHRCategory, Number?> = pbs.categoriesPBSStatistic.categoriesPBS
			val result: MutableMap<SHRCategory, Int> = HashMap()
			for (key in categoriesPBS.keys) {
				if (categoriesPBS[key]!!.toInt() > 0) {
					result[key] = categoriesPBS[key]!!.toInt()
				}
			}
			return result
		} else {
			return HashMap()
		}
	}

	// Loads comparisons, then PBS, then the leaderboard and history; firstTimeOnly affects only
	// the first two steps.
	override fun load(context: Context, firstTimeOnly: Boolean) {
		PeakLog.debug(TAG, null, "Starting loading stats")
		// New instances discard any comparison data from an earlier load.
		ageCompare = AgeComparisonPPI(categoryFactory, userService, firstTimeOnly)
		jobComparisonPPI = JobComparisonPPI(categoryFactory, userService, firstTimeOnly)
		loadBrainmapComparison(context, firstTimeOnly)
		loadPBS(context, firstTimeOnly)
		PeakLog.debug(TAG, null, "Loading stats post FTUE")
		leaderboard = Leaderboard(categoryFactory, userService)
		loadLeaderboard(context)
		loadHistory(context)
		PeakLog.debug(TAG, null, "Loading stats - done")
	}

	// Uses the constructor context and always takes the non-FTUE path.
	override fun reload() {
		load(context, false)
	}

	// Picks the FTUE or the regular bundled file for each comparison, based on the same flag.
	private fun loadBrainmapComparison(context: Context, firstTimeOnly: Boolean) {
		val fileName: String
		if (firstTimeOnly) {
			fileName = BRAINMAP_AGE_COMPARE_FTUE_FILE
		} else {
			fileName = BRAINMAP_AGE_COMPARE_FILE
		}
		// Throws IllegalStateException if load has not assigned ageCompare yet.
		checkNotNull(ageCompare)
		ageCompare!!.load(BundleFileLoader(fileName, context, ageCompare))
		val professionFileName: String
		if (firstTimeOnly) {
			professionFileName = BRAINMAP_PROFESSION_COMPARE_FTUE_FILE
		} else {
			professionFileName = BRAINMAP_PROFESSION_COMPARE_FILE
		}
		checkNotNull(jobComparisonPPI)
		jobComparisonPPI!!.load(BundleFileLoader(professionFileName, context, jobComparisonPPI))
	}

	// Skips loading when PBS already counts as loaded for the requested mode.
	private fun loadPBS(context: Context, firstTimeOnly: Boolean) {
		if (pbs.isLoaded(firstTimeOnly)) {
			return
		}
		if (firstTimeOnly) {
			pbs.load(PBSLocalLoader(context, categoryFactory, ppiService, pbs))
		} else {
			PeakLog.debug(TAG, null, "Loading PBS post FTUE")
			// Tries the saved PBS file first. If the file is missing, the chain falls back to the
			// local PBS loader, which builds the data from ppiService.
			val fileLoader = LocalFileLoader(PBSFileName, context, pbs)
			PeakLog.debug(TAG, null, "PBS local file exists ? " + fileLoader.isFileExists)
			if (!fileLoader.isFileExists) {
				fileLoader.setNext(PBSLocalLoader(context, categoryFactory, ppiService, pbs))
			}
			pbs.load(fileLoader)
		}
	}

	private fun loadLeaderboard(context: Context) {
		checkNotNull(leaderboard)
		// The writer is attached before loading so the leaderboard can persist data to its local
		// file.
		leaderboard!!.setWriter(
			StatisticFileWriter(
				Leaderboard.LEADERBOARD_LOCAL_FILENAME,
				context,
				Leaderboard.datatype
			)
		)
		val localFileLoader = LocalFileLoader(Leaderboard.LEADERBOARD_LOCAL_FILENAME, context, leaderboard)
		val apiLoader = LeaderboardAPILoader(context, statsRequestManager, leaderboard)
		val bundleLoader =
			BundleFileLoader(Leaderboard.LEADERBOARD_DEFAULT_FILENAME, context, leaderboard)
		// Loaders are chained as local file, then API, then the bundled default file.
		localFileLoader.setNext(apiLoader)
		apiLoader.setNext(bundleLoader)
		leaderboard!!.load(localFileLoader)
	}

	private fun loadHistory(context: Context) {
		loadHistory(context, null, null)
	}

	// Null intervals are passed through unchanged, and the listener may be null.
	override fun loadHistory(
		context: Context,
		timeIntervals: List<SHRTimeInterval>?,
		historyResponseListener: IHistoryResponseListener?
	) {
		val loader = HistoryAPILoader(
			context, requestManager, history, historyResponseListener
		)
		// Gives history a mutable copy of the intervals, or null if none were passed.
		history?.load(loader, timeIntervals?.toMutableList())
	}

	// Creates the statistic once, with a Locker built from userService and a writer to the
	// advancedinsights file, then loads it from that file only if it is not already loaded.
	override fun loadAdvancedInsights(context: Context) {
		if (advancedInsightsStatistic == null) {
			val locker: ILocker = Locker(userService)
			PeakLog.debug(TAG, null, "AdvancedInsights is null, will create it")
			advancedInsightsStatistic = AdvancedInsightsStatistic(locker, datatype)
			advancedInsightsStatistic!!.setWriter(
				StatisticFileWriter(
					AdvancedInsightsFileName, context, datatype
				)
			)
		}
		if (!advancedInsightsStatistic!!.isLoaded(false)) {
			val loader: StatisticLoader<*> =
				LocalFileLoader(AdvancedInsightsFileName, context, advancedInsightsStatistic)
			advancedInsightsStatistic!!.load(loader)
		}
	}

	// Precondition: advancedInsightsStatistic must already exist. queryAdvancedInsights ensures
	// this by calling loadAdvancedInsights first.
	private fun loadGameAdvancedInsights(
		gameId: String, listener: IAdvancedInsightsQueryListener
	) {
		val loader: StatisticLoader<*> = AdvancedInsightsAPILoader(
			advancedInsightsStatistic, requestManager, listener, gameId
		)
		advancedInsightsStatistic!!.load(loader)
	}

	override fun getHistoryForCategory(
		category: SHRCategory, startDayId: Int, endDayId: Int
	): SHRHistoryPPI {
		return history.getHistoryForCategory(category, startDayId, endDayId)
	}

	override fun getHistoryForGame(game: SHRGame, startDayId: Int, endDayId: Int): SHRHistoryPPI {
		return history.getHistoryForGame(game, startDayId, endDayId)
	}

	// The FTUE check needs only the comparisons and PBS. The full check also needs the leaderboard
	// and history. For example, with checkFTUE true and no leaderboard, the result is still true
	// if the other three are loaded.
	override fun isLoaded(checkFTUE: Boolean): Boolean {
		val ageCompareLoaded = ageCompare != null && ageCompare!!.isLoaded(checkFTUE)
		val professionCompareLoaded =
			jobComparisonPPI != null && jobComparisonPPI!!.isLoaded(checkFTUE)
		val pbsLoaded = pbs.isLoaded(checkFTUE)
		val leaderboardLoaded = leaderboard != null && leaderboard!!.isLoaded(false)
		val historyLoaded = history!!.isLoaded(false)
		return ageCompareLoaded && professionCompareLoaded && pbsLoaded && (checkFTUE || (leaderboardLoaded && historyLoaded))
	}

	override fun getAllHistory(): Map<String, SHRHistoryPPI>? {
		return history.getAllHistory()
	}

	private fun createPBSStatistic(categoryFactory: SHRCategoryFactory, context: Context): PBS {
		return PBS(categoryFactory, StatisticFileWriter(PBSFileName, context, CategoriesPBSDatatype(categoryFactory, userService)), userService)
	}

	override fun queryAdvancedInsights(
		context: Context, game: SHRGame, listener: IAdvancedInsightsListener
	) {
		PeakLog.debug(TAG, null, "In queryAdvancedInsights")
		// Lowercases with Locale.ROOT so lookup keys do not depend on the device locale.
		val gameId: String = game.identifier.lowercase(Locale.ROOT)
		loadAdvancedInsights(context)

		val advancedInsights: AdvancedInsights? =
			advancedInsightsStatistic!!.getAdvancedInsights(gameId)
		// Cached non-empty insights are reported at once, and an API refresh always follows, so
		// the listener can receive onAdvancedInsightsAvailable twice for one query.
		if (advancedInsights != null && advancedInsights.insights != null && !advancedInsights.insights.isEmpty()) {
			PeakLog.debug(
				TAG, null, "AdvancedInsights for " + gameId + " found, will call listener"
			)
			listener.onAdvancedInsightsAvailable(advancedInsights)
		}
		loadGameAdvancedInsights(
			gameId,
			object : IAdvancedInsightsQueryListener {
				override fun onQueryStarted() {
					PeakLog.debug(
						TAG, null, "Started refreshing advanced insights for " + gameId
					)
					listener.onAdvancedInsightsBeingRefreshed()
				}

				// Reads the insights back from the statistic after success, and the result may be
				// null.
				override fun onQuerySuccess() {
					PeakLog.debug(TAG, null, "Query successful!")
					val advancedInsights: AdvancedInsights? =
						advancedInsightsStatistic!!.getAdvancedInsights(gameId)
					listener.onAdvancedInsightsAvailable(advancedInsights)
				}

				override fun onQueryFailed() {
					PeakLog.debug(TAG, null, "Query failed!")
					listener.onAdvancedInsightsNotAvailable(gameId)
				}
			})
	}

	// Returns the insight with the highest timestamp, and a tie keeps the earlier one. Null
	// entries are passed over once a non-null insight has been picked. An empty or null list
	// throws on the final !!.
	override fun getMostRecentInsight(insights: AdvancedInsights): InsightsResponse.InsightResponse {
		var mostRecent: InsightsResponse.InsightResponse? = null
		if (insights.insights != null) {
			for (insight: InsightsResponse.InsightResponse? in insights.insights) {
				if (mostRecent == null || (insight != null && (insight.timestamp > mostRecent.timestamp))) {
					mostRecent = insight
				}
			}
		}
		return mostRecent!!
	}

	// Deletes persisted PBS, history and leaderboard data. A leaderboard is created if needed so
	// its file can be deleted. Comparisons and advanced insights are left untouched.
	fun handleLogout() {
		PeakLog.debug("peak_logout", null, "StatisticService")
		pbs.delete(context)
		history.delete(context)
		if (leaderboard == null) leaderboard = Leaderboard(categoryFactory, userService)
		leaderboard!!.delete(context)
	}

	override fun getAdvancedInsightsStatistic(): AdvancedInsightsStatistic? {
		return advancedInsightsStatistic
	}

	// Loads PBS from the given game responses instead of from a file.
	override fun setCategoriesPBS(responses: MutableList<out GetGamesResponse?>) {
		pbs.load(PBSAPILoader(null, pbs, responses))
	}

	// Forwards only to history, and the other statistics are unaffected.
	override fun onCleared() {
		history.onCleared()
	}

	companion object {
		private const val TAG = "StatisticsService"
		/**
		 * Names of bundled or saved data files. The FTUE variants are used when firstTimeOnly is
		 * true.
		 */
		private const val BRAINMAP_AGE_COMPARE_FILE = "shragecompare"
		private const val BRAINMAP_AGE_COMPARE_FTUE_FILE = "shrftueagecompare"
		private const val BRAINMAP_PROFESSION_COMPARE_FILE = "shrprofessioncompare"
		private const val BRAINMAP_PROFESSION_COMPARE_FTUE_FILE = "shrftueprofessioncompare"
		private const val PBSFileName = "savepbs"
		private const val AdvancedInsightsFileName = "advancedinsights"
	}
}
