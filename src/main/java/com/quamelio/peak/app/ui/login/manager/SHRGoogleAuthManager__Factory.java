/*
 * Toothpick factory that builds a SHRGoogleAuthManager through its no-argument constructor and
 * injects nothing into it. The instance belongs to the scope it was requested from. Every
 * annotation flag reports false, so Toothpick neither keeps it as a singleton nor releases it with
 * the scope.
 */
package com.quamelio.peak.app.ui.login.manager;

import toothpick.Factory;
import toothpick.Scope;

public final class SHRGoogleAuthManager__Factory implements Factory<SHRGoogleAuthManager> {
  @Override
  public SHRGoogleAuthManager createInstance(Scope scope) {
    return new SHRGoogleAuthManager();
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
