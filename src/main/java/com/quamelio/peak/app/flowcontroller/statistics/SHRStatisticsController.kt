/*
 * Gathers a user's score statistics and turns them into lists, histories and "brainmap" radar
 * charts. Per-game scores come from the score card service, while per-category scores,
 * comparisons, leaderboards and histories come from the statistics service. Drawing a chart takes
 * two steps: buildBrainmap first adds one axis per visible category that has a positive score,
 * then one or more layers (reference, compare, goal) receive values for the same categories
 * through buildBrainmapLayer, and invalidate redraws the chart. loadStats records the isFTUE flag,
 * and the brainmap comparison methods later read it to choose the analytics source.
 */
package com.quamelio.peak.app.flowcontroller.statistics

import android.content.Context

import androidx.fragment.app.Fragment

import com.quamelio.peak.app.R
import com.quamelio.peak.app.flowcontroller.TopNavigationRouter
import com.quamelio.peak.app.flowcontroller.billing.SHRBillingController
import com.quamelio.peak.app.model.abtesting.dispatcher.IABTestingDispatcher
import com.quamelio.peak.app.model.gamescorecard.SHRGameScoreCard
import com.quamelio.peak.app.model.gamescorecard.service.ISHRGameScoreCardService
import com.quamelio.peak.app.model.statistic.CategoriesPBSStatistic
import com.quamelio.peak.app.model.statistic.IStatisticsService
import com.quamelio.peak.app.model.statistic.comparaison.AgeComparisonPPI
import com.quamelio.peak.app.model.statistic.comparaison.JobComparisonPPI
import com.quamelio.peak.app.model.statistic.comparaison.SHRAgeGroup
import com.quamelio.peak.app.model.statistic.leaderboard.Leaderboard
import com.quamelio.peak.app.model.statistic.leaderboard.LeaderboardAgeComparison
import com.quamelio.peak.app.model.statistic.pbs.goal.PBSGoalRepository
import com.quamelio.peak.app.model.statistic.pbshistory.SHRHistory
import com.quamelio.peak.app.model.statistic.pbshistory.SHRHistoryPPI
import com.quamelio.peak.app.model.user.service.IUserService
import com.quamelio.peak.app.ui.advertising.dialog.SHRLoadingDialog
import com.quamelio.peak.app.ui.insights.advancedinsights.SHRAdvancedInsightsActivity
import com.quamelio.peak.app.ui.insights.brainmap.BrainmapCompareSelectionActivity
import com.quamelio.peak.app.ui.workoutsummary.WorkoutSummaryActivityCallback
import com.quamelio.peak.common.games.model.category.SHRCategory
import com.quamelio.peak.common.games.model.category.SHRCategoryFactory
import com.quamelio.peak.common.games.model.game.SHRBaseGame
import com.quamelio.peak.common.games.model.game.SHRGame
import com.quamelio.peak.common.games.model.game.SHRGameFactory
import com.quamelio.peak.common.games.model.game.status.SHRGameStatusType
import com.quamelio.peak.common.games.utils.ResUtils
import com.quamelio.peak.common.games.utils.asset.IAssetLoadingConfig
import com.quamelio.peak.common.util.log.PeakLog
import com.quamelio.peak.common.util.time.TimeUtils
import com.quamelio.peak.domain.analytics.service.IAnalyticsService
import com.quamelio.peak.ui.components.chart.radar.RadarChartCategory
import com.quamelio.peak.ui.components.chart.radar.RadarChartLayer
import com.quamelio.peak.ui.components.chart.radar.RadarChartView

import java.util.Collections

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import net.lorlanor.peakalytics.enums.SHRBrainMapSource
import net.lorlanor.peakalytics.enums.SHRStatSource
import net.lorlanor.peakalytics.event.SHREventBrainmapComparisonAge
import net.lorlanor.peakalytics.event.SHREventBrainmapComparisonProfession
import net.lorlanor.peakalytics.event.SHREventStatsTabClick

/**
 * The constructor context is only the default for loadStats. Every other dependency arrives by
 * field injection, so the lateinit fields must be set before any method runs; otherwise reading
 * them throws UninitializedPropertyAccessException.
 */
