/*
 * Singleton collection datatype for insight responses. Through CollectionsDatatype, it hands each
 * element to InsightsResponseDatatype. AdvancedInsightsDatatype uses it for the insight list that
 * follows the game id.
 */
package com.quamelio.peak.app.model.statistic.advancedinsights.datatype;

import com.quamelio.game.message.response.InsightsResponse;
import com.quamelio.peak.app.model.datatype.CollectionsDatatype;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class CollectionsInsightsResponseDatatype extends CollectionsDatatype<InsightsResponse.InsightResponse> {

    @Inject
    public CollectionsInsightsResponseDatatype(InsightsResponseDatatype insightsResponseDatatype) {
        super(insightsResponseDatatype);
    }
}
