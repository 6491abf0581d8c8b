/*
 * Renders the games insights tab as category titles, each followed by one horizontal bar per game,
 * from the category-to-game score map returned by statisticsController. onViewCreated builds the
 * charts once. viewLockedContents then applies the lock state for the GAMES tab, and it runs again
 * on every onResume. grantReward is the unlock path after a rewarded video: it records today's id
 * in the repository, sets the unlocked flag on the activity-scoped shared view model, hides the
 * blur panel and, on API 31 and later, clears the render effect on the insights layout.
 */
package com.quamelio.peak.app.ui.insights.games

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import butterknife.BindView
import com.quamelio.peak.app.R
import com.quamelio.peak.app.flowcontroller.statistics.SHRStatisticsController
import com.quamelio.peak.app.model.advertising.rewardedvideo.request.RewardedVideoData
import com.quamelio.peak.app.model.statistic.CategoriesPBSStatistic
import com.quamelio.peak.app.model.user.service.IUserService
import com.quamelio.peak.app.ui.insights.SHRInsightsFragment
import com.quamelio.peak.app.ui.performancev2.SharedPerformanceViewModel
import com.quamelio.peak.app.util.colors.SHRGameColorHelper
import com.quamelio.peak.common.android.util.extensions.hide
import com.quamelio.peak.common.games.model.category.SHRCategory
import com.quamelio.peak.common.games.model.game.SHRGame
import com.quamelio.peak.common.games.utils.ResUtils
import com.quamelio.peak.common.util.log.PeakLog
import com.quamelio.peak.common.util.time.TimeUtils
import com.quamelio.peak.ui.components.chart.horizontalbar.HorizontalBarChartView
import com.quamelio.peak.ui.components.typeface.Typefaces
import com.quamelio.peak.ui.components.typeface.view.TextViewWithFont
import java.util.Locale
import javax.inject.Inject
import net.lorlanor.peakalytics.enums.SHRBillingSource

class GamesInsightsFragment : SHRInsightsFragment<CategoriesPBSStatistic>() {

    companion object {
        /**
         * GamesInsightsActivity uses this tag to find an instance that was already added before it
         * adds a new one.
         */
        const val TAG = "GamesInsightsActivity"
        /**
         * These sizes are in dp and are converted to pixels with the display metrics where they
         * are used.
         */
        private const val BAR_HEIGHT = 36f
        private const val BOTTOM_MARGIN = 8f
        private const val TITLE_TOP_MARGIN = 16f
        /**
         * Games scoring below this are skipped; a score of exactly 150 is still shown.
         */
        private const val MIN_PBS_TO_SHOW = 150
        /**
         * For an Anagenix user, only categories with these ids are kept before the charts are
         * built.
         */
        private val ANAGENIX_CATEGORY_IDS = setOf("CA_FO", "CA_ME", "CA_MA")

        @JvmStatic
        fun newInstance(): GamesInsightsFragment {
            return GamesInsightsFragment()
        }
    }

    @BindView(R.id.games_insights_values_linearlayout)
    lateinit var valuesLinearLayout: LinearLayout

    @Inject
    lateinit var gameColorHelper: SHRGameColorHelper

    @Inject
    lateinit var statisticsController: SHRStatisticsController

    @Inject
    lateinit var userService: IUserService

    /**
     * Obtained from the hosting activity, so the unlocked status set in grantReward is shared with
     * anything else that gets this view model from the same activity.
     */
    private val sharedViewModel: SharedPerformanceViewModel by activityViewModels()

    /**
     * This supplies the base class's statistic. The charts below read their scores separately
     * through getGamesPBS.
     */
    override fun getStat(): CategoriesPBSStatistic {
        return statisticsController.getCategoriesPBSForCurrentUser()
    }

    override fun getBillingSource(): SHRBillingSource {
        return SHRBillingSource.SHRBillingSourceStatLockGameScores
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_games_insights, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Assigned before super.onViewCreated so the panel reference is already set when the base
        // class setup and viewLockedContents run.
        viewBlurPanel = view.findViewById(R.id.blur_pro_unlock)
        super.onViewCreated(view, savedInstanceState)
        // Charts are built before the lock check, so the content exists whether or not the tab
        // ends up behind the blur panel.
        displayCharts(view.context)
        viewLockedContents(view, SHRInsightsFragment.InsightTabType.GAMES)
    }


    override fun onResume() {
        super.onResume()
        // Re-evaluates the locked state each time the fragment returns to the foreground.
        viewLockedContents(view, SHRInsightsFragment.InsightTabType.GAMES)
    }

    override fun onAdFailedLoading() {

    }

