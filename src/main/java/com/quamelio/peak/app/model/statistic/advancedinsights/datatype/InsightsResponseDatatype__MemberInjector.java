/*
 * Sets InsightsResponseDatatype's package-private metricsDatatype field to the
 * CollectionsMetricsResponseDatatype taken from the given scope. The factory runs it right after
 * construction.
 */
package com.quamelio.peak.app.model.statistic.advancedinsights.datatype;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class InsightsResponseDatatype__MemberInjector implements MemberInjector<InsightsResponseDatatype> {
  @Override public void inject(InsightsResponseDatatype target, Scope scope) {
    target.metricsDatatype = (com.quamelio.peak.app.model.statistic.advancedinsights.datatype.CollectionsMetricsResponseDatatype) scope.getInstance(com.quamelio.peak.app.model.statistic.advancedinsights.datatype.CollectionsMetricsResponseDatatype.class);
  }
}