class SHRStatisticsController @Inject constructor(private val context: Context) {

    @Inject
    lateinit var statisticsService: IStatisticsService
    @Inject
    lateinit var gameFactory: SHRGameFactory
    @Inject
    lateinit var categoryFactory: SHRCategoryFactory
    @Inject
    lateinit var scoreCardService: ISHRGameScoreCardService
    @Inject
    lateinit var userService: IUserService
    @Inject
    lateinit var assetLoadingConfig: IAssetLoadingConfig
    @Inject
    lateinit var billingController: SHRBillingController
    @Inject
    lateinit var testingDispatcher: IABTestingDispatcher
    @Inject
    lateinit var analyticsService: IAnalyticsService
    @Inject
    lateinit var pbsGoalRepository: PBSGoalRepository

    /**
     * Overwritten by every loadStats call. displayStats and displayBrainmap pass it back into
     * loadStats, and the two comparison methods use it to pick the FTUE or Stats brainmap source
     * for analytics.
     */
    var isFTUE: Boolean = false
    /**
     * Recorded by displayStats before its coroutine starts. Callers can read it but cannot set it.
     */
    var source: SHRStatSource? = null
        private set

    /**
     * Optional. When it is set, displayStats finishes the workout summary on the main thread
     * whether loading succeeds or fails.
     */
    private var workoutSummaryActivityCallback: WorkoutSummaryActivityCallback? = null

    fun setWorkoutSummaryActivityCallback(callback: WorkoutSummaryActivityCallback) {
        workoutSummaryActivityCallback = callback
    }

    /**
     * Builds a map from each category to a map of game → PBS. Every category except the one with
     * id "BPI" gets an entry, even when its inner map is empty. Games whose status equals the
     * GAMMA value, and games whose score card is null or has zero attempts, are left out.
     * mutableMapOf keeps insertion order, so the games stay in the name order applied below and
     * the categories follow categoryFactory order.
     */
    fun getGamesPBS(): MutableMap<SHRCategory, MutableMap<SHRGame, Int>> {
        val result = mutableMapOf<SHRCategory, MutableMap<SHRGame, Int>>()

        // Fetch the categories from categoryFactory
        val categories = categoryFactory.allCategories()

        // Create a comparator to sort by game name
        val nameComparator = Comparator { o1: SHRGame, o2: SHRGame ->
            if (o2.name != null && o1.name != null) {
                // Compares names ignoring case, so "alpha" sorts before "Beta".
                return@Comparator o1.name.compareTo(o2.name, ignoreCase = true)
            }
            // When either name is null, the pair counts as equal.
            return@Comparator 0
        }

        // Build list of games by category
        // For each category populate a list of games
        for (category in categories) {
            // Skip the BPI category
            if (category.id == "BPI") continue

            val gamesPBS = mutableMapOf<SHRGame, Int>()

            // Fetch all the games for this category and sort them by name
            val games = gameFactory.gamesForCategory(category.id, false)
            // Collections.sort reorders the list returned by gamesForCategory in place.
            Collections.sort(games, nameComparator)

            // Get the PBS of each played game
            for (game in games) {
                // Skip Gamma games
                if (game.status == SHRGameStatusType.GAMMA.value) continue

                // Every game that reaches this point must be an SHRBaseGame, or the cast throws
                // ClassCastException.
                val card = scoreCardService.getGameScoreCardForGame(game as SHRBaseGame)
                // Requiring at least one attempt keeps unplayed games out, even when they have a
                // score card.
                if (card != null && card.attempt > 0) {
                    gamesPBS[game] = card.pbs
                } else {
                    PeakLog.debug(TAG, message = "ScoreCard was null or attempts <= 0 for game: " + game.identifier)
                }
            }
            PeakLog.debug(
                TAG,
                message = "list for category " + category.id + " contains " + gamesPBS.size + " games PBS"
            )
            // The category is stored even when no game qualified, so callers see it with an empty
            // map.
            result[category] = gamesPBS
        }
        PeakLog.debug(TAG, message = "result contains " + result.size + " categories")

        return result
    }

