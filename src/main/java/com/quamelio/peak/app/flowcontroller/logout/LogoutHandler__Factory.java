/*
 * Creates LogoutHandler for Toothpick by resolving forty-one collaborators from the requesting
 * scope and passing them to its constructor, with no member injection afterwards. The list spans
 * preferences, user, game, billing, advertising, notification, goal and FTUE services, plus
 * several clear and delete use cases. Two entries, SHRBillingController and
 * SHRInterstitialAdController, have their own factories here: the first resolves its dependencies
 * through whatever scope it is given, the second always through the root. All annotation flags
 * report false, so a new handler is built on every createInstance call.
 */
package com.quamelio.peak.app.flowcontroller.logout;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Holds no fields, so one factory object can serve any number of createInstance calls without
 * shared state.
 */
public final class LogoutHandler__Factory implements Factory<LogoutHandler> {
  @SuppressWarnings("unchecked")
  @Override
  public LogoutHandler createInstance(Scope scope) {
    // The target scope is the caller's own scope, so every one of the forty-one lookups below runs
    // against it rather than the root.
    Scope targetScope = getTargetScope(scope);
    // Every dependency is resolved eagerly before the constructor runs, so building one handler
    // resolves all forty-one services at once. Arguments are evaluated left to right, from
    // AppPreferences to ScreenGroupSessionCleaner, and each cast must match the constructor
    // parameter at that position. Adding, removing or reordering a constructor parameter means
    // changing this list in the same order. When the billing controller and interstitial
    // controller come from their factories shown here, those two lookups also resolve their own
    // twelve and six dependencies.
    LogoutHandler logoutHandler =
        new LogoutHandler(
            (com.quamelio.peak.app.model.preferences.AppPreferences) targetScope.getInstance(com.quamelio.peak.app.model.preferences.AppPreferences.class),
            (com.quamelio.peak.app.model.manifest.service.lowerlayer.SHRManifestService) targetScope.getInstance(com.quamelio.peak.app.model.manifest.service.lowerlayer.SHRManifestService.class),
            (com.quamelio.peak.app.model.workout.session.SHRWorkoutSessionService) targetScope.getInstance(com.quamelio.peak.app.model.workout.session.SHRWorkoutSessionService.class),
            (com.quamelio.peak.app.model.statistic.StatisticsService) targetScope.getInstance(com.quamelio.peak.app.model.statistic.StatisticsService.class),
            (com.quamelio.peak.app.model.user.service.SHRUserService) targetScope.getInstance(com.quamelio.peak.app.model.user.service.SHRUserService.class),
            (com.quamelio.peak.app.model.advertising.service.SHRAdService) targetScope.getInstance(com.quamelio.peak.app.model.advertising.service.SHRAdService.class),
            (com.quamelio.peak.app.model.advertising.controller.SHRAdController) targetScope.getInstance(com.quamelio.peak.app.model.advertising.controller.SHRAdController.class),
            (com.quamelio.peak.app.util.version.AppVersionHelper) targetScope.getInstance(com.quamelio.peak.app.util.version.AppVersionHelper.class),
            (com.quamelio.peak.app.model.advgame.AdvGameService) targetScope.getInstance(com.quamelio.peak.app.model.advgame.AdvGameService.class),
            (com.quamelio.peak.app.model.dailydata.points.SHRPointsService) targetScope.getInstance(com.quamelio.peak.app.model.dailydata.points.SHRPointsService.class),
            (com.quamelio.peak.app.model.shortcuts.SHRShortcutsController) targetScope.getInstance(com.quamelio.peak.app.model.shortcuts.SHRShortcutsController.class),
            (com.quamelio.peak.app.model.billing.service.BillingStatusService) targetScope.getInstance(com.quamelio.peak.app.model.billing.service.BillingStatusService.class),
            (com.quamelio.peak.app.flowcontroller.rateus.RateUsController) targetScope.getInstance(com.quamelio.peak.app.flowcontroller.rateus.RateUsController.class),
            (com.quamelio.peak.app.model.activity.service.SHRActivityService) targetScope.getInstance(com.quamelio.peak.app.model.activity.service.SHRActivityService.class),
            (com.quamelio.peak.app.model.featured.SHRGameOfTheDayService) targetScope.getInstance(com.quamelio.peak.app.model.featured.SHRGameOfTheDayService.class),
            (com.quamelio.peak.app.model.notification.service.SHRNotificationService) targetScope.getInstance(com.quamelio.peak.app.model.notification.service.SHRNotificationService.class),
            (com.quamelio.peak.app.model.language.SHRLocaleService) targetScope.getInstance(com.quamelio.peak.app.model.language.SHRLocaleService.class),
            (com.quamelio.peak.app.model.notification.reminder.DailyReminderDAO) targetScope.getInstance(com.quamelio.peak.app.model.notification.reminder.DailyReminderDAO.class),
            (com.quamelio.peak.app.model.gamescorecard.service.SHRGameScoreCardService) targetScope.getInstance(com.quamelio.peak.app.model.gamescorecard.service.SHRGameScoreCardService.class),
            (com.quamelio.peak.app.model.referral.SHRReferralService) targetScope.getInstance(com.quamelio.peak.app.model.referral.SHRReferralService.class),
            (com.quamelio.peak.app.flowcontroller.SHRGameController) targetScope.getInstance(com.quamelio.peak.app.flowcontroller.SHRGameController.class),
            (com.quamelio.peak.app.model.dailydata.ppi.SHRPPIService) targetScope.getInstance(com.quamelio.peak.app.model.dailydata.ppi.SHRPPIService.class),
            (com.quamelio.peak.app.model.billing.service.SHRBillingService) targetScope.getInstance(com.quamelio.peak.app.model.billing.service.SHRBillingService.class),
            (com.quamelio.peak.app.flowcontroller.billing.SHRBillingController) targetScope.getInstance(com.quamelio.peak.app.flowcontroller.billing.SHRBillingController.class),
            (com.quamelio.peak.app.flowcontroller.devconsole.SHRDevConsoleController) targetScope.getInstance(com.quamelio.peak.app.flowcontroller.devconsole.SHRDevConsoleController.class),
            (com.quamelio.peak.domain.analytics.service.IAnalyticsService) targetScope.getInstance(com.quamelio.peak.domain.analytics.service.IAnalyticsService.class),
            (com.quamelio.peak.app.ui.insights.pbs.setgoal.PBSGoalController) targetScope.getInstance(com.quamelio.peak.app.ui.insights.pbs.setgoal.PBSGoalController.class),
            (com.quamelio.peak.app.ui.ftue.actions.subscribe.MarketingEmailsSubscriptionService) targetScope.getInstance(com.quamelio.peak.app.ui.ftue.actions.subscribe.MarketingEmailsSubscriptionService.class),
            (com.quamelio.peak.app.ui.tooltip.SHRTooltipController) targetScope.getInstance(com.quamelio.peak.app.ui.tooltip.SHRTooltipController.class),
            (com.quamelio.peak.app.model.goal.service.GoalService) targetScope.getInstance(com.quamelio.peak.app.model.goal.service.GoalService.class),
            (com.quamelio.peak.app.model.family.service.SHRFamilyService) targetScope.getInstance(com.quamelio.peak.app.model.family.service.SHRFamilyService.class),
            (com.quamelio.peak.app.flowcontroller.advertising.interstitial.controller.SHRInterstitialAdController) targetScope.getInstance(com.quamelio.peak.app.flowcontroller.advertising.interstitial.controller.SHRInterstitialAdController.class),
            (com.quamelio.peak.brainteasers.domain.usecases.ClearAllBrainteaserResultsUseCase) targetScope.getInstance(com.quamelio.peak.brainteasers.domain.usecases.ClearAllBrainteaserResultsUseCase.class),
            (com.quamelio.peak.app.domain.ftuev2.usecase.ClearFtueNavigationDataUseCase) targetScope.getInstance(com.quamelio.peak.app.domain.ftuev2.usecase.ClearFtueNavigationDataUseCase.class),
            (com.quamelio.peak.domain.games.usecase.ClearGameRatingsUseCase) targetScope.getInstance(com.quamelio.peak.domain.games.usecase.ClearGameRatingsUseCase.class),
            (com.quamelio.peak.app.ui.login.manager.SHRSmartLockManager) targetScope.getInstance(com.quamelio.peak.app.ui.login.manager.SHRSmartLockManager.class),
            (com.quamelio.peak.domain.favorites.usecase.ClearFavoritesUseCase) targetScope.getInstance(com.quamelio.peak.domain.favorites.usecase.ClearFavoritesUseCase.class),
            (com.quamelio.peak.domain.billing.purchase.usecase.DeleteAllPurchasesUseCase) targetScope.getInstance(com.quamelio.peak.domain.billing.purchase.usecase.DeleteAllPurchasesUseCase.class),
            (com.quamelio.peak.app.model.startup.SHRSystemLoader) targetScope.getInstance(com.quamelio.peak.app.model.startup.SHRSystemLoader.class),
            (com.quamelio.peak.domain.assessments.repository.AssessmentsRepository) targetScope.getInstance(com.quamelio.peak.domain.assessments.repository.AssessmentsRepository.class),
            (com.quamelio.peak.app.ftuegrouping.flow.ScreenGroupSessionCleaner) targetScope.getInstance(com.quamelio.peak.app.ftuegrouping.flow.ScreenGroupSessionCleaner.class)
        );
    // No member injector is applied, so the handler holds only what its constructor received.
    return logoutHandler;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // Returned unchanged, so resolution starts at the requesting scope.
    return scope;
  }

  /**
   * No releasable or provider annotations are declared either, so the three flags covering them
   * are false.
   */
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

  /**
   * False, as in the billing controller factory: the handler declares no scope annotation, and the
   * singleton flag below is false too.
   */
  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }
}
