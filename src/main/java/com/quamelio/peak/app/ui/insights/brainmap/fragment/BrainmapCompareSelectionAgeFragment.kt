package com.quamelio.peak.app.ui.insights.brainmap.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ListView

import com.quamelio.peak.app.R
import com.quamelio.peak.app.flowcontroller.statistics.SHRStatisticsController
import com.quamelio.peak.app.model.advertising.rewardedvideo.request.RewardedVideoData
import com.quamelio.peak.app.model.statistic.comparaison.AgeComparisonPPI
import com.quamelio.peak.app.model.statistic.comparaison.SHRAgeGroup
import com.quamelio.peak.app.ui.ftue.guest.login.GuestLoginController
import com.quamelio.peak.app.ui.insights.InsightsCompareSelectionListener
import com.quamelio.peak.app.ui.insights.SHRInsightsFragment
import com.quamelio.peak.app.ui.insights.brainmap.adapter.AgeGroupAdapter
import com.quamelio.peak.domain.analytics.service.IAnalyticsService

import javax.inject.Inject

import kotlin.jvm.JvmStatic

class BrainmapCompareSelectionAgeFragment : SHRInsightsFragment<AgeComparisonPPI>() {

    private lateinit var ageListView: ListView
    private lateinit var blockImageView: ImageView

    @Inject lateinit var analyticsService: IAnalyticsService
    @Inject lateinit var statisticsController: SHRStatisticsController
    @Inject lateinit var guestLoginController : GuestLoginController

    override fun getStat(): AgeComparisonPPI {
        return statisticsController.getBrainmapAgeComparisonStat()
    }

    /**
     * Method called when the fragment is creating its view. This is meant to be overriden to fill in
     * the view with your own data.
     *
     * @param inflater
     * @param container
     * @param rootView
     * @param savedInstanceState
     */
    override fun getContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        rootView: View?,
        savedInstanceState: Bundle?
    ) {
        // attachToRoot is true, so the layout is added to the container here and the return value
        // is not needed.
        inflater.inflate(R.layout.insights_compare_selection_age_fragment, container, true)
    }

    /**
     * Called immediately after [.onCreateView]
     * has returned, but before any saved state has been restored in to the view.
     * This gives subclasses a chance to initialize themselves once
     * they know their view hierarchy has been completely created.  The fragment's
     * view hierarchy is not however attached to its parent at this point.
     *
     * @param view The View returned by [.onCreateView].
     * @param savedInstanceState If non-null, this fragment is being re-constructed
     * from a previous saved state as given here.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ageListView = view.findViewById(R.id.age_compare_fragment_age_listview)
        blockImageView = view.findViewById(R.id.age_compare_fragment_block_image)
        // Views must be looked up first, because displayContent and blockScreen use them.
        displayContent()
    }

    private fun displayContent() {
        val adapter = AgeGroupAdapter(activity)
        ageListView.adapter = adapter
        // Position is passed to the adapter, so the listener relies on AgeGroupAdapter items being
        // SHRAgeGroup.
        ageListView.setOnItemClickListener { _, _, i, _ ->
            val item = adapter.getItem(i) as SHRAgeGroup
            displayAgeComparison(item)
        }
    }

    /**
     * Rewarded video callbacks have no role on this screen.
     */
    override fun onAdFailedLoading() {
        // No need
    }

    override fun grantReward(activityId: String?, requestData: RewardedVideoData, viewPosition: IntArray?) {
        // No need
    }

    override fun onResume() {
        super.onResume()

        // Registered on each resume with this fragment as owner. A true value blurs the list;
        // false or null unblurs it.
        guestLoginController.shouldShowInputAgePrompt.removeObservers(this)
        guestLoginController.shouldShowInputAgePrompt.observe(this) {
            if (it == true) {
                blockScreen()
            } else {
                unblockScreen()
            }
        }
    }

    private fun blockScreen() {
        // Skipped while the fragment has no activity, since blurring needs one.
        activity?.let {
            guestLoginController.blurScreen(context = it, containerView = ageListView, blockView = blockImageView)
        }
    }

    private fun unblockScreen() {
        guestLoginController.unBlurScreen(blockImageView)
        // After the first unblock all observers are dropped, so later prompt changes are ignored
        // until the next onResume registers again.
        guestLoginController.shouldShowInputAgePrompt.removeObservers(this)
    }

    /**
     * The call does nothing if the host activity does not implement
     * InsightsCompareSelectionListener.
     */
    private fun displayAgeComparison(ageGroupKey: SHRAgeGroup) {
        (activity as? InsightsCompareSelectionListener)?.compareWithAgeGroup(ageGroupKey)
    }

    /**
     * Returns whether some automatic events should be sent for the fragment.
     * If set to true, some events such as the Screen view event should be automatically sent by the
     * fragment.
     *
     * @return true if the fragment should send automatic screen events.
     */
    override fun automaticScreenEvents(): Boolean {
        // Screen events are not sent automatically for this fragment.
        return false
    }

    companion object {
        @JvmStatic
        fun newInstance(): BrainmapCompareSelectionAgeFragment {
            return BrainmapCompareSelectionAgeFragment()
        }
    }
}
