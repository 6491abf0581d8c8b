/*
 * Toothpick factory that creates a BrainmapFragment with its no-argument constructor and injects
 * it from the caller's scope, building a new instance each time.
 */
package com.quamelio.peak.app.ui.insights.brainmap.fragment;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class BrainmapFragment__Factory implements Factory<BrainmapFragment> {
    public MemberInjector<BrainmapFragment> memberInjector = new BrainmapFragment__MemberInjector();

    @Override
    public BrainmapFragment createInstance(Scope scope) {
        // Returns the given scope as-is, so no narrower scope is chosen.
        Scope targetScope = getTargetScope(scope);
        BrainmapFragment brainmapFragment = new BrainmapFragment();
        // Injection runs before the fragment is returned, so callers receive it with its
        // dependencies set.
        this.memberInjector.inject(brainmapFragment, targetScope);
        return brainmapFragment;
    }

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
