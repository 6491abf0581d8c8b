/*
 * Builds the refresh policy manager for Toothpick by taking a Context from the root scope and
 * passing it to the constructor. The flag methods report singleton and scope annotations and no
 * releasable or provides annotations.
 */
package com.quamelio.peak.app.model.pckg.loader.refresh;

import android.content.Context;

import toothpick.Factory;
import toothpick.Scope;

public final class PKResourcePackageRefreshPolicyManager__Factory implements Factory<PKResourcePackageRefreshPolicyManager> {

  @Override public PKResourcePackageRefreshPolicyManager createInstance(Scope scope) {
    scope = getTargetScope(scope);
    PKResourcePackageRefreshPolicyManager instance = new PKResourcePackageRefreshPolicyManager(
        scope.getInstance(Context.class)
        );
    return instance;
  }

  @Override public Scope getTargetScope(Scope scope) {
    // Any requesting scope is redirected to the root, so the Context always comes from the
    // application-wide bindings.
    return scope.getRootScope();
  }

  @Override public boolean hasSingletonAnnotation() {
    return true;
  }

  @Override public boolean hasScopeAnnotation() {
    return true;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
