/*
 * Singleton collection datatype for AdvancedInsights. Through CollectionsDatatype, it hands each
 * element's reading and writing to AdvancedInsightsDatatype. AdvancedInsightsStatistic passes it
 * to the local file reader.
 */
package com.quamelio.peak.app.model.statistic.advancedinsights.datatype;

import com.quamelio.peak.app.model.datatype.CollectionsDatatype;
import com.quamelio.peak.app.model.statistic.advancedinsights.AdvancedInsights;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class CollectionsAdvancedInsightsDatatype extends CollectionsDatatype<AdvancedInsights> {

    @Inject
    public CollectionsAdvancedInsightsDatatype(AdvancedInsightsDatatype datatype) {
        super(datatype);
    }

}
