/*
 * Builds the singleton SHRFTUEActionsFactory for Toothpick by fetching each of its twelve
 * dependencies from the root scope and passing them straight to its constructor. The preferences
 * service is fetched the same way, so it is built through its own factory before this constructor
 * runs. As with the other factories here, the class is reported as singleton and scoped, with the
 * releasable and provides flags false.
 */
package com.quamelio.peak.app.model.ftue.actions.factory;

import com.quamelio.peak.app.flowcontroller.SHRDeepLinkingController;
import com.quamelio.peak.app.flowcontroller.billing.BillingController;
import com.quamelio.peak.app.flowcontroller.workout.SHRWorkoutSessionController;
import com.quamelio.peak.app.model.abtesting.dispatcher.ABTestDispatcher;
import com.quamelio.peak.app.model.analytics.service.AnalyticsService;
import com.quamelio.peak.app.model.b2b.partner.controller.PartnerController;
import com.quamelio.peak.app.model.ftue.SHRFTUEActionsPreferencesService;
import com.quamelio.peak.app.model.notification.service.NotificationService;
import com.quamelio.peak.app.model.onboarding.SHROnboardingController;
import com.quamelio.peak.app.model.referral.ReferralService;
import com.quamelio.peak.app.model.workout.group.SHRWorkoutPlanGroupRegistry;
import com.quamelio.peak.app.model.workout.session.WorkoutSessionManager;

import toothpick.Factory;
import toothpick.Scope;

public final class SHRFTUEActionsFactory$$Factory implements Factory<SHRFTUEActionsFactory> {
    @Override
    public final SHRFTUEActionsFactory createInstance(Scope scope) {
        Scope targetScope = getTargetScope(scope);
        // Arguments must stay in the constructor's parameter order; a binding of the wrong type
        // fails here with a ClassCastException at runtime, and each lookup may build that
        // dependency if the scope has not yet done so.
        SHRFTUEActionsFactory factory = new SHRFTUEActionsFactory((ABTestDispatcher) targetScope.getInstance(ABTestDispatcher.class), (AnalyticsService) targetScope.getInstance(AnalyticsService.class), (SHRDeepLinkingController) targetScope.getInstance(SHRDeepLinkingController.class), (NotificationService) targetScope.getInstance(NotificationService.class), (SHRWorkoutPlanGroupRegistry) targetScope.getInstance(SHRWorkoutPlanGroupRegistry.class), (SHRWorkoutSessionController) targetScope.getInstance(SHRWorkoutSessionController.class), (BillingController) targetScope.getInstance(BillingController.class), (ReferralService) targetScope.getInstance(ReferralService.class), (SHROnboardingController) targetScope.getInstance(SHROnboardingController.class), (PartnerController) targetScope.getInstance(PartnerController.class), (WorkoutSessionManager) targetScope.getInstance(WorkoutSessionManager.class), (SHRFTUEActionsPreferencesService) targetScope.getInstance(SHRFTUEActionsPreferencesService.class));
        return factory;
    }

    @Override
    public final Scope getTargetScope(Scope scope) {
        // Using the root scope keeps this instance and all its dependencies tied to the
        // application-wide scope rather than to the scope that asked.
        return scope.getRootScope();
    }

    @Override
    public final boolean hasSingletonAnnotation() {
        // Lets Toothpick reuse one instance instead of calling createInstance again.
        return true;
    }

    @Override
    public final boolean hasScopeAnnotation() {
        return true;
    }

  public boolean hasReleasableAnnotation() {
    return false;
  }

  public boolean hasProvidesSingletonAnnotation() {
    // No provider-level singleton or release behaviour is declared for this class.
    return false;
  }

  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
