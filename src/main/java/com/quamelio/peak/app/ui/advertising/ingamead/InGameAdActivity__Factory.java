/*
 * Builds an InGameAdActivity for Toothpick and fills its injected fields from the scope it is
 * given. createInstance calls the no-argument constructor, then hands the new object to
 * InGameAdActivity__MemberInjector. Every annotation flag method returns false, and getTargetScope
 * returns its argument, so no other scope is chosen.
 */
package com.quamelio.peak.app.ui.advertising.ingamead;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class InGameAdActivity__Factory implements Factory<InGameAdActivity> {
  private MemberInjector<InGameAdActivity> memberInjector =
      new InGameAdActivity__MemberInjector();

  @Override
  public InGameAdActivity createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    InGameAdActivity inGameAdActivity = new InGameAdActivity();
    memberInjector.inject(inGameAdActivity, targetScope);
    return inGameAdActivity;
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
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
