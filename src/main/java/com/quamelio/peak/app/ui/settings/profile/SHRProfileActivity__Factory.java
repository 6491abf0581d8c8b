/*
 * Builds an SHRProfileActivity for Toothpick: createInstance constructs the activity with its
 * no-argument constructor and then hands it to SHRProfileActivity__MemberInjector, which fills its
 * injected fields from the given scope.
 */
package com.quamelio.peak.app.ui.settings.profile;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class SHRProfileActivity__Factory implements Factory<SHRProfileActivity> {
  public MemberInjector<SHRProfileActivity> memberInjector = new SHRProfileActivity__MemberInjector();

  @Override
  public SHRProfileActivity createInstance(Scope scope) {
    // The scope is used unchanged, so dependencies come from whatever scope the caller passed in.
    scope = getTargetScope(scope);
    SHRProfileActivity shrProfileActivity = new SHRProfileActivity();
    memberInjector.inject(shrProfileActivity, scope);
    return shrProfileActivity;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasScopeAnnotation() {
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

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
