/*
 * Builds CollectionsMetricsResponseDatatype for Toothpick from the MetricsResponseDatatype in the
 * root scope. The flags mark it as a singleton bound to a scope, so one instance is shared from
 * the root.
 */
package com.quamelio.peak.app.model.statistic.advancedinsights.datatype;

import toothpick.Factory;
import toothpick.Scope;

public final class CollectionsMetricsResponseDatatype__Factory implements Factory<CollectionsMetricsResponseDatatype> {
  @Override public CollectionsMetricsResponseDatatype createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    MetricsResponseDatatype datatype = targetScope.getInstance(MetricsResponseDatatype.class);
    CollectionsMetricsResponseDatatype collectionsMetricsResponseDatatype = new CollectionsMetricsResponseDatatype(datatype);
    return collectionsMetricsResponseDatatype;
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
    // Resolution always happens in the root scope.
    return scope.getRootScope();
  }
}
