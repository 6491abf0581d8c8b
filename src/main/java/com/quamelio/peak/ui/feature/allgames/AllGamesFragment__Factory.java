/*
 * Toothpick factory that builds an AllGamesFragment with its no-argument constructor, then fills
 * its injected fields through AllGamesFragment__MemberInjector. The caller's scope is used as the
 * target scope. The flag methods report that the class has no scope, singleton or releasable
 * annotation.
 */
package com.quamelio.peak.ui.feature.allgames;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class AllGamesFragment__Factory implements Factory<AllGamesFragment> {
    private MemberInjector<AllGamesFragment> memberInjector = new AllGamesFragment__MemberInjector();

    @Override
    public AllGamesFragment createInstance(Scope scope) {
        // The scope is returned unchanged, so dependencies resolve from whatever scope requested
        // the fragment.
        Scope targetScope = getTargetScope(scope);
        com.quamelio.peak.ui.feature.allgames.AllGamesFragment allGamesFragment = new com.quamelio.peak.ui.feature.allgames.AllGamesFragment();
        // Injection runs after construction, so the fragment's constructor cannot use any injected
        // field.
        memberInjector.inject(allGamesFragment, targetScope);
        return allGamesFragment;
    }

    @Override
    public Scope getTargetScope(Scope scope) {
        return scope;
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
    public boolean hasProvidesSingletonAnnotation() {
        return false;
    }

    @Override
    public boolean hasReleasableAnnotation() {
        return false;
    }

    @Override
    public boolean hasProvidesReleasableAnnotation() {
        return false;
    }
}
