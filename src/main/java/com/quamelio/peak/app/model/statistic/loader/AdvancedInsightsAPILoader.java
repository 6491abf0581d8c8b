/*
 * Fetches advanced insights for one game through the stats request manager and reports the query's
 * progress to a query listener. load signals the start, then sends the request with this loader as
 * the callback. On success the game code and insight list go to the parser before success is
 * signalled. On failure only failure is signalled, and the resource id is ignored.
 */
package com.quamelio.peak.app.model.statistic.loader;

import com.quamelio.game.message.response.InsightsResponse;
import com.quamelio.peak.app.flowcontroller.statistics.advancedinsights.IAdvancedInsightsAPIListener;
import com.quamelio.peak.app.flowcontroller.statistics.advancedinsights.IAdvancedInsightsQueryListener;
import com.quamelio.peak.app.model.statistic.parser.AdvancedInsightsAPIParser;
import com.quamelio.peak.app.rpc.stats.SHRStatsRequestManager;

import java.util.List;

public class AdvancedInsightsAPILoader extends StatisticLoader<AdvancedInsightsAPIParser>
        implements IAdvancedInsightsAPIListener {

    private SHRStatsRequestManager requestManager;
    private IAdvancedInsightsQueryListener listener;
    private String gameId;

    public AdvancedInsightsAPILoader (AdvancedInsightsAPIParser parser, SHRStatsRequestManager requestManager,
                                      IAdvancedInsightsQueryListener listener, String gameId) {
        // No context is passed, so the inherited context stays null; nothing in this loader uses
        // it.
        super(null, parser);
        this.requestManager = requestManager;
        this.listener = listener;
        this.gameId = gameId;
    }

    @Override
    protected void load() {
        listener.onQueryStarted();
        // doLoad moves on to the next loader as soon as this returns; it does not wait for either
        // callback.
        requestManager.getAdvancedInsights(gameId, this);
    }

    @Override
    public void onAdvancedInsightsSuccess(String gameCode, List<InsightsResponse.InsightResponse> response) {
        parser.parse(gameCode, response);
        listener.onQuerySuccess();
    }

    @Override
    public void onAdvancedInsightsFailure(int resourceId) {
        listener.onQueryFailed();
    }
}
