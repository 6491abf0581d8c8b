/*
 * Builds CollectionsInsightsResponseDatatype for Toothpick by taking InsightsResponseDatatype from
 * the root scope and passing it to the constructor. The singleton and scope flags keep a single
 * shared instance there.
 */
package com.quamelio.peak.app.model.statistic.advancedinsights.datatype;

import toothpick.Factory;
import toothpick.Scope;

public final class CollectionsInsightsResponseDatatype__Factory implements Factory<CollectionsInsightsResponseDatatype> {
  @Override public CollectionsInsightsResponseDatatype createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The element datatype comes from the root scope, and the InsightsResponseDatatype factory
    // fills in its own metrics dependency.
    InsightsResponseDatatype insightsResponseDatatype = targetScope.getInstance(InsightsResponseDatatype.class);
    CollectionsInsightsResponseDatatype collectionsInsightsResponseDatatype = new CollectionsInsightsResponseDatatype(insightsResponseDatatype);
    return collectionsInsightsResponseDatatype;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasSingletonAnnotation() {
    return true;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return true;
  }

  @Override public Scope getTargetScope(Scope scope) {
    // The caller's scope is always replaced by its root.
    return scope.getRootScope();
  }
}
