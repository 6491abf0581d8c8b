/*
 * Creates web mail link activities for Toothpick by calling the no-argument constructor and
 * passing the new object through its member injector with the resolved scope.
 */
package com.quamelio.peak.app.ui.web;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class LinkWebMailActivity__Factory implements Factory<LinkWebMailActivity> {
  private MemberInjector<LinkWebMailActivity> memberInjector = new LinkWebMailActivity__MemberInjector();

  @Override public LinkWebMailActivity createInstance(Scope scope) {
    // The scope is passed to getTargetScope first, which hands back the same scope unchanged, so
    // injection uses the caller's scope.
    Scope targetScope = getTargetScope(scope);
    LinkWebMailActivity instance = new LinkWebMailActivity();
    memberInjector.inject(instance, targetScope);
    return instance;
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * All five flags report false, marking no releasable, singleton or scope annotation on this
   * type.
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
