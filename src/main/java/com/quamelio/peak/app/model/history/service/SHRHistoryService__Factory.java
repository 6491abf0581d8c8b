/*
 * Creates SHRHistoryService for Toothpick with its no-argument constructor, then injects
 * statisticsService and gameScoreCardService into its fields through
 * SHRHistoryService__MemberInjector, using the scope passed in. No singleton, scope or releasable
 * flag is set, so each request builds a separate service and both members must be resolvable from
 * that scope.
 */
package com.quamelio.peak.app.model.history.service;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class SHRHistoryService__Factory implements Factory<SHRHistoryService> {
  private MemberInjector<SHRHistoryService> memberInjector = new com.quamelio.peak.app.model.history.service.SHRHistoryService__MemberInjector();

  @SuppressWarnings("unchecked")
  @Override
  public SHRHistoryService createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    SHRHistoryService instance = new SHRHistoryService();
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
