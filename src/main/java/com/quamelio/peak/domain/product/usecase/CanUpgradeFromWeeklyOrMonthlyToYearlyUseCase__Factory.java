/*
 * Assembles a CanUpgradeFromWeeklyOrMonthlyToYearlyUseCase for Toothpick from three collaborators
 * resolved in the requesting scope: the active-monthly and active-weekly subscription use cases
 * and GetProductFamilyUseCase. createInstance fetches each one, then passes them to the
 * constructor. The annotation queries all answer false, so Toothpick sees no singleton, scope or
 * releasable marking on the class.
 */
package com.quamelio.peak.domain.product.usecase;

import com.quamelio.peak.domain.billing.purchase.usecase.GetActiveMonthlySubscriptionUseCase;
import com.quamelio.peak.domain.billing.purchase.usecase.GetActiveWeeklySubscriptionUseCase;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("generic")
public final class CanUpgradeFromWeeklyOrMonthlyToYearlyUseCase__Factory implements Factory<CanUpgradeFromWeeklyOrMonthlyToYearlyUseCase> {
  @Override
  public CanUpgradeFromWeeklyOrMonthlyToYearlyUseCase createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    GetActiveMonthlySubscriptionUseCase getActiveMonthlySubscriptionUseCase = targetScope.getInstance(com.quamelio.peak.domain.billing.purchase.usecase.GetActiveMonthlySubscriptionUseCase.class);
    GetActiveWeeklySubscriptionUseCase getActiveWeeklySubscriptionUseCase = targetScope.getInstance(com.quamelio.peak.domain.billing.purchase.usecase.GetActiveWeeklySubscriptionUseCase.class);
    // GetProductFamilyUseCase has its own factory in this package,
    // GetProductFamilyUseCase__Factory. That factory needs a ProductFamilyRepository from the same
    // scope.
    GetProductFamilyUseCase getProductFamilyUseCase = targetScope.getInstance(com.quamelio.peak.domain.product.usecase.GetProductFamilyUseCase.class);
    // The arguments go in the constructor's order: monthly, weekly, then product family. A change
    // to the constructor's parameters must be mirrored in this call.
    return new CanUpgradeFromWeeklyOrMonthlyToYearlyUseCase(getActiveMonthlySubscriptionUseCase, getActiveWeeklySubscriptionUseCase, getProductFamilyUseCase);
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