    fun getCategoriesPBSForCurrentUser(): CategoriesPBSStatistic {
        return statisticsService.getCategoriesPBSForCurrentUser()
    }

    fun getCategoriesNonZeroPBSForCurrentUser(): MutableMap<SHRCategory, Int> {
        return statisticsService.getCategoriesNonZeroPBSForCurrentUser()
    }

    fun getBrainmapAgeComparisonStat(): AgeComparisonPPI {
        return statisticsService.getBrainmapAgeComparisonStat()
    }

    fun getBrainmapJobComparisonStat(): JobComparisonPPI {
        return statisticsService.getBrainmapJobComparisonStat()
    }

    /**
     * Wraps the service list in a new ArrayList, so callers can change the returned list without
     * touching the one the service holds.
     */
    fun getJobsList(): MutableList<String> {
        return ArrayList(statisticsService.getJobsList())
    }

    fun getPercentileStat(): Leaderboard {
        return statisticsService.getPercentileStat()
    }

    fun getPercentileAgeComparisonStat(): LeaderboardAgeComparison {
        return statisticsService.getPercentileAgeComparisonStat()
    }

    fun getLeaderboard(): CategoriesPBSStatistic {
        return statisticsService.getLeaderboard()
    }

    fun getHistory(): SHRHistory {
        return statisticsService.getHistory()
    }

    @JvmOverloads
    fun loadStats(context: Context = this.context, isFTUE: Boolean = false) {
        this.isFTUE = isFTUE
        // The service loads only when it reports that no data is loaded for this FTUE mode.
        if (!statisticsService.isLoaded(isFTUE)) {
            PeakLog.debug(TAG, message = "Stats are not loaded, will load them")
            statisticsService.load(context, isFTUE)
        }
    }

    /**
     * Loads on an IO coroutine because loadStats may do blocking work. Starting activities and the
     * callback are then run on Dispatchers.Main.
     */
    fun displayStats(context: Context, source: SHRStatSource, progressDialog: SHRLoadingDialog?) {
        this.source = source
        //Init tasks into a new coroutine
        CoroutineScope(Dispatchers.IO).launch() {
            try {
                // Passes the current isFTUE so the flag from an earlier loadStats call is kept
                // rather than reset.
                loadStats(context, isFTUE)
                //Display stat view
                withContext(Dispatchers.Main) {
                    // Only visits that come from the home source send the stats tab click event,
                    // with the value 0.
                    if (source === SHRStatSource.SHRStatSourceHome) {
                        analyticsService.sendEvent(SHREventStatsTabClick(0))
                    }
                    context.startActivity(TopNavigationRouter.getPerformanceIntent(context))
                    // The workout summary is finished only after the performance screen has been
                    // started.
                    workoutSummaryActivityCallback?.finishWorkoutSummaryActivity()
                }
            } catch (e: Exception) {
                PeakLog.error(TAG, e, "Failed to load or display stats")
                withContext(Dispatchers.Main)  {
                    workoutSummaryActivityCallback?.finishWorkoutSummaryActivity()
                }
            }
        }
    }

    /**
     * Does nothing when the fragment has no activity. The result comes back to this fragment's
     * onActivityResult with the same request code used here.
     */
    fun displayBrainmapCompareTab(fragment: Fragment, tab: Int) {
        fragment.activity?.let {
            fragment.startActivityForResult(
                BrainmapCompareSelectionActivity.getIntent(it, tab),
                2404
            )
        }
    }

    /**
     * After the stats load on IO, the coroutine resumes in the caller's context, so the chart
     * calls below run there. Axes are rebuilt from the user's scores. With no goals, only the
     * score shape is drawn; with goals, compareBrainmapGoal clears the layers and draws the goal
     * shape under the score shape.
     */
    private suspend fun displayBrainmap(
        context: Context,
        radarChartView: RadarChartView,
        goalByCategory: Map<SHRCategory, Int>?
    ) {
        withContext(Dispatchers.IO){
            loadStats(context, isFTUE)
        }
        // Display brainmap
        radarChartView.setAssetLoadingConfig(assetLoadingConfig)
        // Clearing the axes first stops categories from earlier calls from piling up when
        // buildBrainmap adds them again.
        radarChartView.removeAllCategories()

        // categoriesPBS must be non-null here, or the !! throws NullPointerException.
        val scoreByCategory = statisticsService.getCategoriesPBSForCurrentUser().categoriesPBS!!
        buildBrainmap(context, radarChartView, scoreByCategory)

        if (goalByCategory == null) {
            displayScoreShapeOnBrainmap(context, radarChartView, scoreByCategory)
        } else {
            compareBrainmapGoal(context, radarChartView, goalByCategory)
        }
    }

