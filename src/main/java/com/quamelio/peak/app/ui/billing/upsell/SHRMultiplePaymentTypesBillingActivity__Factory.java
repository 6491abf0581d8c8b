/*
 * Builds SHRMultiplePaymentTypesBillingActivity instances for Toothpick. createInstance calls the
 * no-argument constructor and then has the member injector fill the new object's fields from the
 * scope. Every annotation query returns false, so the class is declared neither singleton, scoped
 * nor releasable.
 */
package com.quamelio.peak.app.ui.billing.upsell;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class SHRMultiplePaymentTypesBillingActivity__Factory implements Factory<SHRMultiplePaymentTypesBillingActivity>
{
    /**
     * Created once in the constructor and reused for every instance this factory makes.
     */
    public MemberInjector<SHRMultiplePaymentTypesBillingActivity> memberInjector;

    public SHRMultiplePaymentTypesBillingActivity__Factory() {
        memberInjector = new SHRMultiplePaymentTypesBillingActivity__MemberInjector();
    }

    @Override
    public SHRMultiplePaymentTypesBillingActivity createInstance(Scope scope)
    {
        // getTargetScope returns its argument unchanged, so injection uses the caller's scope.
        scope = getTargetScope(scope);
        SHRMultiplePaymentTypesBillingActivity target = new SHRMultiplePaymentTypesBillingActivity();
        memberInjector.inject(target, scope);
        return target;
    }

    @Override
    public Scope getTargetScope(Scope scope)
    {
        return scope;
    }

    @Override
    public boolean hasSingletonAnnotation()
    {
        return false;
    }

    @Override
    public boolean hasScopeAnnotation()
    {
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
