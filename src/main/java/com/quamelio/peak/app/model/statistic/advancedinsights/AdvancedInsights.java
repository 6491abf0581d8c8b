/*
 * Holds a game id together with the list of insight responses for that game.
 * AdvancedInsightsStatistic stores these keyed by lower-cased id, and AdvancedInsightsDatatype
 * persists the two fields in id-then-list order.
 */
package com.quamelio.peak.app.model.statistic.advancedinsights;

import com.quamelio.game.message.response.InsightsResponse;

import java.util.List;

public class AdvancedInsights {

    private String gameId;
    private List<InsightsResponse.InsightResponse> insights;

    /**
     * AdvancedInsightsDatatype.readDatatype uses this empty constructor, then fills both fields
     * through the setters.
     */
    public AdvancedInsights() {
        super();
    }

    public AdvancedInsights(String gameId, List<InsightsResponse.InsightResponse> insights) {
        this.gameId = gameId;
        this.insights = insights;
    }

    public String getGameId() {
        return gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public List<InsightsResponse.InsightResponse> getInsights() {
        return insights;
    }

    public void setInsights(List<InsightsResponse.InsightResponse> insights) {
        this.insights = insights;
    }
}
