/*
 * Builds HistoryService instances for Toothpick: createInstance resolves the target scope, calls
 * the no-argument constructor, then has HistoryService__MemberInjector fill the injected fields
 * from that scope before returning the object. The target scope is the caller's own scope, and
 * every annotation flag reports false, so this factory adds no scoping or singleton handling.
 */
package com.quamelio.peak.app.model.history.service;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class HistoryService__Factory implements Factory<HistoryService> {
  private MemberInjector<HistoryService> memberInjector = new HistoryService__MemberInjector();

  @Override public HistoryService createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    HistoryService historyService = new HistoryService();
    memberInjector.inject(historyService, targetScope);
    return historyService;
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }
}
