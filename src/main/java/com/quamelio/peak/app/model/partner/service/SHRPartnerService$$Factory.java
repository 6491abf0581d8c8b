package com.quamelio.peak.app.model.partner.service;

import android.content.Context;

import com.quamelio.peak.app.rpc.b2b.partner.SHRPartnerManager;

import toothpick.Factory;
import toothpick.Scope;

/**
 * True for both flags, because of @Singleton: one instance, created in the root scope, registers
 * itself on the EventBus.
 */
public final class SHRPartnerService$$Factory
    implements Factory<SHRPartnerService>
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
    public final SHRPartnerService createInstance(Scope scope)
    {
        Scope scope1 = getTargetScope(scope);
        // Both dependencies come from the root scope, matching getTargetScope.
        return new SHRPartnerService(scope1.getInstance(Context.class), scope1.getInstance(SHRPartnerManager.class));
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
