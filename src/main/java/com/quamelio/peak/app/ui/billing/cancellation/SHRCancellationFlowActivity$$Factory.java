/*
 * Creates SHRCancellationFlowActivity instances for the toothpick injection library.
 * createInstance builds the activity with its no-argument constructor, then hands it to
 * SHRCancellationFlowActivity$$MemberInjector to fill its injected fields from the scope.
 */
package com.quamelio.peak.app.ui.billing.cancellation;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class SHRCancellationFlowActivity$$Factory implements Factory<SHRCancellationFlowActivity> {
    private MemberInjector<SHRCancellationFlowActivity> memberInjector =
            new SHRCancellationFlowActivity$$MemberInjector();

    @Override
    public final SHRCancellationFlowActivity createInstance(Scope scope) {
        // getTargetScope returns the scope it is given, so injection runs against the caller's
        // scope unchanged.
        Scope targetScope = getTargetScope(scope);
        SHRCancellationFlowActivity shrCancellationFlowActivity = new SHRCancellationFlowActivity();
        memberInjector.inject(shrCancellationFlowActivity, targetScope);
        return shrCancellationFlowActivity;
    }

    @Override
    public final Scope getTargetScope(Scope scope) {
        return scope;
    }

    /**
     * This factory reports no singleton, scope or releasable annotation, and createInstance
     * constructs a new activity on every call.
     */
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
