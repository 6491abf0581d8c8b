/*
 * Shows the user's percentile in each category as animated horizontal bars built from a
 * leaderboard, with the "BPI" category drawn last and used for the summary sentence. onViewCreated
 * binds the views, observes the guest age prompt to blur or unblur the screen, applies the lock
 * state and then renders the default leaderboard through displayContent. The compare button opens
 * PercentileCompareSelectionActivity for a result, and onActivityResult renders the leaderboard
 * for the chosen age group and relabels the title and button. grantReward records today's unlock,
 * reveals the content and shows the button again.
 */
package com.quamelio.peak.app.ui.insights.percentile

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.activityViewModels

import com.quamelio.peak.app.R
import com.quamelio.peak.app.flowcontroller.statistics.SHRStatisticsController
import com.quamelio.peak.app.model.advertising.rewardedvideo.request.RewardedVideoData
import com.quamelio.peak.app.model.statistic.CategoriesPBSStatistic
import com.quamelio.peak.app.model.statistic.comparaison.SHRAgeGroup
import com.quamelio.peak.app.model.statistic.leaderboard.Leaderboard
import com.quamelio.peak.app.model.user.service.IUserService
import com.quamelio.peak.app.ui.ftue.guest.login.GuestLoginController
import com.quamelio.peak.app.ui.insights.SHRInsightsFragment
import com.quamelio.peak.app.ui.performancev2.SharedPerformanceViewModel
import com.quamelio.peak.common.android.util.extensions.hide
import com.quamelio.peak.common.android.util.extensions.show
import com.quamelio.peak.common.games.model.category.SHRCategory
import com.quamelio.peak.common.games.model.category.SHRCategoryFactory
import com.quamelio.peak.common.games.utils.ResUtils
import com.quamelio.peak.common.util.log.PeakLog
import com.quamelio.peak.common.util.time.TimeUtils
import com.quamelio.peak.domain.analytics.service.IAnalyticsService
import com.quamelio.peak.ui.components.chart.horizontalbar.HorizontalBarChartView
import com.safedk.android.utils.Logger

import javax.inject.Inject

class PercentileFragment : SHRInsightsFragment<Leaderboard>(), View.OnClickListener {

    /**
     * When the user is an anagenix user, only these category ids are shown and every other
     * category is hidden. "BPI" is also the id that displayPercentile sets aside and draws last.
     */
    private val anagenixCategoryIDs = arrayOf("CA_FO", "CA_ME", "CA_MA", "BPI")

    /**
     * These injected fields are lateinit, so reading one before injection throws
     * UninitializedPropertyAccessException; onViewCreated already reads guestLoginController.
     */
    @Inject lateinit var guestLoginController: GuestLoginController
    @Inject lateinit var statisticsController: SHRStatisticsController
    @Inject lateinit var categoryFactory: SHRCategoryFactory
    @Inject lateinit var userService: IUserService
    @Inject lateinit var analyticsService: IAnalyticsService
    /**
     * Scoped to the activity, so the unlocked status set in grantReward is shared with other
     * fragments of the same activity.
     */
    private val sharedViewModel: SharedPerformanceViewModel by activityViewModels()

    /**
     * Bound in onViewCreated; blockScreen, unblockScreen, onResume and grantReward all assume that
     * binding has already happened.
     */
    private lateinit var barsLinearLayout: LinearLayout
    private lateinit var titleTextView: TextView
    private lateinit var detailsTextView: TextView
    private lateinit var compareButton: Button
    private lateinit var image: ImageView
    private lateinit var fragmentLayout: View

    companion object {
        @JvmStatic
        fun newInstance(): PercentileFragment {
            return PercentileFragment()
        }

        // Wrapper around startActivityForResult that logs the call and skips a null intent
        @JvmStatic
        fun safedk_PercentileFragment_startActivityForResult(fragment: PercentileFragment, intent: Intent?, requestCode: Int) {
            Logger.d("SafeDK-Special|SafeDK: Call> Lcom/quamelio/peak/app/ui/insights/percentile/PercentileFragment;->startActivityForResult(Landroid/content/Intent;I)V")
            if (intent == null) {
                return
            }
            fragment.startActivityForResult(intent, requestCode)
        }
    }

    override fun getStat(): Leaderboard {
        return statisticsController.getPercentileStat()
    }

    override fun getContentView(inflater: LayoutInflater, container: ViewGroup?, viewRoot: View?, savedInstanceState: Bundle?) {
        // With attachToRoot true, the inflated layout is added straight into container.
        inflater.inflate(R.layout.insights_percentile_fragment, container, true)
    }




    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // Assigned before the super call, so the field is already set while super.onViewCreated
        // runs; grantReward later hides it through a safe call.
        viewBlurPanel = view.findViewById(R.id.blur_pro_unlock)

        super.onViewCreated(view, savedInstanceState)