    /**
     * When the repository holds no goals (null), displayBrainmap draws only the user's score
     * shape.
     */
    suspend fun displayBrainmapWithGoal(context: Context, radarChartView: RadarChartView) {
        displayBrainmap(context, radarChartView, pbsGoalRepository.goalByCategory)
    }

    /**
     * Draws the user's own scores as the REFERENCE layer: peak_blue_default in the LIGHT style,
     * white in any other style.
     */
    private fun displayScoreShapeOnBrainmap(context: Context, radarChartView: RadarChartView, scoreByCategory: Map<SHRCategory, Int>) {
        val colorInt: Int
        if (radarChartView.getRadarChartStyle() === RadarChartView.Style.LIGHT) {
            colorInt = R.color.peak_blue_default
        }
        else {
            colorInt = R.color.white
        }

        val brainmapLayer = createLayer(context, radarChartView, colorInt, RadarChartLayer.LayerType.REFERENCE)
        buildBrainmapLayer(brainmapLayer, scoreByCategory)
    }

    /**
     * Draws another group's scores as the COMPARE layer. In the dark style it takes the blue that
     * the score shape uses in the light style.
     */
    private fun displayCompareShapeOnBrainmap(context: Context, radarChartView: RadarChartView, scoreByCategory: Map<SHRCategory, Int>) {
        val colorInt: Int
        if (radarChartView.getRadarChartStyle() === RadarChartView.Style.LIGHT) {
            colorInt = R.color.dark_grey
        }
        else {
            colorInt = R.color.peak_blue_default
        }

        val brainmapLayer =
            createLayer(context, radarChartView, colorInt, RadarChartLayer.LayerType.COMPARE)
        buildBrainmapLayer(brainmapLayer, scoreByCategory)
    }

    /**
     * The goal layer uses a gradient through three orange shades placed at 0, 0.5 and 1.
     */
    private fun displayGoalShapeOnBrainmap(context: Context, radarChartView: RadarChartView, scoreByCategory: Map<SHRCategory, Int>) {
        val goalColors = intArrayOf(
                context.resources.getColor(R.color.orange_lighter),
                context.resources.getColor(R.color.orange_default),
                context.resources.getColor(R.color.orange_darker)
        )
        val positions = floatArrayOf(0f, .5f, 1f)
        val brainmapLayer = createLayerWithGradient(radarChartView, RadarChartLayer.LayerType.GOAL, goalColors, positions)
        buildBrainmapLayer(brainmapLayer, scoreByCategory)
    }

    /**
     * Converts a color resource id into a color int and adds the layer to the chart while it is
     * still empty. The caller then fills it with buildBrainmapLayer.
     */
    private fun createLayer(
            context: Context,
            radarChartView: RadarChartView,
            colorInt: Int,
            layerType: RadarChartLayer.LayerType
    ): RadarChartLayer {
        val layer = RadarChartLayer()
        layer.layerType = layerType
        layer.colour = context.resources.getColor(colorInt)
        layer.initializeAnimator()
        radarChartView.addLayer(layer)
        return layer
    }

    /**
     * With hasAnimation set to false, initializeAnimator is skipped. displayPBSGoalAchievement
     * uses this for its goal layer.
     */
    private fun createLayerWithGradient(
        radarChartView: RadarChartView,
        layerType: RadarChartLayer.LayerType,
        gradientColors: IntArray,
        positions: FloatArray,
        hasAnimation: Boolean = true
    ): RadarChartLayer {
        val layer = RadarChartLayer()
        layer.layerType = layerType
        layer.setGradientParameters(gradientColors, positions)
        if (hasAnimation) {
            layer.initializeAnimator()
        }
        radarChartView.addLayer(layer)
        return layer
    }

