/*
 * Requests percentile comparisons for every age group and passes each successful response to the
 * leaderboard parser.
 */
package com.quamelio.peak.app.model.statistic.loader;

import android.content.Context;

import com.quamelio.peak.app.flowcontroller.statistics.percentile.IOnPercentileListener;
import com.quamelio.peak.app.model.statistic.comparaison.SHRAgeGroup;
import com.quamelio.peak.app.model.statistic.parser.LeaderboardAPIParser;
import com.quamelio.peak.app.rpc.stats.SHRStatsRequestManager;
import com.quamelio.peak.app.rpc.stats.response.CompareAgeGroupResponse;

public class LeaderboardAPILoader extends StatisticLoader<LeaderboardAPIParser> implements IOnPercentileListener {

    private SHRStatsRequestManager requestManager;

    public LeaderboardAPILoader(Context context, SHRStatsRequestManager requestManager, LeaderboardAPIParser parser) {
        super(context, parser);
        this.requestManager = requestManager;
    }

    @Override
    public void load() {
        // One request goes out per SHRAgeGroup constant, so the parser gets up to one parse call
        // per group, in whatever order the responses arrive.
        for (SHRAgeGroup ageGroup : SHRAgeGroup.values())
            requestManager.getPercentileForAgeGroup(this, ageGroup);
    }

    @Override
    public void onPercentileFailed() {

    }

    @Override
    public void onPercentileSuccess(CompareAgeGroupResponse ageGroupResponse) {
        parser.parse(ageGroupResponse);
    }
}
