/*
 * Shows a list of age groups for the percentile comparison screen. When the user taps one, the
 * fragment passes that group to the host activity. getContentView inflates the layout into the
 * parent, and onViewCreated attaches the adapter and click handling. getStat supplies the age
 * comparison statistic from the injected statistics service, so injection must run before it is
 * called.
 */
package com.quamelio.peak.app.ui.insights.percentile.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.BindView;

import com.quamelio.peak.app.R;
import com.quamelio.peak.app.model.advertising.rewardedvideo.request.RewardedVideoData;
import com.quamelio.peak.app.model.statistic.IStatisticsService;
import com.quamelio.peak.app.model.statistic.comparaison.SHRAgeGroup;
import com.quamelio.peak.app.model.statistic.leaderboard.LeaderboardAgeComparison;
import com.quamelio.peak.app.ui.insights.InsightsCompareSelectionListener;
import com.quamelio.peak.app.ui.insights.SHRInsightsFragment;
import com.quamelio.peak.app.ui.insights.brainmap.adapter.AgeGroupAdapter;
import com.quamelio.peak.app.ui.insights.percentile.PercentileCompareSelectionActivity;
import com.quamelio.peak.domain.analytics.service.IAnalyticsService;

import javax.inject.Inject;

public class PercentileCompareSelectionAgeFragment extends SHRInsightsFragment<LeaderboardAgeComparison>
{

    /**
     * Set by the companion ViewBinding class and null after unbind. Only displayContent reads it,
     * and that runs from onViewCreated.
     */
    @BindView(R.id.age_compare_fragment_age_listview)
    ListView ageListView;
    @Inject
    IStatisticsService statisticsService;
    @Inject
    IAnalyticsService analyticsService;

    public PercentileCompareSelectionAgeFragment()
    {
    }


    /**
     * Takes no arguments and sets no Bundle on the fragment; its state comes only from injection
     * and the view.
     */
    public static PercentileCompareSelectionAgeFragment newInstance()
    {
        PercentileCompareSelectionAgeFragment fragment = new PercentileCompareSelectionAgeFragment();

        return fragment;
    }


    @Override
    public LeaderboardAgeComparison getStat()
    {
        // Delegates to the statistics service; statisticsService is null until the member injector
        // has run.
        return statisticsService.getPercentileAgeComparisonStat();
    }

    @Override
    public void grantReward(String rewardedActivityId, RewardedVideoData rewardVideoData, int[] point)
    {

    }

    @Override
    public void onAdFailedLoading()
    {

    }

    @Override
    public void getContentView(LayoutInflater inflater, ViewGroup parent, View contentSection, Bundle savedInstanceState)
    {
        // attachToRoot is true, so the layout is added to parent directly and the returned view is
        // not needed.
        inflater.inflate(R.layout.insights_compare_selection_age_fragment, parent, true);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // Called after super.onViewCreated, once the inflated list view is in the hierarchy.
        displayContent();
    }

    // ------------------------------
    // Content
    // ------------------------------

    private void displayContent()
    {
        // The click listener captures this adapter and reads the tapped age group from it by
        // position.
        final AgeGroupAdapter adapter = new AgeGroupAdapter(getActivity());
        ageListView.setAdapter(adapter);
        ageListView.setOnItemClickListener( (parent, view, position, id) -> displayAgeComparison(adapter.getItem(position)));
    }


    private void displayAgeComparison(SHRAgeGroup key)
    {
        // Taps are ignored when the fragment is detached or hosted by any other activity type;
        // otherwise the group goes to the host's compareWithAgeGroup.
        if (getActivity() != null && getActivity() instanceof PercentileCompareSelectionActivity)
        {

            ((InsightsCompareSelectionListener) getActivity()).compareWithAgeGroup(key);
        }

    }
}