    /**
     * loadAdvancedInsights runs on the calling thread and finishes before the insights activity is
     * started.
     */
    fun displayAdvancedInsights(context: Context, game: SHRGame) {

        statisticsService.loadAdvancedInsights(context)

        //Display view
        context.startActivity(SHRAdvancedInsightsActivity.getIntent(context, game))
    }

    /**
     * Returns 0 when the statistic, its map or the entry for this category is missing.
     */
    fun getPBSForCategory(category: SHRCategory): Int {
        val stat = this.statisticsService.getCategoriesPBSForCurrentUser()
        if (stat != null && stat.categoriesPBS != null && stat.categoriesPBS!!.containsKey(category)) {
            val pbs = stat.categoriesPBS!![category]
            if (pbs != null) {
                return pbs
            }
        }
        return 0
    }

    /**
     * The analytics event is sent before the data is fetched, so it still goes out when the
     * service returns null and the chart is left unchanged. The age group is recorded through its
     * toString.
     */
    fun compareBrainmapAgeGroup(context: Context, radarChartView: RadarChartView, ageGroup: SHRAgeGroup) {
        val source = if (isFTUE) SHRBrainMapSource.SHRBrainMapSourceFTUE else SHRBrainMapSource.SHRBrainMapSourceStats
        analyticsService.sendEvent(SHREventBrainmapComparisonAge(source, "$ageGroup"))

        val result = statisticsService.getCategoriesPBSForAgeGroup(ageGroup)
        if (result != null) {
            val scoreByCategory = result.categoriesPBS!!
            compareBrainmap(context, radarChartView, scoreByCategory)
        }
    }

    /**
     * The result is used without a null check, and its categoriesPBS must be non-null or the !!
     * throws.
     */
    fun compareBrainmapProfession(context: Context, radarChartView: RadarChartView, job: String, ageGroup: SHRAgeGroup) {
        val source = if (isFTUE) SHRBrainMapSource.SHRBrainMapSourceFTUE else SHRBrainMapSource.SHRBrainMapSourceStats
        analyticsService.sendEvent(SHREventBrainmapComparisonProfession(source, job))

        val result = statisticsService.getCategoriesPBSForJobAndAgeGroup(job, ageGroup)
        val scoreByCategory = result.categoriesPBS!!
        compareBrainmap(context, radarChartView, scoreByCategory)
    }

    /**
     * Removes only the layers; the axes from the last buildBrainmap stay in place. The score and
     * compare layers are added in the opposite order in the LIGHT style compared with any other
     * style.
     */
    private fun compareBrainmap(context: Context, radarChartView: RadarChartView, compareScoreByCategory: Map<SHRCategory, Int>) {
        radarChartView.setAssetLoadingConfig(assetLoadingConfig)
        radarChartView.cleanAllLayers()
        if (radarChartView.getRadarChartStyle() === RadarChartView.Style.LIGHT) {
            displayCompareShapeOnBrainmap(context, radarChartView, compareScoreByCategory)
            displayScoreShapeOnBrainmap(context, radarChartView, getScoreByCategory())
        }
        else {
            displayScoreShapeOnBrainmap(context, radarChartView, getScoreByCategory())
            displayCompareShapeOnBrainmap(context, radarChartView, compareScoreByCategory)
        }
        radarChartView.invalidate()
    }

    /**
     * Public entry point that reads the goals from the repository.
     */
    fun compareBrainmapGoal(context: Context, radarChartView: RadarChartView) {
        compareBrainmapGoal(context, radarChartView, pbsGoalRepository.goalByCategory)
    }

    private fun compareBrainmapGoal(context: Context, radarChartView: RadarChartView, goalByCategory: Map<SHRCategory, Int>) {
        radarChartView.setAssetLoadingConfig(assetLoadingConfig)
        radarChartView.cleanAllLayers()
        displayGoalShapeOnBrainmap(context, radarChartView, goalByCategory)
        displayScoreShapeOnBrainmap(context, radarChartView, getScoreByCategory())
        radarChartView.invalidate()
    }

