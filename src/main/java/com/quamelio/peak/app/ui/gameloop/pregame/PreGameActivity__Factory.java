/*
 * Toothpick factory that builds a PreGameActivity with its no-argument constructor, then injects
 * its fields through PreGameActivity__MemberInjector.
 */
package com.quamelio.peak.app.ui.gameloop.pregame;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

@SuppressWarnings("all")
public final class PreGameActivity__Factory implements Factory<PreGameActivity> {

  private MemberInjector<PreGameActivity> memberInjector = new PreGameActivity__MemberInjector();

  /**
   * Each call yields a new, fully injected activity; injection uses the scope passed in, since
   * getTargetScope returns it unchanged.
   */
  @Override public PreGameActivity createInstance(Scope scope) {
    Scope targetScope = scope;

    PreGameActivity target = new PreGameActivity();
    memberInjector.inject(target, targetScope);
    return target;
  }

  /**
   * Every flag here is false: the factory declares no singleton, releasable or scope annotation.
   */
  @Override public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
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
}
