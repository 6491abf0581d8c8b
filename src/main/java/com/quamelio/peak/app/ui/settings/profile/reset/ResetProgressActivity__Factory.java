/*
 * Creates a ResetProgressActivity with its no-argument constructor and then fills its injected
 * fields through ResetProgressActivity__MemberInjector. getTargetScope returns the scope it is
 * given unchanged, and every annotation query returns false. As a result, createInstance builds a
 * new activity on each call and ties it to no particular scope.
 */
package com.quamelio.peak.app.ui.settings.profile.reset;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class ResetProgressActivity__Factory implements Factory<ResetProgressActivity> {
  private MemberInjector<ResetProgressActivity> memberInjector =
      new ResetProgressActivity__MemberInjector();

  @Override
  public ResetProgressActivity createInstance(Scope scope) {
    scope = getTargetScope(scope);
    ResetProgressActivity activity = new ResetProgressActivity();
    // Fields are injected only after construction, so the activity's injected dependencies stay
    // null until this call returns.
    memberInjector.inject(activity, scope);
    return activity;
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