    /**
     * Rebuilds the axes from the user's scores and then clears the layers. The goal gradient layer
     * is added without animation; it shows the user's scores when the goal is achieved and the
     * goal values otherwise. A white reference layer with the user's scores is added after it.
     */
    fun displayPBSGoalAchievement(context: Context, radarChartView: RadarChartView, isGoalAchieved: Boolean) {

        radarChartView.setAssetLoadingConfig(assetLoadingConfig)
        radarChartView.removeAllCategories()
        val goalByCategory = pbsGoalRepository.goalByCategory
        val scoreByCategory = statisticsService.getCategoriesPBSForCurrentUser().categoriesPBS!!
        buildBrainmap(context, radarChartView, scoreByCategory)
        // Clearing after buildBrainmap removes the layers from earlier draws but keeps the axes
        // that were just added.
        radarChartView.cleanAllLayers()

        // Goal
        val goalColors = intArrayOf(
                context.resources.getColor(R.color.orange_lighter),
                context.resources.getColor(R.color.orange_default),
                context.resources.getColor(R.color.orange_darker)
        )
        val positions = floatArrayOf(0f, .5f, 1f)

        val goalLayer = createLayerWithGradient(radarChartView, RadarChartLayer.LayerType.GOAL, goalColors, positions, false)
        if (isGoalAchieved) {
            buildBrainmapLayer(goalLayer, scoreByCategory)
        }
        else {
            buildBrainmapLayer(goalLayer, goalByCategory)
        }

        // Reference score
        val referenceLayer = RadarChartLayer()
        referenceLayer.layerType = RadarChartLayer.LayerType.REFERENCE
        referenceLayer.colour = context.resources.getColor(R.color.white)
        // Unlike createLayer, this layer's animator is set up with an explicit argument of 1500.
        referenceLayer.initializeAnimator(1500)
        radarChartView.addLayer(referenceLayer)
        buildBrainmapLayer(referenceLayer, scoreByCategory)

        radarChartView.invalidate()
    }

    private fun getScoreByCategory(): Map<SHRCategory, Int> {
        return statisticsService.getCategoriesPBSForCurrentUser().categoriesPBS
    }

    fun getLeaderboard(ageGroup: SHRAgeGroup): CategoriesPBSStatistic {
        return statisticsService.getLeaderboard(ageGroup)
    }

    /**
     * Sorts the scores by dayId, for example 12, 10, 11 becomes 10, 11, 12. If the last entry is
     * for today and the user's category PBS exists, that entry is overwritten with the current
     * category PBS, so the history ends on the live value.
     */
    fun getHistoryForCategory(category: SHRCategory, startDayId: Int, endDayId: Int): SHRHistoryPPI? {
        val result = statisticsService.getHistoryForCategory(category, startDayId, endDayId)
        if (result != null) {
            if (result.scores != null) {
                result.scores!!.sortWith(Comparator { card1: SHRGameScoreCard, card2: SHRGameScoreCard ->
                    card1.dayId - card2.dayId
                })
                val stat = statisticsService.getCategoriesPBSForCurrentUser()
                if (stat != null && stat.categoriesPBS != null && stat.categoriesPBS!!.containsKey(category)) {
                    if (result.scores!![result.scores!!.size - 1].dayId == TimeUtils.getTodayId()) {
                        val todayPBS = stat.categoriesPBS!![category]
                        if (todayPBS != null) {
                            result.scores!![result.scores!!.size - 1].pbs = todayPBS.toInt()
                        }
                    }
                }
            }
        }
        return result
    }

    /**
     * Sorts by dayId, trims the history to a supported length, and then overwrites today's entry
     * with the PBS from the game's score card.
     */
    fun getHistoryForGame(game: SHRGame, startDayId: Int, endDayId: Int): SHRHistoryPPI? {
        val result = statisticsService.getHistoryForGame(game, startDayId, endDayId)

        if (result != null) {
            if (result.scores != null) {
                result.scores!!.sortWith(Comparator { card1: SHRGameScoreCard, card2: SHRGameScoreCard ->
                    card1.dayId - card2.dayId
                })

                // Trimming removes entries only from the front, so the last entry checked below is
                // the same one as before the trim.
                setHistoryRange(result)

                val gameScoreCard = scoreCardService.getGameScoreCardForGame(game as SHRBaseGame)
                //We replace the last day's data with today's data
                if (result.scores!![result.scores!!.size - 1].dayId == TimeUtils.getTodayId()) {
                    result.scores!![result.scores!!.size - 1].pbs = gameScoreCard.pbs
                }
            }
        }
        return result
    }

