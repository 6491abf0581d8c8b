/*
 * Assembles a CanUpgradeFromWeeklyToMonthlyOrYearlyUseCase for Toothpick. createInstance resolves
 * the active-monthly subscription use case and GetProductFamilyUseCase from the requesting scope
 * and passes them to the constructor. The annotation queries answer false, so the class reports no
 * singleton, scope or releasable marking.
 */
package com.quamelio.peak.domain.product.usecase;

import com.quamelio.peak.domain.billing.purchase.usecase.GetActiveMonthlySubscriptionUseCase;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("generic")
public final class CanUpgradeFromWeeklyToMonthlyOrYearlyUseCase__Factory implements Factory<CanUpgradeFromWeeklyToMonthlyOrYearlyUseCase> {
  @Override
  public CanUpgradeFromWeeklyToMonthlyOrYearlyUseCase createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Only the monthly subscription use case is resolved here, unlike the weekly-or-monthly
    // factory, which also pulls in the weekly one.
    GetActiveMonthlySubscriptionUseCase getActiveMonthlySubscriptionUseCase = targetScope.getInstance(com.quamelio.peak.domain.billing.purchase.usecase.GetActiveMonthlySubscriptionUseCase.class);
    GetProductFamilyUseCase getProductFamilyUseCase = targetScope.getInstance(com.quamelio.peak.domain.product.usecase.GetProductFamilyUseCase.class);
    // The argument order follows the constructor: monthly subscription first, then product family.
    return new CanUpgradeFromWeeklyToMonthlyOrYearlyUseCase(getActiveMonthlySubscriptionUseCase, getProductFamilyUseCase);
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
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
