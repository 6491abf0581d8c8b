/*
 * Creates SHRCancellationFlowStepOneFragment instances for toothpick. Each call builds a new
 * fragment with its no-argument constructor, then
 * SHRCancellationFlowStepOneFragment$$MemberInjector sets its injected benefitsFactory from the
 * scope.
 */
package com.quamelio.peak.app.ui.billing.cancellation;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class SHRCancellationFlowStepOneFragment$$Factory implements Factory<SHRCancellationFlowStepOneFragment> {
    private MemberInjector<SHRCancellationFlowStepOneFragment> memberInjector =
            new SHRCancellationFlowStepOneFragment$$MemberInjector();

    @Override
    public final SHRCancellationFlowStepOneFragment createInstance(Scope scope) {
        // The target scope is simply the scope passed in, so the fragment is injected from the
        // caller's scope.
        Scope targetScope = getTargetScope(scope);
        SHRCancellationFlowStepOneFragment shrCancellationFlowStepOneFragment =
                new SHRCancellationFlowStepOneFragment();
        memberInjector.inject(shrCancellationFlowStepOneFragment, targetScope);
        return shrCancellationFlowStepOneFragment;
    }

    @Override
    public final Scope getTargetScope(Scope scope) {
        return scope;
    }

    /**
     * No singleton, scope or releasable annotation is reported, and createInstance constructs a
     * new fragment on every call without caching it.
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
