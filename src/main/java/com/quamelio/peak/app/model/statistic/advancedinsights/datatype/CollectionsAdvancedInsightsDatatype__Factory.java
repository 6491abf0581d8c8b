/*
 * Builds CollectionsAdvancedInsightsDatatype for Toothpick by asking the root scope for
 * AdvancedInsightsDatatype and passing it to the constructor. The singleton and scope flags keep
 * one shared instance in the root scope.
 */
package com.quamelio.peak.app.model.statistic.advancedinsights.datatype;

import toothpick.Factory;
import toothpick.Scope;

public final class CollectionsAdvancedInsightsDatatype__Factory implements Factory<CollectionsAdvancedInsightsDatatype> {
  @Override public CollectionsAdvancedInsightsDatatype createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // This is resolved from the root scope, so it is the same singleton that the
    // AdvancedInsightsDatatype factory builds.
    AdvancedInsightsDatatype datatype = targetScope.getInstance(AdvancedInsightsDatatype.class);
    CollectionsAdvancedInsightsDatatype collectionsAdvancedInsightsDatatype = new CollectionsAdvancedInsightsDatatype(datatype);
    return collectionsAdvancedInsightsDatatype;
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
    // The scope passed in is always replaced by its root.
    return scope.getRootScope();
  }
}
