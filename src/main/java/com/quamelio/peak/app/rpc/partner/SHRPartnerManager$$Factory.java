package com.quamelio.peak.app.rpc.partner;

import com.quamelio.peak.app.model.user.service.IUserService;

import toothpick.Factory;
import toothpick.Scope;

/*
 * Factory class for SHRPartnerManager.
 */
public final class SHRPartnerManager$$Factory
    implements Factory<SHRPartnerManager>
{

  @Override
  public SHRPartnerManager createInstance(Scope scope)
  {
    Scope targetScope = getTargetScope(scope);
    // The class has no injected fields, so IUserService is resolved here from the root scope and
    // passed through the constructor.
    IUserService provideUserService = targetScope.getInstance(IUserService.class);
    SHRPartnerManager SHRPartnerManager = new SHRPartnerManager(provideUserService);
    return SHRPartnerManager;
  }

  @Override
  public boolean hasSingletonAnnotation()
  {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation()
  {
    // True because of @Singleton, and getTargetScope returns the root scope.
    return true;
  }

  @Override
  public Scope getTargetScope(Scope scope)
  {
    return scope.getRootScope();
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
