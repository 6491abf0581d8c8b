/*
 * Builds a FirebaseDynamicCrmProvider for the Toothpick injector by fetching an IUserService and a
 * ProductFamilyRegistry from the requesting scope and passing them to its constructor. Every
 * annotation query answers false, so the factory declares no scope, singleton or releasable
 * binding for the provider.
 */
package com.quamelio.peak.app.model.crm.firebase;

import com.quamelio.peak.app.model.user.service.IUserService;
import com.quamelio.peak.data.fordomain.product.family.ProductFamilyRegistry;

import toothpick.Factory;
import toothpick.Scope;

public final class FirebaseDynamicCrmProvider__Factory implements Factory<FirebaseDynamicCrmProvider> {
  @Override
  @SuppressWarnings("unchecked")
  public FirebaseDynamicCrmProvider createInstance(Scope scope) {
    Scope toothpick_getTargetScope_1 = getTargetScope(scope);
    FirebaseDynamicCrmProvider firebaseDynamicCrmProviderInstance = new FirebaseDynamicCrmProvider(toothpick_getTargetScope_1.getInstance(IUserService.class), toothpick_getTargetScope_1.getInstance(ProductFamilyRegistry.class));
    return firebaseDynamicCrmProviderInstance;
  }

  /**
   * Handing back the scope it was given means both dependencies are resolved from whatever scope
   * asked for the provider, not from the root scope.
   */
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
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
