/*
 * Holds the services that FTUE actions draw on: the constructor stores each injected dependency in
 * a field, and the user service is read from the preferences service rather than injected on its
 * own. All fields except the workout session controller are public and mutable, so other code
 * reads them directly. The steps list is not set by the constructor, so it stays null until some
 * caller assigns it.
 */
package com.quamelio.peak.app.model.ftue.actions.factory;

import com.quamelio.peak.app.flowcontroller.SHRDeepLinkingController;
import com.quamelio.peak.app.flowcontroller.billing.BillingController;
import com.quamelio.peak.app.flowcontroller.workout.SHRWorkoutSessionController;
import com.quamelio.peak.app.model.abtesting.dispatcher.ABTestDispatcher;
import com.quamelio.peak.app.model.analytics.service.AnalyticsService;
import com.quamelio.peak.app.model.b2b.partner.controller.PartnerController;
import com.quamelio.peak.app.model.ftue.SHRFTUEActionsPreferencesService;
import com.quamelio.peak.app.model.ftue.actions.FTUEAction;
import com.quamelio.peak.app.model.notification.service.NotificationService;
import com.quamelio.peak.app.model.onboarding.SHROnboardingController;
import com.quamelio.peak.app.model.referral.ReferralService;
import com.quamelio.peak.app.model.user.service.IUserService;
import com.quamelio.peak.app.model.workout.group.SHRWorkoutPlanGroupRegistry;
import com.quamelio.peak.app.model.workout.session.WorkoutSessionManager;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import toothpick.ProvidesSingletonInScope;

@Singleton
@ProvidesSingletonInScope
public class SHRFTUEActionsFactory {

    /**
     * No null checks are made on the parameters; a null is stored as is, except for
     * preferencesService, which is dereferenced below.
     */
    @Inject
    public SHRFTUEActionsFactory(
            ABTestDispatcher abTestDispatcher,
            AnalyticsService analyticsService,
            SHRDeepLinkingController deepLinkingController,
            NotificationService notificationService,
            SHRWorkoutPlanGroupRegistry workoutPlanGroupRegistry,
            SHRWorkoutSessionController workoutSessionController,
            BillingController billingController,
            ReferralService referralService,
            SHROnboardingController onboardingController,
            PartnerController partnerController,
            WorkoutSessionManager workoutSessionManager,
            SHRFTUEActionsPreferencesService preferencesService
    ) {
        this.abTestDispatcher = abTestDispatcher;
        this.analyticsService = analyticsService;
        this.deepLinkingController = deepLinkingController;
        this.notificationService = notificationService;
        this.workoutPlanGroupRegistry = workoutPlanGroupRegistry;
        this.workoutSessionController = workoutSessionController;
        // The user service is shared with the preferences service
        this.userService = preferencesService.userService;
        this.billingController = billingController;
        this.referralService = referralService;
        this.onboardingController = onboardingController;
        this.partnerController = partnerController;
        this.workoutSessionManager = workoutSessionManager;
        this.preferencesService = preferencesService;
    }

    /**
     * Public and non-final, so any holder of this singleton can replace a dependency for every
     * later user of it.
     */
    public WorkoutSessionManager workoutSessionManager;
    public SHRFTUEActionsPreferencesService preferencesService;
    public ABTestDispatcher abTestDispatcher;
    public AnalyticsService analyticsService;
    public SHRDeepLinkingController deepLinkingController;
    public NotificationService notificationService;
    public SHRWorkoutPlanGroupRegistry workoutPlanGroupRegistry;
    public IUserService userService;
    public BillingController billingController;
    public ReferralService referralService;
    public SHROnboardingController onboardingController;
    public PartnerController partnerController;
    /**
     * Null until assigned from outside the constructor, so readers must handle the unset case.
     */
    public List<FTUEAction> steps;

    /**
     * Private, unlike the other dependencies, so outside code cannot reach it through this object.
     */
    private SHRWorkoutSessionController workoutSessionController;

}
