/*
 * Fills the dependency fields of a HomeActivity from a Toothpick scope. inject first runs the
 * SHRBottomNavBarActivity injector so the inherited fields are set. It then looks up each
 * dependency by class in the scope and assigns it directly to a field on the target, which works
 * only because those fields are visible from this package.
 */
package com.quamelio.peak.app.ui.homescreen;

import com.quamelio.peak.app.domain.assessments.GetPendingWebReportUseCase;
import com.quamelio.peak.app.domain.assessments.LoadAssessmentsUseCase;
import com.quamelio.peak.app.domain.workout.usecase.SharedPreferenceWorkoutConfig;
import com.quamelio.peak.app.flowcontroller.SHRFTUEController;
import com.quamelio.peak.app.model.advertising.controller.SHRAdController;
import com.quamelio.peak.app.model.family.service.IFamilyService;
import com.quamelio.peak.app.model.forceupdate.SHRForceUpdateVariableProvider;
import com.quamelio.peak.app.model.home.HomeConfigProvider;
import com.quamelio.peak.app.model.home.IsHomeScreenVisitedUseCase;
import com.quamelio.peak.app.ui.billingnew.ftue.usecase.GetGoogleFreeTrialProductUseCase;
import com.quamelio.peak.app.ui.general.activity.SHRBottomNavBarActivity;
import com.quamelio.peak.app.ui.general.activity.SHRBottomNavBarActivity__MemberInjector;
import com.quamelio.peak.domain.assessments.repository.AssessmentsRepository;
import com.quamelio.peak.domain.billing.purchase.usecase.GetActiveSubscriptionPurchaseUseCase;
import com.quamelio.peak.domain.billing.purchase.usecase.HasFamilyAddonPurchaseUseCase;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class HomeActivity__MemberInjector implements MemberInjector<HomeActivity> {
  /**
   * Held so the superclass part of the object is injected through the same scope before any
   * HomeActivity field.
   */
  private MemberInjector<SHRBottomNavBarActivity> superMemberInjector = new SHRBottomNavBarActivity__MemberInjector();

  @Override public void inject(HomeActivity target, Scope scope) {
    // If the parent injector throws, none of the HomeActivity fields below are assigned.
    this.superMemberInjector.inject(target, scope);
    // Each lookup resolves by class key in the given scope, so what arrives depends on that
    // scope's bindings. Lookups run in the listed order, and a failure part way through leaves the
    // earlier fields set and the later ones unassigned.
    target.isHomeVisitedUseCase = (IsHomeScreenVisitedUseCase) scope.getInstance(IsHomeScreenVisitedUseCase.class);
    target.homeConfigProvider = (HomeConfigProvider) scope.getInstance(HomeConfigProvider.class);
    // HomeTooltipsController__Factory reports no singleton flag, so unless the scope binds it
    // otherwise this may be a different instance from the one HomeListFragment receives.
    target.tooltipsController = (HomeTooltipsController) scope.getInstance(HomeTooltipsController.class);
    target.forceUpdateProvider = (SHRForceUpdateVariableProvider) scope.getInstance(SHRForceUpdateVariableProvider.class);
    target.adController = (SHRAdController) scope.getInstance(SHRAdController.class);
    target.assessmentsRepository = (AssessmentsRepository) scope.getInstance(AssessmentsRepository.class);
    target.loadAssessmentsUseCase = (LoadAssessmentsUseCase) scope.getInstance(LoadAssessmentsUseCase.class);
    target.getPendingWebReport = (GetPendingWebReportUseCase) scope.getInstance(GetPendingWebReportUseCase.class);
    target.getActiveSubscriptionPurchase = (GetActiveSubscriptionPurchaseUseCase) scope.getInstance(GetActiveSubscriptionPurchaseUseCase.class);
    target.familyService = (IFamilyService) scope.getInstance(IFamilyService.class);
    target.hasFamilyAddonPurchase = (HasFamilyAddonPurchaseUseCase) scope.getInstance(HasFamilyAddonPurchaseUseCase.class);
    target.getGoogleFreeTrialProductUseCase = (GetGoogleFreeTrialProductUseCase) scope.getInstance(GetGoogleFreeTrialProductUseCase.class);
    target.sharedPreferenceWorkoutConfig = (SharedPreferenceWorkoutConfig) scope.getInstance(SharedPreferenceWorkoutConfig.class);
    target.ftueController = (SHRFTUEController) scope.getInstance(SHRFTUEController.class);
  }
}
