/*
 * Sets AdvancedInsightsDatatype's package-private insightsResponseDatatype field to the
 * CollectionsInsightsResponseDatatype obtained from the given scope. The factory calls it just
 * after construction.
 */
package com.quamelio.peak.app.model.statistic.advancedinsights.datatype;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class AdvancedInsightsDatatype__MemberInjector implements MemberInjector<AdvancedInsightsDatatype> {
  @Override public void inject(AdvancedInsightsDatatype target, Scope scope) {
    target.insightsResponseDatatype = (com.quamelio.peak.app.model.statistic.advancedinsights.datatype.CollectionsInsightsResponseDatatype) scope.getInstance(com.quamelio.peak.app.model.statistic.advancedinsights.datatype.CollectionsInsightsResponseDatatype.class);
  }
}
