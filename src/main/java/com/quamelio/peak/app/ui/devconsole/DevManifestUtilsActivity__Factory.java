/*
 * Constructs DevManifestUtilsActivity for Toothpick. createInstance calls the no-arg constructor
 * and injects the activity via DevManifestUtilsActivity__MemberInjector in the scope returned by
 * getTargetScope.
 */
package com.quamelio.peak.app.ui.devconsole;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class DevManifestUtilsActivity__Factory implements Factory<DevManifestUtilsActivity> {
  private MemberInjector<DevManifestUtilsActivity> memberInjector = new DevManifestUtilsActivity__MemberInjector();

  @Override public DevManifestUtilsActivity createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    DevManifestUtilsActivity devManifestUtilsActivity = new DevManifestUtilsActivity();
    memberInjector.inject(devManifestUtilsActivity, targetScope);
    return devManifestUtilsActivity;
  }

  @Override public Scope getTargetScope(Scope scope) {
    // Returns the given scope unchanged, which matches hasScopeAnnotation returning false.
    return scope;
  }

  /**
   * All five annotation checks return false, so Toothpick neither caches nor releases what this
   * factory builds.
   */
  @Override public boolean hasScopeAnnotation() {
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

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }
}
