/*
 * Creates SHRProfileEditActivity instances for the injection scope. createInstance calls the
 * no-argument constructor and then SHRProfileEditActivity__MemberInjector, using the scope from
 * getTargetScope, which is the given scope itself. All annotation flags return false, so no
 * singleton, releasable or scope annotation applies.
 */
package com.quamelio.peak.app.ui.settings.profile;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class SHRProfileEditActivity__Factory implements Factory<SHRProfileEditActivity> {
  private MemberInjector<SHRProfileEditActivity> memberInjector = new SHRProfileEditActivity__MemberInjector();

  @Override public SHRProfileEditActivity createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    SHRProfileEditActivity sHRProfileEditActivity = new SHRProfileEditActivity();
    // The returned activity has its dependencies already set.
    memberInjector.inject(sHRProfileEditActivity, targetScope);
    return sHRProfileEditActivity;
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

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
