/*
 * Toothpick factory that builds a SHRSmartLockManager by constructor injection, passing in the
 * Context resolved from the requesting scope. Every annotation flag reports false, so no instance
 * is cached.
 */
package com.quamelio.peak.app.ui.login.manager;

import android.content.Context;

import toothpick.Factory;
import toothpick.Scope;

public final class SHRSmartLockManager__Factory implements Factory<SHRSmartLockManager> {
  @Override
  public SHRSmartLockManager createInstance(Scope scope) {
    // Context is looked up in the target scope, which is the scope passed in. That scope or one of
    // its parents must provide a Context binding.
    Context context = getTargetScope(scope).getInstance(Context.class);
    return new SHRSmartLockManager(context);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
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
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }
}
