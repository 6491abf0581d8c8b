/*
 * Builds a SHRFTUEUserPersonaActivity for Toothpick by calling its no-argument constructor and
 * then handing it to a SHRFTUEUserPersonaActivity__MemberInjector, so the injected fields are set
 * before the instance is returned. Each annotation query returns false, so the class is reported
 * as unscoped and non-singleton, and each call creates a new activity.
 */
package com.quamelio.peak.app.ui.ftue.actions.userpersona;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class SHRFTUEUserPersonaActivity__Factory implements Factory<SHRFTUEUserPersonaActivity> {
  @Override public SHRFTUEUserPersonaActivity createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    SHRFTUEUserPersonaActivity activity = new SHRFTUEUserPersonaActivity();
    // Injection uses the same scope that was passed in, because getTargetScope returns it
    // unchanged.
    memberInjector.inject(activity, targetScope);
    return activity;
  }

  public MemberInjector<SHRFTUEUserPersonaActivity> memberInjector = new SHRFTUEUserPersonaActivity__MemberInjector();

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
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
