/*
 * Builds FtueRemindersFragment for Toothpick by calling its no-argument constructor and then
 * running FtueRemindersFragment__MemberInjector with the caller's scope.
 */
package com.quamelio.peak.app.ui.ftuev2.screens;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class FtueRemindersFragment__Factory implements Factory<FtueRemindersFragment> {
  private MemberInjector<FtueRemindersFragment> memberInjector =
      new FtueRemindersFragment__MemberInjector();

  @Override public FtueRemindersFragment createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Construction comes first and injection second, so the injected fields are null during the
    // constructor.
    FtueRemindersFragment ftueRemindersFragment = new FtueRemindersFragment();
    memberInjector.inject(ftueRemindersFragment, targetScope);
    return ftueRemindersFragment;
  }

  /**
   * The scope is returned unchanged, so the notification service and the other dependencies come
   * from the requesting scope.
   */
  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * All five checks report false, so the factory declares no singleton, scope or releasable
   * behavior.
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
