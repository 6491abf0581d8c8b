/*
 * Builds SHRResourcePackageRegistryHelper objects for Toothpick. createInstance calls the
 * no-argument constructor, then fills the fields through the member injector using the root scope.
 * The flag methods report a singleton bound to the root scope.
 */
package com.quamelio.peak.app.model.pckg;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

/*
 * Factory class for SHRResourcePackageRegistryHelper.
 */
public final class SHRResourcePackageRegistryHelper$$Factory
    implements Factory<SHRResourcePackageRegistryHelper>
{

  private MemberInjector<SHRResourcePackageRegistryHelper> memberInjector = new SHRResourcePackageRegistryHelper$$MemberInjector();

  @Override
  public SHRResourcePackageRegistryHelper createInstance(Scope scope)
  {
    // Dependencies always come from the root scope, whatever scope the request arrives in, as
    // getTargetScope defines.
    Scope targetScope = getTargetScope(scope);
    SHRResourcePackageRegistryHelper SHRResourcePackageRegistryHelper = new SHRResourcePackageRegistryHelper();
    memberInjector.inject(SHRResourcePackageRegistryHelper, targetScope);
    return SHRResourcePackageRegistryHelper;
  }

  @Override
  public boolean hasSingletonAnnotation()
  {
    // True because the helper class carries @Singleton.
    return true;
  }

  @Override
  public boolean hasScopeAnnotation()
  {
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
