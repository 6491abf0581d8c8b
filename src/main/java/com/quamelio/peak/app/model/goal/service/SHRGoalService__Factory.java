/*
 * Creates SHRGoalService for Toothpick through its no-argument constructor, then fills its
 * injected dao, goalFactory and socialService fields with SHRGoalService__MemberInjector using the
 * same scope. All annotation flags are false and the scope passed in is used as is, so each
 * request yields a new service with its own goal cache.
 */
package com.quamelio.peak.app.model.goal.service;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class SHRGoalService__Factory implements Factory<SHRGoalService> {
  private MemberInjector<SHRGoalService> memberInjector = new com.quamelio.peak.app.model.goal.service.SHRGoalService__MemberInjector();

  @SuppressWarnings("unchecked")
  @Override
  public SHRGoalService createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    SHRGoalService instance = new SHRGoalService();
    memberInjector.inject(instance, targetScope);
    return instance;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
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
