/*
 * Toothpick factory that creates SHRGameTipService with its no-argument constructor.
 */
package com.quamelio.peak.app.model.gametip;

import toothpick.Factory;
import toothpick.Scope;

public final class SHRGameTipService__Factory implements Factory<SHRGameTipService> {

    @Override
    public SHRGameTipService createInstance(Scope scope) {
        return new SHRGameTipService();
    }

    @Override
    public Scope getTargetScope(Scope scope) {
        // The root scope is the target, and the singleton flag below reports one shared instance
        // there.
        return scope.getRootScope();
    }

    @Override
    public boolean hasProvidesSingletonAnnotation() {
        return false;
    }

    @Override
    public boolean hasScopeAnnotation() {
        return true;
    }

    @Override
    public boolean hasSingletonAnnotation() {
        return true;
    }

    @Override
    public boolean hasProvidesReleasableAnnotation() {
        return false;
    }

    @Override
    public boolean hasReleasableAnnotation() {
        return false;
    }
}
