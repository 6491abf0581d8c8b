/*
 * Injects the fragment's dependencies from a Toothpick scope by assigning eighteen fields, one
 * lookup per type. These are services for workout summaries, activity, statistics, users,
 * analytics and PPI, plus controllers for statistics, billing, ads, rate-us, goals and guest
 * login. The rest are a sound manager, an A/B testing dispatcher, a feature config service, a
 * bad-moment tracker and two use cases. Unlike the activity's injector, no superclass injector
 * runs first, so only these fields are set.
 */
package com.quamelio.peak.app.ui.workoutsummary;

import com.quamelio.peak.app.domain.games.usecase.FeatureConfigService;
import com.quamelio.peak.app.domain.user.usecase.IsUserNewWorkoutUseCase;
import com.quamelio.peak.app.flowcontroller.billing.SHRBillingController;
import com.quamelio.peak.app.flowcontroller.rateus.RateUsBadMomentTracker;
import com.quamelio.peak.app.flowcontroller.rateus.RateUsController;
import com.quamelio.peak.app.flowcontroller.statistics.SHRStatisticsController;
import com.quamelio.peak.app.model.abtesting.dispatcher.IABTestingDispatcher;
import com.quamelio.peak.app.model.activity.service.IActivityService;
import com.quamelio.peak.app.model.advertising.controller.SHRAdController;
import com.quamelio.peak.app.model.dailydata.ppi.ISHRPPIService;
import com.quamelio.peak.app.model.statistic.IStatisticsService;
import com.quamelio.peak.app.model.user.service.IUserService;
import com.quamelio.peak.app.model.workoutsummary.service.IWorkoutSummaryService;
import com.quamelio.peak.app.ui.billingnew.ftue.usecase.GetGoogleFreeTrialProductUseCase;
import com.quamelio.peak.app.ui.ftue.guest.login.GuestLoginController;
import com.quamelio.peak.app.ui.insights.pbs.setgoal.PBSGoalController;
import com.quamelio.peak.common.games.utils.sound.SHRSoundManager;
import com.quamelio.peak.domain.analytics.service.IAnalyticsService;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class WorkoutSummaryFragment__MemberInjector implements MemberInjector<WorkoutSummaryFragment> {

  /**
   * Called on an existing fragment, as WorkoutSummaryFragment__Factory.createInstance does. The
   * fields are plain assignments from this package, so they cannot be private, and they stay unset
   * until this runs.
   */
  @Override
  public void inject(WorkoutSummaryFragment target, Scope scope) {
    // Each getInstance resolves a binding in the given scope. If one lookup throws, the earlier
    // fields are already set and the later ones stay unassigned.
    target.workoutSummaryService = scope.getInstance(IWorkoutSummaryService.class);
    target.activityService = scope.getInstance(IActivityService.class);
    target.statisticsService = scope.getInstance(IStatisticsService.class);
    target.statisticsController = scope.getInstance(SHRStatisticsController.class);
    target.pbsGoalController = scope.getInstance(PBSGoalController.class);
    target.userService = scope.getInstance(IUserService.class);
    target.soundManager = scope.getInstance(SHRSoundManager.class);
    target.analyticsService = scope.getInstance(IAnalyticsService.class);
    target.billingController = scope.getInstance(SHRBillingController.class);
    // Interface types such as this dispatcher need a binding in the scope, because Toothpick
    // cannot construct an interface itself.
    target.testingDispatcher = scope.getInstance(IABTestingDispatcher.class);
    target.guestLoginController = scope.getInstance(GuestLoginController.class);
    target.isUserNewWorkoutUseCase = scope.getInstance(IsUserNewWorkoutUseCase.class);
    target.adController = scope.getInstance(SHRAdController.class);
    target.getGoogleFreeTrialProductUseCase = scope.getInstance(GetGoogleFreeTrialProductUseCase.class);
    target.featureConfigService = scope.getInstance(FeatureConfigService.class);
    target.rateUsController = scope.getInstance(RateUsController.class);
    target.rateUsBadMomentTracker = scope.getInstance(RateUsBadMomentTracker.class);
    target.ppiService = scope.getInstance(ISHRPPIService.class);
  }
}
