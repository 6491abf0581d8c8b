/*
 * Creates SHRFTUEPasswordActivity instances for Toothpick. createInstance builds the activity with
 * its no-argument constructor, then has the member injector fill its @Inject fields from the scope
 * that getTargetScope returns. Each annotation query answers false, so this binding declares no
 * singleton, scope or releasable behaviour.
 */
package com.quamelio.peak.app.ui.ftue.actions.password;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class SHRFTUEPasswordActivity$$Factory implements Factory<SHRFTUEPasswordActivity> {
    private MemberInjector<SHRFTUEPasswordActivity> memberInjector = new SHRFTUEPasswordActivity$$MemberInjector();

    @Override
    public final SHRFTUEPasswordActivity createInstance(Scope scope) {
        // The scope passed in is used unchanged, so the activity's dependencies come from whatever
        // scope the caller resolves from.
        Scope targetScope = getTargetScope(scope);
        SHRFTUEPasswordActivity activity = new SHRFTUEPasswordActivity();
        this.memberInjector.inject(activity, targetScope);
        return activity;
    }

    @Override
    public final Scope getTargetScope(Scope scope) {
        return scope;
    }

    @Override
    public final boolean hasSingletonAnnotation() {
        return false;
    }

    @Override
    public final boolean hasScopeAnnotation() {
        return false;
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
