/*
 * Builds SHRPurchaseService for Toothpick from an SHRPurchaseDAO looked up in the root scope. The
 * target is always the root scope and the singleton and scope flags are true, so the service is
 * bound there rather than in the requesting child scope.
 */
package com.quamelio.peak.app.model.billing.purchase.service;

import com.quamelio.peak.app.model.billing.purchase.dao.SHRPurchaseDAO;

import toothpick.Factory;
import toothpick.Scope;

public final class SHRPurchaseService__Factory implements Factory<SHRPurchaseService> {

  @SuppressWarnings("unchecked")
  @Override
  public SHRPurchaseService createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The DAO must be resolvable from the root scope, because bindings made only in a child scope
    // are not visible here.
    SHRPurchaseDAO param0 = (SHRPurchaseDAO)targetScope.getInstance(SHRPurchaseDAO.class);
    SHRPurchaseService instance = new SHRPurchaseService(param0);;
    return instance;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope.getRootScope();
  }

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
