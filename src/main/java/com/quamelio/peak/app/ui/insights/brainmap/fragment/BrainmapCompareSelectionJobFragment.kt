package com.quamelio.peak.app.ui.insights.brainmap.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView

import butterknife.BindView

import com.quamelio.peak.app.R
import com.quamelio.peak.app.flowcontroller.statistics.SHRStatisticsController
import com.quamelio.peak.app.model.advertising.rewardedvideo.request.RewardedVideoData
import com.quamelio.peak.app.model.statistic.comparaison.JobComparisonPPI
import com.quamelio.peak.app.ui.ftue.guest.login.GuestLoginController
import com.quamelio.peak.app.ui.insights.InsightsCompareSelectionListener
import com.quamelio.peak.app.ui.insights.SHRInsightsFragment
import com.quamelio.peak.app.ui.insights.brainmap.adapter.BrainmapJobAdapter
import com.quamelio.peak.domain.analytics.service.IAnalyticsService

import javax.inject.Inject

import kotlin.jvm.JvmStatic

class BrainmapCompareSelectionJobFragment : SHRInsightsFragment<JobComparisonPPI>() {

    @BindView(R.id.activity_insights_jobs_listview) lateinit var jobsListView: ListView

    @Inject lateinit var statisticsController: SHRStatisticsController
    @Inject lateinit var analyticsService: IAnalyticsService
    @Inject lateinit var guestLoginController : GuestLoginController

    override fun getStat(): JobComparisonPPI {
        return statisticsController.getBrainmapJobComparisonStat()
    }

    /**
     * Method called when the fragment is creating its view. This is meant to be overriden to fill
     * in the view with your own data.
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
        // attachToRoot is true, so the inflated layout is placed into the container directly.
        inflater.inflate(R.layout.insights_brainmap_compare_selection_job_fragment, container, true)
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
        displayContent()

    }

    private fun displayContent() {
        // Throws if the fragment is not attached. This runs from onViewCreated, where a context is
        // available.
        val context = requireContext()
        val jobsList = statisticsController.getJobsList()

        // The adapter reads jobsList once here. Later changes to the list are not shown until the
        // view is recreated.
        val adapter = BrainmapJobAdapter(context, jobsList)
        jobsListView.adapter = adapter
        jobsListView.setOnItemClickListener { _, _, i, _ ->
            val item = adapter.getItem(i)
            displayJobComparison(item)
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

    /**
     * Ignored if the host activity does not implement InsightsCompareSelectionListener.
     */
    private fun displayJobComparison(jobKey: String) {
        (activity as? InsightsCompareSelectionListener)?.compareWithProfession(jobKey)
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
        fun newInstance(): BrainmapCompareSelectionJobFragment {
            return BrainmapCompareSelectionJobFragment()
        }
    }
}
