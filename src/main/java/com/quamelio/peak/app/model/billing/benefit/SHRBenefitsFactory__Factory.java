/*
 * Toothpick factory that builds SHRBenefitsFactory by resolving its GameService from the root
 * scope, whatever scope makes the request. Its flags report a scoped singleton with nothing
 * releasable.
 */
package com.quamelio.peak.app.model.billing.benefit;

import com.quamelio.peak.app.model.game.GameService;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Factory for SHRBenefitsFactory
 */
public final class SHRBenefitsFactory__Factory implements Factory<SHRBenefitsFactory> {

    @Override
    public SHRBenefitsFactory createInstance(Scope scope) {
        // Resolving through getTargetScope keeps the dependency in the same root scope as the
        // instance.
        GameService instance = getTargetScope(scope).getInstance(GameService.class);
        return new SHRBenefitsFactory(instance);
    }

    @Override
    public Scope getTargetScope(Scope scope) {
        return scope.getRootScope();
    }

    /**
     * Only the singleton and scope flags are true; the remaining three are false.
     */
    @Override
    public boolean hasSingletonAnnotation() {
        return true;
    }

    @Override
    public boolean hasScopeAnnotation() {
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