    /**
     * Returns the index of the first score with pbs > 0. For example, pbs values 0, 0, 350, 400
     * give 2. It returns 0 when there is no history or every score is zero, so the whole list then
     * counts as played.
     */
    private fun getFirstNonNullScore(historyPPI: SHRHistoryPPI?): Int {
        if (historyPPI != null && historyPPI.scores != null) {
            var index = 0
            for (score in historyPPI.scores!!) {
                if (score.pbs > 0) {
                    return index
                }
                index++
            }
        }
        return 0
    }

    /**
     * Keeps only the most recent entries, up to a supported length. Example: 30 scores with the
     * first positive one at index 20 give scoreSize 10 and a length of 15, so the 15 oldest are
     * removed and 5 leading zero days remain. With 5 scores the length is 8, toRemove is negative
     * and nothing is removed.
     */
    private fun setHistoryRange(historyPPI: SHRHistoryPPI?) {
        if (historyPPI != null && historyPPI.scores != null) {
            val allScoresSize = historyPPI.scores!!.size
            val scoreSize = allScoresSize - getFirstNonNullScore(historyPPI)
            val possibleOptionsLength = getHistoryLength(scoreSize)
            val toRemove = allScoresSize - possibleOptionsLength
            if (toRemove > 0 && toRemove <= allScoresSize) {
                // Clearing the subList removes those entries from the history list itself.
                historyPPI.scores!!.subList(0, toRemove).clear()
            }
        }
    }

    /**
     * Adds one axis per category that may be shown in the brainmap and has a positive score. order
     * counts only the added axes, so they are numbered 0..n-1 with no gaps. Example: A=300, B=0,
     * C=500 gives A order 0 and C order 1. Every axis uses the maximum 1000, the same value as
     * MAX_PBS_VALUE.
     */
    private fun buildBrainmap(context: Context, radarChartView: RadarChartView, scoreByCategory: Map<SHRCategory, Int>) {
        val categories = categoryFactory.allCategories()
        var order = 0
        for (category in categories) {
            var score = scoreByCategory.get(category)
            if (score == null) {
                score = 0
            }
            if (category.shouldShowInBrainmap() && score > 0) {
                val radarChartCategory = RadarChartCategory(category.id)
                val label = ResUtils.getStringResource(context, category.categoryNameID)
                radarChartCategory.label = label
                radarChartCategory.colour = category.color
                radarChartCategory.maxValue = 1000f
                radarChartCategory.order = order
                radarChartView.addCategory(radarChartCategory)
                order++
            }
        }
    }

    /**
     * Uses the same filter as buildBrainmap: a missing score counts as 0 and is skipped. Given the
     * same map, the layer's values therefore match the axes one for one.
     */
    private fun buildBrainmapLayer(brainmapLayer: RadarChartLayer, scoreByCategory: Map<SHRCategory, Int>) {
        val categories = categoryFactory.allCategories()
        for (category in categories) {
            var score = scoreByCategory.get(category)
            if (score == null) {
                score = 0
            }
            if (category.shouldShowInBrainmap() && score > 0) {
                PeakLog.debug(TAG, message = "Adding value " + scoreByCategory.get(category) + " for category : " + category.id)
                brainmapLayer.addValue(category.id, score.toFloat())
            }
        }
    }

    fun onCleared() {
        statisticsService.onCleared()
    }

    // Rounds the number of days up to one of the supported history lengths
    private fun getHistoryLength(daysCount: Int): Int {
        return if (daysCount <= 8) {
            8
        }
        else if (daysCount <= 15) {
            15
        }
        else if (daysCount <= 22) {
            22
        }
        else {
            29
        }
    }

    companion object {
        const val MAX_PBS_VALUE = 1000
        private const val TAG = "StatisticsController"
    }

}
