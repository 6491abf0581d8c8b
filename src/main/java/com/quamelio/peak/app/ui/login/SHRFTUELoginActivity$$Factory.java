/*
 * Creates the login activity for the Toothpick injector: createInstance builds it with the
 * no-argument constructor, then fills its injected fields from the given scope. Every annotation
 * query answers false and the target scope is the caller's own scope, so each call yields a fresh,
 * unscoped instance.
 */
package com.quamelio.peak.app.ui.login;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class SHRFTUELoginActivity$$Factory implements Factory<SHRFTUELoginActivity> {

    private MemberInjector<SHRFTUELoginActivity> memberInjector = new SHRFTUELoginActivity$$MemberInjector();

    @Override
    public final SHRFTUELoginActivity createInstance(Scope scope) {
        Scope targetScope = getTargetScope(scope);
        SHRFTUELoginActivity activity = new SHRFTUELoginActivity();
        memberInjector.inject(activity, targetScope);
        return activity;
    }

    @Override
    public final boolean hasScopeAnnotation() {
        return false;
    }

    @Override
    public final boolean hasSingletonAnnotation() {
        return false;
    }
    
    @Override
    public final Scope getTargetScope(Scope scope) {
        return scope;
    }

  public boolean hasReleasableAnnotation() {
    return false;
  }

  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
