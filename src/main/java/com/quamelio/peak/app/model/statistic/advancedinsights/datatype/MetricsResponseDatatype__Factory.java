/*
 * Builds MetricsResponseDatatype for Toothpick with its no-arg constructor. It has no
 * dependencies, so the scope passed in is not consulted. The singleton and scope flags keep one
 * instance in the root scope.
 */
package com.quamelio.peak.app.model.statistic.advancedinsights.datatype;

import toothpick.Factory;
import toothpick.Scope;

public final class MetricsResponseDatatype__Factory implements Factory<MetricsResponseDatatype> {
  @Override public MetricsResponseDatatype createInstance(Scope scope) {
    MetricsResponseDatatype metricsResponseDatatype = new MetricsResponseDatatype();
    return metricsResponseDatatype;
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
    return scope.getRootScope();
  }
}
