/*
 * Builds a GuestLoginUserDetailsActivity for Toothpick by calling its no-argument constructor and
 * then running GuestLoginUserDetailsActivity__MemberInjector, which injects only the base
 * activity's fields. Each annotation query returns false, so the class is reported as unscoped and
 * non-singleton, and each call creates a new activity.
 */
package com.quamelio.peak.app.ui.ftue.guest.login;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class GuestLoginUserDetailsActivity__Factory implements Factory<GuestLoginUserDetailsActivity> {
  @Override public GuestLoginUserDetailsActivity createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    GuestLoginUserDetailsActivity activity = new GuestLoginUserDetailsActivity();
    // The scope is the one passed in, because getTargetScope returns it unchanged.
    memberInjector.inject(activity, targetScope);
    return activity;
  }

  public MemberInjector<GuestLoginUserDetailsActivity> memberInjector = new GuestLoginUserDetailsActivity__MemberInjector();

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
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
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
