package com.quamelio.peak.app.model.billing.service;

import android.content.Context;

import com.quamelio.peak.app.model.user.service.IUserService;
import com.quamelio.peak.app.rpc.SHRBillingManager;
import com.quamelio.peak.domain.billing.purchase.usecase.GetAllPurchasesUseCase;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Toothpick factory that builds SHRBillingService from four dependencies: a Context, an
 * SHRBillingManager, an IUserService and a GetAllPurchasesUseCase. It resolves each of them from
 * the caller's scope and passes them to the constructor in that order. Every annotation flag is
 * false, so the service is not held as a scoped singleton, and each call produces a new instance
 * with newly resolved dependencies.
 */
public final class SHRBillingService__Factory implements Factory<SHRBillingService> {
  @Override
  public SHRBillingService createInstance(Scope scope) {
    // The target scope is looked up once and reused, so all four dependencies come from the same
    // scope.
    Scope targetScope = getTargetScope(scope);
    Context context = targetScope.getInstance(Context.class);
    SHRBillingManager shrBillingManager = targetScope.getInstance(SHRBillingManager.class);
    IUserService iUserService = targetScope.getInstance(IUserService.class);
    GetAllPurchasesUseCase getAllPurchasesUseCase = targetScope.getInstance(GetAllPurchasesUseCase.class);
    return new SHRBillingService(context, shrBillingManager, iUserService, getAllPurchasesUseCase);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // Returning the given scope keeps the binding local to the caller instead of the root scope.
    return scope;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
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
  public boolean hasSingletonAnnotation() {
    return false;
  }
}
