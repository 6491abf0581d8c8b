/*
 * Singleton collection datatype for metric responses. Through CollectionsDatatype, it hands each
 * element to MetricsResponseDatatype. InsightsResponseDatatype uses it for each insight's metrics.
 */
package com.quamelio.peak.app.model.statistic.advancedinsights.datatype;

import com.quamelio.game.message.response.InsightsResponse;
import com.quamelio.peak.app.model.datatype.CollectionsDatatype;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class CollectionsMetricsResponseDatatype extends CollectionsDatatype<InsightsResponse.MetricsResponse> {

        @Inject
        public CollectionsMetricsResponseDatatype(MetricsResponseDatatype metricDatatype) {
            super(metricDatatype);
        }
}
