/*
 * Builds a SeasonalGameVariableProvider for Toothpick with its no-argument constructor. The
 * factory reports singleton and scope annotations and targets the root scope, so Toothpick can
 * keep one shared instance there instead of creating one per child scope.
 */
package com.quamelio.peak.app.model.seasonal;

import toothpick.Factory;
import toothpick.Scope;

public final class SeasonalGameVariableProvider__Factory implements Factory<SeasonalGameVariableProvider> {
  @Override
  public SeasonalGameVariableProvider createInstance(Scope scope) {
    return new SeasonalGameVariableProvider();
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return true;
  }

  @Override
  public Scope getTargetScope(Scope registryScope) {
    // Returns the root of whatever scope asks, so every requester resolves against the same scope.
    return registryScope.getRootScope();
  }

  @Override
  public boolean hasScopeAnnotation() {
    return true;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }
}