        barsLinearLayout = view.findViewById(R.id.percentile_fragment_bars_linearlayout)
        compareButton = view.findViewById(R.id.percentile_fragment_compare_button)
        detailsTextView = view.findViewById(R.id.percentile_fragment_details_textview)
        image = view.findViewById(R.id.percentile_fragment_image)
        fragmentLayout = view.findViewById(R.id.percentile_fragment_layout)
        titleTextView = view.findViewById(R.id.percentile_fragment_title_textview)

        // The observer is tied to viewLifecycleOwner, so it stops with the view; a false or null
        // value both unblur the screen.
        guestLoginController.shouldShowInputAgePrompt.observe(viewLifecycleOwner) { shouldShowPrompt ->
            if (shouldShowPrompt == true) {
                blockScreen()
            } else {
                unblockScreen()
            }
        }

        viewLockedContents(view, InsightTabType.PERCENTILE)

        // Hide here, while onResume uses INVISIBLE, which keeps the button's layout space.
        if (isLocked() && !hasBeenUnlockedToday()) { compareButton.hide() }

        displayContent(requireContext())

    }


    override fun onResume() {
        super.onResume()

        viewLockedContents(view, InsightTabType.PERCENTILE)
        // Checked again on every resume, so the button follows lock changes made while the
        // fragment was paused, including an unlock made today.
        if (isLocked() && !hasBeenUnlockedToday()) { compareButton.visibility = View.INVISIBLE } else { compareButton.visibility = View.VISIBLE }

    }

    private fun displayContent(context: Context) {
        // The leaderboard with no age group chosen; onActivityResult later asks for a specific age
        // group.
        val percentile = statisticsController.getLeaderboard()

        displayPercentile(context, percentile)

        compareButton.setOnClickListener(this)
    }



    private fun blockScreen() {
        // When the fragment is detached, activity is null and nothing is blurred, so the button
        // keeps its visibility.
        activity?.let { context ->
            guestLoginController.blurScreen(context, fragmentLayout, image)
            compareButton.visibility = View.INVISIBLE
        }
    }

    private fun unblockScreen() {
        guestLoginController.unBlurScreen(image)
        compareButton.visibility = View.VISIBLE
    }

    private fun displayPercentile(context: Context, percentile: CategoriesPBSStatistic) {
        // Display the value with a horizontal bar for each category that uses percentile
        barsLinearLayout.removeAllViews()

        // Maps each category to an Int percentile; a category missing from the map gets no bar.
        val categoriesPBS = percentile.getCategoriesPBS()

        // One params object is shared by every ordinary bar: 8dp bottom margin and 24dp height,
        // converted to pixels. At density 2.0 that is 16px and 48px.
        val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        layoutParams.bottomMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, resources.displayMetrics).toInt()
        layoutParams.height = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24f, resources.displayMetrics).toInt()

        var quamelioCategory: SHRCategory? = null

        // The factory's category order decides the bar order. Filtered or missing categories are
        // skipped, and "BPI" is deferred so that it always comes after the others.
        for (category in categoryFactory.allCategories()) {
            if (shouldDisplayCategory(category.id) && categoriesPBS.containsKey(category)) {
                val value = categoriesPBS[category]
                if (value == null) { continue }

                if (category.id.equals("BPI")) { // save this category for later and just exit this one
                    quamelioCategory = category
                    continue
                }

                // The gate is the user's own PBS from statisticsController, not the percentile in
                // the map, so a category that has a percentile but a PBS of zero gets no bar.
                if (statisticsController.getPBSForCategory(category) > 0) {
                    val barChartView = HorizontalBarChartView(activity as Context?)
                    barChartView.layoutParams = layoutParams
                    barChartView.setHasAnimation(true)
                    barChartView.setTitle(ResUtils.getStringResource(context, category.categoryNameID))
                    barChartView.setValue(value.toFloat())
                    barChartView.setColour(category.color)

                    barsLinearLayout.addView(barChartView)
                }
            }
        }

        // The "BPI" bar gets its own params with an extra 8dp top margin and a 16dp bottom margin,
        // which set it apart from the other bars. It is not gated on PBS, and when it is absent
        // the details text keeps its earlier value.
        if (quamelioCategory != null && shouldDisplayCategory(quamelioCategory.getId())) {
            val quamelioLayoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            quamelioLayoutParams.topMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, resources.displayMetrics).toInt()
            quamelioLayoutParams.bottomMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, resources.displayMetrics).toInt()
            quamelioLayoutParams.height = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24f, resources.displayMetrics).toInt()

            val value = categoriesPBS[quamelioCategory]
            if (value != null) {
                val quamelioChartView = HorizontalBarChartView(activity as Context?)
                quamelioChartView.layoutParams = quamelioLayoutParams
                quamelioChartView.setHasAnimation(true)
                quamelioChartView.setTitle(ResUtils.getStringResource(context, quamelioCategory.categoryNameID))
                quamelioChartView.setValue(value.toFloat())
                quamelioChartView.setColour(quamelioCategory.color)

                barsLinearLayout.addView(quamelioChartView)

                // For a value of 42 the ending is the "nd" string and valueWithoutEnding is "42%";
                // both go into the format along with the raw value.
                val ending = percentileEnding(value)
                val valueWithoutEnding = value.toString() + "%"
                detailsTextView.text = ResUtils.getStringResource(context, R.string.stats_desc_you_vs_age, value, ending, valueWithoutEnding)
            }
        }
    }

    /**
     * Reads userService.user on every call, so each category check sees the current user.
     */
    private fun shouldDisplayCategory(categoryId: String): Boolean {
        // For anagenix users only certain categories should be displayed.
        val user = userService.user

        return if (!user.isAnagenixUser) { true } else anagenixCategoryIDs.contains(categoryId)
    }

    /**
     * A chosen age group sets the title and button labels. A null group resets the details text
     * and the button label, and the title keeps whatever it showed before.
     */
    private fun updateText(ageGroup: SHRAgeGroup?) {
        if (ageGroup != null) {
            val ageGroupString = ageGroup.toString()
            val titleString = ResUtils.getStringResource(titleTextView.context, R.string.percentile_age_vs, ageGroupString)
            titleTextView.text = titleString

            val buttonString = ResUtils.getStringResource(compareButton.context, R.string.percentile_comparing_to, ageGroupString)
            compareButton.text = buttonString

        } else {
            detailsTextView.setText(R.string.stats_title_you_vs_age)
            compareButton.setText(R.string.percentile_age_group_compare_select)
        }
    }

    /**
     * The last digit picks the suffix, and 11, 12 and 13 are forced to "th". For example, 21 gives
     * "st", 22 gives "nd", 11 gives "th", and 0 or 100 fall to "th".
     */
    private fun percentileEnding(percentile: Int): String {

        return when (percentile % 10) {
            1 -> if (percentile == 11) resources.getString(R.string.stats_ending_th) else resources.getString(R.string.stats_ending_st)
            2 -> if (percentile == 12) resources.getString(R.string.stats_ending_th) else resources.getString(R.string.stats_ending_nd)
            3 -> if (percentile == 13) resources.getString(R.string.stats_ending_th) else resources.getString(R.string.stats_ending_rd)
            else -> resources.getString(R.string.stats_ending_th)
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
            // The data is redrawn only for the compare request code, the age response code and an
            // intent carrying "ageGroup"; every other result just falls through to super.
            if (requestCode == PercentileCompareSelectionActivity.PERCENTILE_COMPARE_REQUEST_CODE_FRAGMENT) {
                if (resultCode == PercentileCompareSelectionActivity.PERCENTILE_AGE_COMPARE_RESPONSE_CODE) {
                    if(data != null && data.hasExtra("ageGroup")) {
                        // The default key applies only if the extra is not stored as an int,
                        // because hasExtra has already confirmed the key is present.
                        val ageGroup = SHRAgeGroup.fromKey(data.getIntExtra("ageGroup", SHRAgeGroup.SHRStatAgeGroup_A.key))
                        val leaderboard = statisticsController.getLeaderboard(ageGroup)

                        displayPercentile(requireContext(), leaderboard)
                        updateText(ageGroup)
                    }
                }
            }

            super.onActivityResult(requestCode, resultCode, data)
    }

    override fun grantReward(activityId: String?, requestData: RewardedVideoData, viewPosition: IntArray?) {
        PeakLog.debug("GrantReward", null, "Percentile")
        // Stores today's id as the last unlocked day, then marks the shared view model as unlocked
        // so other observers of it see the change.
        repository.allStatsSummaryLastUnlockedDayId = TimeUtils.getTodayId()
        sharedViewModel.setUnlockedStatus(true)
        viewBlurPanel?.hide()

        // RenderEffect exists only from API 31, so passing null clears any render effect on the
        // insights layout there; older devices skip this step.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            view?.findViewById<View>(R.id.child_insights_layout)?.setRenderEffect(null)
        }

        compareButton.show()
    }
    /**
     * The fragment is the click listener, so the view id has to be compared to decide which button
     * was pressed.
     */
    override fun onClick(v: View) {
        val id = v.id
        if (id == compareButton.id) {
            // A null intent is dropped inside the companion wrapper, so this click then does
            // nothing.
            val intent = PercentileCompareSelectionActivity.getIntent(context)
            safedk_PercentileFragment_startActivityForResult(this, intent, PercentileCompareSelectionActivity.PERCENTILE_COMPARE_REQUEST_CODE_FRAGMENT)
        }
    }

    override fun automaticScreenEvents(): Boolean {
        return false
    }

    override fun onAdFailedLoading() {
       // nothing to do here
    }
}
