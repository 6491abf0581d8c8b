/*
 * Toothpick factory that creates AllGamesActivity with its no-argument constructor and then fills
 * its fields through the member injector, so injected fields are set before the instance is
 * returned. It is unscoped, so each call builds a new activity in the requesting scope.
 */
package com.quamelio.peak.app.compose;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class AllGamesActivity__Factory implements Factory<AllGamesActivity> {
  /**
   * One injector is created per factory and reused for every instance it builds.
   */
  private MemberInjector<AllGamesActivity> memberInjector = new AllGamesActivity__MemberInjector();

  @Override
  public AllGamesActivity createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    AllGamesActivity allGamesActivity = new  AllGamesActivity();
    memberInjector.inject(allGamesActivity, targetScope);
    return allGamesActivity;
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
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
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
