/*
 * Builds FtueAgeFragment for Toothpick by calling the no-argument constructor and then running
 * FtueAgeFragment__MemberInjector with the caller's scope.
 */
package com.quamelio.peak.app.ui.ftuev2.screens;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class FtueAgeFragment__Factory implements Factory<FtueAgeFragment> {
  private MemberInjector<FtueAgeFragment> memberInjector =
      new FtueAgeFragment__MemberInjector();

  @Override public FtueAgeFragment createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The fragment's constructor runs before any field is injected, so it cannot use the injected
    // dependencies.
    FtueAgeFragment ftueAgeFragment = new FtueAgeFragment();
    memberInjector.inject(ftueAgeFragment, targetScope);
    return ftueAgeFragment;
  }

  /**
   * The caller's scope is passed straight through, so every field is resolved from that scope.
   */
  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * Every annotation check returns false, so no singleton, scope or releasable marking applies.
   */
  @Override public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
