/*
 * Builds a LockStatsOverlayViewModel for the Toothpick injection library by looking up each of its
 * seven constructor arguments in a scope. createInstance first passes the given scope through
 * getTargetScope, which returns it unchanged, and then resolves the application, the dispatcher
 * provider, the ad and billing controllers and three use cases from it. Each boolean method
 * returns false, so no scope, singleton or releasable annotation is reported for this type.
 */
package com.quamelio.peak.app.ui.insights;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class LockStatsOverlayViewModel__Factory implements Factory<LockStatsOverlayViewModel> {
  
  @Override
  public LockStatsOverlayViewModel createInstance(Scope scope) {
    scope = getTargetScope(scope);
    // The arguments must stay in the constructor's parameter order, and each cast matches the
    // class passed to getInstance on the following line.
    return new LockStatsOverlayViewModel(
        
        (android.app.Application)
        scope.getInstance(android.app.Application.class)
        
        , (com.quamelio.peak.common.util.threading.CoroutineDispatcherProvider)
        scope.getInstance(com.quamelio.peak.common.util.threading.CoroutineDispatcherProvider.class)
        
        , (com.quamelio.peak.app.model.advertising.controller.SHRAdController)
        scope.getInstance(com.quamelio.peak.app.model.advertising.controller.SHRAdController.class)
        
        , (com.quamelio.peak.app.flowcontroller.billing.SHRBillingController)
        scope.getInstance(com.quamelio.peak.app.flowcontroller.billing.SHRBillingController.class)
        
        , (com.quamelio.peak.app.domain.workoutsummary.usecase.IsWorkoutSummaryAvailableUseCase)
        scope.getInstance(com.quamelio.peak.app.domain.workoutsummary.usecase.IsWorkoutSummaryAvailableUseCase.class)
        
        , (com.quamelio.peak.app.domain.workoutsummary.usecase.StoreWorkoutSummaryUnlockedUseCase)
        scope.getInstance(com.quamelio.peak.app.domain.workoutsummary.usecase.StoreWorkoutSummaryUnlockedUseCase.class)
        
        , (com.quamelio.peak.app.domain.billing.usecase.SendUpsellAnalyticsUseCase)
        scope.getInstance(com.quamelio.peak.app.domain.billing.usecase.SendUpsellAnalyticsUseCase.class)
        
    );
  }
  /**
   * Using the caller's scope means the view model is resolved in whatever scope asked for it, not
   * a fixed parent scope.
   */
  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }
  @Override public boolean hasReleasableAnnotation() {
    return false;
  }
  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
  @Override public boolean hasScopeAnnotation() {
    return false;
  }
  @Override public boolean hasSingletonAnnotation() {
    return false;
  }
  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }
}
