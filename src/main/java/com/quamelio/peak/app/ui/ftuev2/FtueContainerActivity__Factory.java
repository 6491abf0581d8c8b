/*
 * Builds FtueContainerActivity for Toothpick: createInstance calls the no-argument constructor and
 * then passes the new activity to FtueContainerActivity__MemberInjector, which fills its fields
 * from the same scope that was asked.
 */
package com.quamelio.peak.app.ui.ftuev2;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class FtueContainerActivity__Factory implements Factory<FtueContainerActivity> {
  private MemberInjector<FtueContainerActivity> memberInjector =
      new FtueContainerActivity__MemberInjector();

  @Override public FtueContainerActivity createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Injection happens only after construction, so the injected fields are still null while the
    // constructor runs.
    FtueContainerActivity ftueContainerActivity = new FtueContainerActivity();
    memberInjector.inject(ftueContainerActivity, targetScope);
    return ftueContainerActivity;
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * All five annotation checks return false, so the scope gets no singleton, scope or releasable
   * marking for this type.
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
