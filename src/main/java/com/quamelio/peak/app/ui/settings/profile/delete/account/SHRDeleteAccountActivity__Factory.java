/*
 * Creates SHRDeleteAccountActivity instances for Toothpick: createInstance builds the activity
 * with its no-argument constructor, then SHRDeleteAccountActivity__MemberInjector sets its
 * injected fields from the scope. getTargetScope returns its argument, so injection uses the
 * caller's scope.
 */
package com.quamelio.peak.app.ui.settings.profile.delete.account;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class SHRDeleteAccountActivity__Factory implements Factory<SHRDeleteAccountActivity> {
  public MemberInjector<SHRDeleteAccountActivity> memberInjector = new SHRDeleteAccountActivity__MemberInjector();

  @Override
  public SHRDeleteAccountActivity createInstance(Scope scope) {
    scope = getTargetScope(scope);
    SHRDeleteAccountActivity shrDeleteAccountActivity = new SHRDeleteAccountActivity();
    memberInjector.inject(shrDeleteAccountActivity, scope);
    return shrDeleteAccountActivity;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * Every flag here returns false, declaring no scope, singleton or releasable annotation on the
   * class.
   */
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
