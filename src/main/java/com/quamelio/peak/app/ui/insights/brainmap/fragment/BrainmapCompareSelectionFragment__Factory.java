/*
 * Toothpick factory that creates a BrainmapCompareSelectionFragment and injects it through
 * BrainmapCompareSelectionFragment__MemberInjector, using the scope it is given unchanged.
 */
package com.quamelio.peak.app.ui.insights.brainmap.fragment;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class BrainmapCompareSelectionFragment__Factory implements Factory<BrainmapCompareSelectionFragment> {
    /**
     * A single injector instance is kept and reused for each fragment this factory creates.
     */
    public MemberInjector<BrainmapCompareSelectionFragment> memberInjector = new BrainmapCompareSelectionFragment__MemberInjector();

    @Override
    public BrainmapCompareSelectionFragment createInstance(Scope scope) {
        // Since getTargetScope returns its argument, dependencies come from the scope passed to
        // createInstance.
        Scope targetScope = getTargetScope(scope);
        BrainmapCompareSelectionFragment brainmapCompareSelectionFragment = new BrainmapCompareSelectionFragment();
        this.memberInjector.inject(brainmapCompareSelectionFragment, targetScope);
        return brainmapCompareSelectionFragment;
    }

    /**
     * With every annotation flag false, Toothpick does not cache the result, so each request
     * yields a new fragment.
     */
    @Override
    public boolean hasScopeAnnotation() {
        return false;
    }

    @Override
    public boolean hasSingletonAnnotation() {
        return false;
    }

    @Override
    public Scope getTargetScope(Scope scope) {
        return scope;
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
