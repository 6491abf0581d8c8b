/*
 * Injects the workout overview activity in two stages. The injector for
 * BaseWorkoutOverviewActivity runs first, which itself first runs the base activity's injector, so
 * fields are filled from the top of the class chain down. Then eight fields specific to this
 * screen, covering workout summaries, use cases, an identifier helper and an analytics flow
 * identifier generator, are resolved by type from the same scope.
 */
package com.quamelio.peak.app.ui.workout;

import com.quamelio.peak.app.domain.ads.usecase.ShouldAskAdsChoiceUseCase;
import com.quamelio.peak.app.domain.analytics.generator.AnalyticsFlowIdGenerator;
import com.quamelio.peak.app.domain.user.usecase.IsFreeTrialPeriodUseCase;
import com.quamelio.peak.app.domain.user.usecase.IsUserNewWorkoutUseCase;
import com.quamelio.peak.app.domain.workout.usecase.IsDailyWorkoutLimitAppliesUseCase;
import com.quamelio.peak.app.model.abtesting.ComeBackTomorrowService;
import com.quamelio.peak.app.model.workout.WorkoutIdHelper;
import com.quamelio.peak.app.model.workoutsummary.service.IWorkoutSummaryService;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class WorkoutOverviewActivity__MemberInjector implements MemberInjector<WorkoutOverviewActivity> {
  /**
   * Points at the workout overview base injector rather than the general base activity one, so the
   * sixteen shared workout fields are included.
   */
  private MemberInjector<BaseWorkoutOverviewActivity> superMemberInjector = new BaseWorkoutOverviewActivity__MemberInjector();

  @Override public void inject(WorkoutOverviewActivity target, Scope scope) {
    // Must run before the lines below so every inherited field is set before the subclass fields.
    this.superMemberInjector.inject(target, scope);
    // Each remaining field is looked up by its type alone; the same scope serves both stages.
    target.workoutSummaryService = scope.getInstance(IWorkoutSummaryService.class);
    target.comeBackTomorrowService = scope.getInstance(ComeBackTomorrowService.class);
    target.workoutIdHelper = scope.getInstance(WorkoutIdHelper.class);
    target.isFreeTrialPeriodUseCase = scope.getInstance(IsFreeTrialPeriodUseCase.class);
    target.shouldAskAdsChoiceUseCase = scope.getInstance(ShouldAskAdsChoiceUseCase.class);
    target.isDailyWorkoutLimitAppliesUseCase = scope.getInstance(IsDailyWorkoutLimitAppliesUseCase.class);
    target.analyticsFlowIdGenerator = scope.getInstance(AnalyticsFlowIdGenerator.class);
    target.isUserNewWorkoutUseCase = scope.getInstance(IsUserNewWorkoutUseCase.class);
  }
}
