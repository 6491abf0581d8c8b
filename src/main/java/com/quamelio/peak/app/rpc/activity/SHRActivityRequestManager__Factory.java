/*
 * Builds SHRActivityRequestManager for Toothpick. The instance is attached to the root scope and
 * constructed with no arguments. The member injector then fills its userService from that root
 * scope. The flags mark it as a singleton with a scope annotation that is not releasable.
 */
package com.quamelio.peak.app.rpc.activity;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

/**
 * Factory for {@link SHRActivityRequestManager}.
 */
public final class SHRActivityRequestManager__Factory implements Factory<SHRActivityRequestManager> {
  public MemberInjector<SHRActivityRequestManager> memberInjector = new com.quamelio.peak.app.rpc.activity.SHRActivityRequestManager__MemberInjector();

  @Override public Scope getTargetScope(Scope currentScope) {
    return currentScope.getRootScope();
  }

  @Override public SHRActivityRequestManager createInstance(Scope scope) {
    // Injection uses the root scope rather than the caller's scope, so UserService is resolved
    // from the root.
    Scope targetScope = getTargetScope(scope);
    SHRActivityRequestManager sHRActivityRequestManager = new SHRActivityRequestManager();
    memberInjector.inject(sHRActivityRequestManager, targetScope);
    return sHRActivityRequestManager;
  }

  @Override public boolean hasSingletonAnnotation() {
    return true;
  }

  @Override public boolean hasScopeAnnotation() {
    return true;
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
