/*
 * Toothpick factory for SHRBenefitsService that resolves a Context and a BillingStatusService from
 * the root scope and passes them to the constructor.
 */
package com.quamelio.peak.app.model.billing.benefit;

import android.content.Context;

import com.quamelio.peak.app.model.billing.service.BillingStatusService;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Factory for SHRBenefitsService
 */
public final class SHRBenefitsService__Factory implements Factory<SHRBenefitsService> {

    @Override
    public SHRBenefitsService createInstance(Scope scope) {
        // The target scope is computed once and reused, so both lookups come from the root scope
        // rather than from the requesting scope.
        Scope targetScope = getTargetScope(scope);
        Context instance = targetScope.getInstance(Context.class);
        BillingStatusService instance1 = targetScope.getInstance(BillingStatusService.class);
        // Argument order must match the constructor: Context first, then BillingStatusService.
        return new SHRBenefitsService(instance, instance1);
    }

    @Override
    public Scope getTargetScope(Scope scope) {
        return scope.getRootScope();
    }

    /**
     * The singleton and scope flags are true, while the releasable and provides flags below are
     * all false.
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
