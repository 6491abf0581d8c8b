/*
 * Fills ProfileActivity's injected fields from a scope. SHRBottomNavBarActivity's injector runs
 * first, so the inherited fields are populated. Then each of the activity's own fields is assigned
 * one after another from scope.getInstance, keyed by type. These fields cover sound,
 * notifications, games, workout sessions and plans, family, audit changes, the developer console,
 * logout, first-run flow, authentication, feedback configuration, user details, seasonal
 * variables, favourites, ad consent and ads, and subscription and billing access. Each assignment
 * depends only on the scope, so the order within this group affects nothing except the order in
 * which instances are requested.
 */
package com.quamelio.peak.app.ui.settings.profile;

import com.android.billingclient.api.BillingClient;
import com.quamelio.peak.app.data.help.FeedbackConfigurationHelper;
import com.quamelio.peak.app.flowcontroller.SHRFTUEController;
import com.quamelio.peak.app.flowcontroller.devconsole.IDevConsoleController;
import com.quamelio.peak.app.flowcontroller.logout.SHRLogoutController;
import com.quamelio.peak.app.model.advertising.controller.SHRAdController;
import com.quamelio.peak.app.model.advertising.service.SHRAdConsentService;
import com.quamelio.peak.app.model.family.service.IFamilyService;
import com.quamelio.peak.app.model.game.IGameService;
import com.quamelio.peak.app.model.notification.service.INotificationService;
import com.quamelio.peak.app.model.seasonal.SeasonalGameVariableProvider;
import com.quamelio.peak.app.model.user.details.UserDetailsHolder;
import com.quamelio.peak.app.model.workout.WorkoutIdHelper;
import com.quamelio.peak.app.model.workout.group.SHRWorkoutPlanGroupRegistry;
import com.quamelio.peak.app.model.workout.session.IWorkoutSessionService;
import com.quamelio.peak.app.rpc.auditchange.SHRAuditChangeQueue;
import com.quamelio.peak.app.rpc.authentication.AuthenticationRequestManager;
import com.quamelio.peak.app.ui.general.activity.SHRBottomNavBarActivity;
import com.quamelio.peak.app.ui.general.activity.SHRBottomNavBarActivity__MemberInjector;
import com.quamelio.peak.common.games.utils.sound.SHRSoundManager;
import com.quamelio.peak.domain.billing.purchase.usecase.GetActiveMonthlySubscriptionUseCase;
import com.quamelio.peak.domain.billing.purchase.usecase.GetActiveSubscriptionPurchaseUseCase;
import com.quamelio.peak.domain.billing.purchase.usecase.GetActiveWeeklySubscriptionUseCase;
import com.quamelio.peak.domain.billing.repository.PurchasesRepository;
import com.quamelio.peak.domain.favorites.usecase.FavoritesInteractor;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class ProfileActivity__MemberInjector implements MemberInjector<ProfileActivity> {
  private MemberInjector<SHRBottomNavBarActivity> superMemberInjector = new SHRBottomNavBarActivity__MemberInjector();

  @Override public void inject(ProfileActivity target, Scope scope) {
    // The superclass injector runs before any field of ProfileActivity itself is set.
    this.superMemberInjector.inject(target, scope);
    target.soundManager = scope.getInstance(SHRSoundManager.class);
    target.notificationService = scope.getInstance(INotificationService.class);
    target.gameService = scope.getInstance(IGameService.class);
    // The workout-related fields are the session service, the plan group registry and the id
    // helper.
    target.workoutSessionService = scope.getInstance(IWorkoutSessionService.class);
    target.workoutPlanGroupRegistry = scope.getInstance(SHRWorkoutPlanGroupRegistry.class);
    target.workoutIdHelper = scope.getInstance(WorkoutIdHelper.class);
    target.familyService = scope.getInstance(IFamilyService.class);
    target.auditChangeQueue = scope.getInstance(SHRAuditChangeQueue.class);
    // The flow controllers are the developer console, logout and first-run controllers.
    target.devConsoleController = scope.getInstance(IDevConsoleController.class);
    target.logoutController = scope.getInstance(SHRLogoutController.class);
    target.ftueController = scope.getInstance(SHRFTUEController.class);
    target.authenticationRequestManager = scope.getInstance(AuthenticationRequestManager.class);
    target.feedbackConfigurationHelper = scope.getInstance(FeedbackConfigurationHelper.class);
    target.userDetailsHolder = scope.getInstance(UserDetailsHolder.class);
    target.seasonalGameVariableProvider = scope.getInstance(SeasonalGameVariableProvider.class);
    target.favoritesInteractor = scope.getInstance(FavoritesInteractor.class);
    // Ad consent and ad controller instances come from the same scope as the other fields.
    target.adConsentService = scope.getInstance(SHRAdConsentService.class);
    target.adController = scope.getInstance(SHRAdController.class);
    // Three separate subscription use cases are fetched: monthly, weekly and the general
    // active-subscription lookup.
    target.getActiveMonthlySubscription = scope.getInstance(GetActiveMonthlySubscriptionUseCase.class);
    target.getActiveWeeklySubscription = scope.getInstance(GetActiveWeeklySubscriptionUseCase.class);
    target.getActiveSubscription = scope.getInstance(GetActiveSubscriptionPurchaseUseCase.class);
    // The purchases repository and the Play Billing BillingClient come from the scope, like every
    // other dependency.
    target.purchasesRepository = scope.getInstance(PurchasesRepository.class);
    target.billingClient = scope.getInstance(BillingClient.class);
  }
}
