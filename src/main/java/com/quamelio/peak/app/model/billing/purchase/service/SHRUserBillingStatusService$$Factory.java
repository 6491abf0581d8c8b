/*
 * Toothpick factory for the billing-status service: it points every request at the root scope and
 * reports singleton and scope annotations, so one service instance is shared.
 */
package com.quamelio.peak.app.model.billing.purchase.service;

import android.content.Context;

import toothpick.Factory;
import toothpick.Scope;

public final class SHRUserBillingStatusService$$Factory
    implements Factory<SHRUserBillingStatusService>
{
    @Override
    public final Scope getTargetScope(Scope scope)
    {
        return scope.getRootScope();
    }

    @Override
    public final boolean hasSingletonAnnotation()
    {
        return true;
    }

    @Override
    public final boolean hasScopeAnnotation()
    {
        return true;
    }

    @Override
    public final SHRUserBillingStatusService createInstance(Scope scope)
    {
        // The Context comes from the root scope that getTargetScope returns, not from the
        // requesting scope.
        return new SHRUserBillingStatusService(getTargetScope(scope).getInstance(Context.class));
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
