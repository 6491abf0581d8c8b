/*
 * Toothpick factory that builds a SHRGameScoreTrendActivity with its no-argument constructor, then
 * injects its fields through SHRGameScoreTrendActivity__MemberInjector.
 */
package com.quamelio.peak.app.ui.gameloop.pregame;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

@SuppressWarnings("all")
public final class SHRGameScoreTrendActivity__Factory implements Factory<SHRGameScoreTrendActivity> {

  private MemberInjector<SHRGameScoreTrendActivity> memberInjector = new SHRGameScoreTrendActivity__MemberInjector();

  /**
   * Each call yields a new, fully injected activity, using the scope passed in, since
   * getTargetScope returns it unchanged.
   */
  @Override public SHRGameScoreTrendActivity createInstance(Scope scope) {
    Scope targetScope = scope;

    SHRGameScoreTrendActivity target = new SHRGameScoreTrendActivity();
    memberInjector.inject(target, targetScope);
    return target;
  }

  /**
   * Every flag here is false: no singleton, releasable or scope annotation is declared.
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
