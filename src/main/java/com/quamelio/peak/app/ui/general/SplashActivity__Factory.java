/*
 * Builds a SplashActivity with its no-argument constructor, then fills its injected fields from
 * the caller's scope through SplashActivity__MemberInjector. The factory reports no singleton,
 * releasable or scope annotation, so nothing marks the instance for sharing or release.
 */
package com.quamelio.peak.app.ui.general;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

// Do not modify this file. This file was automatically generated from the toothpick compiler.
public final class SplashActivity__Factory implements Factory<SplashActivity> {
  /**
   * One injector instance per factory, reused by every createInstance call; it keeps no per-target
   * state.
   */
  private MemberInjector<SplashActivity> memberInjector = new SplashActivity__MemberInjector();

  @Override
  public SplashActivity createInstance(Scope scope) {
    // getTargetScope returns its argument unchanged, so injection uses exactly the scope that
    // asked for the object.
    scope = getTargetScope(scope);
    SplashActivity splashActivity = new SplashActivity();
    memberInjector.inject(splashActivity, scope);
    return splashActivity;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    // All five annotation checks below return false.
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
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }
}
