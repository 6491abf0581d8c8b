/*
 * Creates a new ApptimizeDynamicCrmProvider for Toothpick, resolving its UserService,
 * ProductFamilyRegistry and DynamicCrmParser from the requesting scope and passing them to the
 * constructor in that order. All annotation flags are false and the target scope is the one passed
 * in, so each request builds a fresh provider with its dependencies looked up in that scope.
 */
package com.quamelio.peak.app.model.crm.apptimize;

import com.quamelio.peak.app.model.crm.parser.DynamicCrmParser;
import com.quamelio.peak.data.fordomain.product.family.ProductFamilyRegistry;

import ta.UserService;

import toothpick.Factory;
import toothpick.Scope;

public final class ApptimizeDynamicCrmProvider__Factory implements Factory<ApptimizeDynamicCrmProvider> {

  @SuppressWarnings("unchecked")
  @Override
  public ApptimizeDynamicCrmProvider createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The lookups follow constructor order, so a change to the constructor's parameters needs
    // matching changes to these lookups and casts.
    UserService param0 = (UserService)targetScope.getInstance(UserService.class);
    ProductFamilyRegistry param1 = (ProductFamilyRegistry)targetScope.getInstance(ProductFamilyRegistry.class);
    DynamicCrmParser param2 = (DynamicCrmParser)targetScope.getInstance(DynamicCrmParser.class);
    ApptimizeDynamicCrmProvider instance = new ApptimizeDynamicCrmProvider(param0, param1, param2);;
    return instance;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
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
