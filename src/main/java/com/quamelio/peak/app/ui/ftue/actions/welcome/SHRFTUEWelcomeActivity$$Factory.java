/*
 * Builds a welcome activity with its no-argument constructor, then fills its injected fields from
 * the given scope using one member injector held in a field. Every annotation query returns false,
 * so Toothpick neither caches the instance as a singleton nor binds it to a particular scope, and
 * each createInstance call yields a new object.
 */
package com.quamelio.peak.app.ui.ftue.actions.welcome;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

/**
 * Factory used by Toothpick to create instances of com.quamelio.peak.app.ui.ftue.actions.welcome.SHRFTUEWelcomeActivity and inject the various member variables.
 * Its constructor is empty, thus using the default constructor.
 */
public final class SHRFTUEWelcomeActivity$$Factory implements Factory<SHRFTUEWelcomeActivity> {

    private MemberInjector<SHRFTUEWelcomeActivity> memberInjector = new SHRFTUEWelcomeActivity$$MemberInjector();

    @Override
    public SHRFTUEWelcomeActivity createInstance(Scope scope) {
        // The scope passed in is used unchanged for injection.
        Scope targetScope = getTargetScope(scope);
        SHRFTUEWelcomeActivity instance = new SHRFTUEWelcomeActivity();
        memberInjector.inject(instance, targetScope);
        return instance;
    }

    @Override
    public Scope getTargetScope(Scope scope){
        return scope;
    }

    @Override
    public boolean hasSingletonAnnotation() {
        return false;
    }

    @Override
    public boolean hasScopeAnnotation() {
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
