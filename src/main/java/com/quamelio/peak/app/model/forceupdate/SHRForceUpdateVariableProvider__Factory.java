/*
 * Creates the SHRForceUpdateVariableProvider singleton for Toothpick; it has no dependencies, so
 * createInstance ignores the scope argument and just calls the no-argument constructor.
 */
package com.quamelio.peak.app.model.forceupdate;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Factory for {@link com.quamelio.peak.app.model.forceupdate.SHRForceUpdateVariableProvider}.
 * <p>
 * This Factory is SINGLETON bound.
 */
@SuppressWarnings("ALL")
public final class SHRForceUpdateVariableProvider__Factory implements Factory<SHRForceUpdateVariableProvider> {
  @Override
  public SHRForceUpdateVariableProvider createInstance(Scope scope) {
    // The scope is never consulted here, but getTargetScope still sends the binding to the root
    // scope, where the one instance is kept.
    SHRForceUpdateVariableProvider shrForceUpdateVariableProvider = new SHRForceUpdateVariableProvider();
    return shrForceUpdateVariableProvider;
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
  public boolean hasScopeAnnotation() {
    return true;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // Keeps the instance shared across the whole app.
    return scope.getRootScope();
  }
}
