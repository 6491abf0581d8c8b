/*
 * Builds video tutorial activities for Toothpick. createInstance makes a new activity through its
 * no-argument constructor and hands it to the member injector, which fills its fields from the
 * scope.
 */
package com.quamelio.peak.app.ui.tutorial;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class SHRVideoTutorialActivity__Factory implements Factory<SHRVideoTutorialActivity> {
  private MemberInjector<SHRVideoTutorialActivity> memberInjector = new SHRVideoTutorialActivity__MemberInjector();

  /**
   * Each call constructs a fresh activity, and it is returned only after injection, so callers
   * never see unset fields.
   */
  @Override public SHRVideoTutorialActivity createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    SHRVideoTutorialActivity instance = new SHRVideoTutorialActivity();
    memberInjector.inject(instance, targetScope);
    return instance;
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * Every annotation flag is false and getTargetScope returns its argument, so no scope or
   * singleton handling is declared.
   */
  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }
}
