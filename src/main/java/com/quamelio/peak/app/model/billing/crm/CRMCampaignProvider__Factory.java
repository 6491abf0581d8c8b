/*
 * Toothpick factory that builds CRMCampaignProvider from three dependencies looked up in the root
 * scope: the user service, the product family registry and the billing controller.
 */
package com.quamelio.peak.app.model.billing.crm;

import com.quamelio.peak.app.flowcontroller.billing.SHRBillingController;
import com.quamelio.peak.app.model.billing.product.family.SHRProductFamilyRegistry;
import com.quamelio.peak.app.model.user.service.IUserService;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Factory for CRMCampaignProvider
 */
public final class CRMCampaignProvider__Factory implements Factory<CRMCampaignProvider> {

    @Override
    public CRMCampaignProvider createInstance(Scope scope) {
        // The target scope is computed once, so all three lookups hit the root scope regardless of
        // which scope requested the provider.
        Scope targetScope = getTargetScope(scope);
        IUserService instance = targetScope.getInstance(IUserService.class);
        SHRProductFamilyRegistry instance1 = targetScope.getInstance(SHRProductFamilyRegistry.class);
        SHRBillingController instance2 = targetScope.getInstance(SHRBillingController.class);
        // Order must match the constructor: user service, product registry, then billing
        // controller.
        return new CRMCampaignProvider(instance, instance1, instance2);
    }

    @Override
    public Scope getTargetScope(Scope scope) {
        return scope.getRootScope();
    }

    /**
     * Reports a scoped singleton; the releasable and provides-singleton flags below are all false.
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
