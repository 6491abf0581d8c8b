/*
 * Creates a new AssessmentsApiProvider through its no-argument constructor whenever Toothpick asks
 * for one, and reads no dependencies from the scope. Every annotation query answers false, so
 * Toothpick neither scopes nor caches the result.
 */
package com.quamelio.peak.data.di;

import toothpick.Factory;
import toothpick.Scope;

public final class AssessmentsApiProvider__Factory implements Factory<com.quamelio.peak.data.di.AssessmentsApiProvider> {
  @Override
  public com.quamelio.peak.data.di.AssessmentsApiProvider createInstance(Scope scope) {
    com.quamelio.peak.data.di.AssessmentsApiProvider AssessmentsApiProvider = new com.quamelio.peak.data.di.AssessmentsApiProvider();
    return AssessmentsApiProvider;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  /**
   * Returns the requesting scope unchanged; createInstance never calls it because it has nothing
   * to resolve.
   */
  @Override
  public Scope getTargetScope(Scope rootScope) {
    return rootScope;
  }
}
