/*
 * Creates the single SHRAppUpdateManager in the Toothpick root scope, with the force-update
 * variable provider as its only dependency; the flag methods mark it as a non-releasable scoped
 * singleton.
 */
package com.quamelio.peak.app.model.forceupdate;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Factory for {@link com.quamelio.peak.app.model.forceupdate.SHRAppUpdateManager}.
 * <p>
 * This Factory is SINGLETON bound.
 */
@SuppressWarnings("ALL")
public final class SHRAppUpdateManager__Factory implements Factory<SHRAppUpdateManager> {
  @Override
  public SHRAppUpdateManager createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Pulled from the root scope, where its own factory also binds it as a singleton, so the
    // manager and any other user share one provider.
    SHRForceUpdateVariableProvider forceUpdateVariableProvider = targetScope.getInstance(SHRForceUpdateVariableProvider.class);
    SHRAppUpdateManager shrAppUpdateManager = new SHRAppUpdateManager(forceUpdateVariableProvider);
    return shrAppUpdateManager;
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
    return scope.getRootScope();
  }
}
