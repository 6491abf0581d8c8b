/*
 * Creates a DevConsoleActivity with its no-argument constructor and injects its fields through
 * DevConsoleActivity__MemberInjector before returning it. getTargetScope passes the requesting
 * scope through, and the false annotation flags mean Toothpick builds a new instance for each
 * request.
 */
package com.quamelio.peak.app.ui.devconsole;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

@SuppressWarnings({ "unchecked", "rawtypes" })
public final class DevConsoleActivity__Factory implements Factory<DevConsoleActivity> {
  private MemberInjector<DevConsoleActivity> memberInjector = new DevConsoleActivity__MemberInjector();

  @Override public DevConsoleActivity createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    DevConsoleActivity devConsoleActivity = new DevConsoleActivity();
    // Injection runs against targetScope, the same scope that getTargetScope chose.
    memberInjector.inject(devConsoleActivity, targetScope);
    return devConsoleActivity;
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }
}