    override fun grantReward(activityId: String?, requestData: RewardedVideoData, viewPosition: IntArray?) {
        PeakLog.debug("GrantReward", null, "Games")
        repository.allStatsSummaryLastUnlockedDayId = TimeUtils.getTodayId()
        sharedViewModel.setUnlockedStatus(true)
        viewBlurPanel?.hide()
        // setRenderEffect exists only from API 31. Passing null removes any render effect set on
        // the insights layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            view?.findViewById<View>(R.id.child_insights_layout)?.setRenderEffect(null)
        }
    }

    private fun displayCharts(context: Context) {
        // Clears earlier views so that a repeated call does not duplicate the titles and bars.
        valuesLinearLayout.removeAllViews()
        var categoriesPBS: Map<SHRCategory, Map<SHRGame, Int>> = statisticsController.getGamesPBS()

        // Example: for an Anagenix user, a map holding CA_FO and one other category id keeps only
        // the CA_FO entry.
        if (userService.user.isAnagenixUser) {
            val categoriesForAnagenix = categoriesPBS.filterKeys { category ->
                ANAGENIX_CATEGORY_IDS.contains(category.id)
            }
            categoriesPBS = categoriesForAnagenix
        }

        // A title is added whenever a category has any game entries. This happens even if
        // displayChart then skips every game for scoring under 150, which leaves that title with
        // no bars below it.
        for (category in categoriesPBS.keys) {
            val categoryGamesPBS: Map<SHRGame, Int>? = categoriesPBS[category]
            if (categoryGamesPBS == null || categoryGamesPBS.isEmpty()) {
                // Don't display category if no games were played ever.
                continue
            }
            // Title
            valuesLinearLayout.addView(createCategoryTitle(context, category.categoryNameID))

            // Chart
            displayChart(context, categoryGamesPBS)
        }
    }

    private fun displayChart(context: Context, categoryGamesPBS: Map<SHRGame, Int>) {
        // One params object is shared by every bar in the category. At a density of 2.0, 36dp
        // gives a height of 72 px and 8dp gives a bottom margin of 16 px.
        val barLayoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        barLayoutParams.bottomMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, BOTTOM_MARGIN, resources.displayMetrics).toInt()
        barLayoutParams.height = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, BAR_HEIGHT, resources.displayMetrics).toInt()

        // Bars appear in the iteration order of the map that getGamesPBS returns.
        for ((game, pbs) in categoryGamesPBS) {
            PeakLog.debug("GamesInsightsActivity", null, "PBS for ${game.identifier}: $pbs")
            if (pbs < MIN_PBS_TO_SHOW) {
                continue
            }

            val horizontalBarChartView = HorizontalBarChartView(context)
            horizontalBarChartView.layoutParams = barLayoutParams
            horizontalBarChartView.setHasAnimation(true)

            horizontalBarChartView.setDisplayMode(HorizontalBarChartView.DisplayMode.ABSOLUTE)
            // Every bar uses the same fixed maximum of 1000 in absolute mode, whatever the other
            // scores in this category are.
            horizontalBarChartView.setMaxValue(1000f)

            // The drawable name is built from the identifier lowercased with English rules, so the
            // device locale has no effect: identifier ABC becomes workout_games_list_icon_abc.
            // getIdentifier returns 0 if no such drawable exists.
            val gameIconID = horizontalBarChartView.resources.getIdentifier(
                "workout_games_list_icon_${game.identifier.lowercase(Locale.ENGLISH)}", "drawable", context.packageName
            )
            horizontalBarChartView.setBackgroundIcon(gameIconID, barLayoutParams.height.toFloat())

            horizontalBarChartView.setTitle(game.name)

            horizontalBarChartView.setValue(pbs.toFloat())

            // The colour is chosen by the game's category id, not by the game itself.
            horizontalBarChartView.setColour(gameColorHelper.getCategoryColor(game.categoryId))

            horizontalBarChartView.setIcon(R.drawable.i_icon_performance_screen)
            val typeface = ResUtils.getStringResource(context, R.string.font_gotham_book)
            horizontalBarChartView.setTypeface(typeface)

            // Tapping a bar hands this game and context to the statistics controller to open its
            // advanced insights.
            horizontalBarChartView.setOnClickListener { statisticsController.displayAdvancedInsights(context, game) }
            valuesLinearLayout.addView(horizontalBarChartView)
        }
    }

    private fun createCategoryTitle(context: Context, titleResId: Int): TextViewWithFont {
        val textViewWithFont = TextViewWithFont(context)
        val layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // A 16dp top margin separates each title from the bars of the previous category, and the
        // 8dp bottom margin matches the spacing used between bars.
        layoutParams.topMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, TITLE_TOP_MARGIN, textViewWithFont.resources.displayMetrics).toInt()
        layoutParams.bottomMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, BOTTOM_MARGIN, textViewWithFont.resources.displayMetrics).toInt()
        textViewWithFont.layoutParams = layoutParams

        val typeface = Typefaces.get(context, R.string.font_gotham_medium)
        textViewWithFont.typeface = typeface

        // The title is uppercased with the device default locale, unlike the icon name above,
        // which uses English.
        textViewWithFont.text = ResUtils.getStringResource(context, titleResId).uppercase(Locale.getDefault())
        textViewWithFont.setTextColor(ContextCompat.getColor(context, R.color.grey_default))
        return textViewWithFont
    }
}
