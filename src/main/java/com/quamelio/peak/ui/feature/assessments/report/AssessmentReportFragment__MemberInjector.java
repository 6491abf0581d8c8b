/*
 * Fills six fields of an AssessmentReportFragment, resolving each from scope.getInstance by its
 * class, in the order written. The fields are assigned directly rather than through setters, so
 * they must stay visible to this package. If a lookup throws, the fields assigned before it keep
 * their values and the later ones stay unset.
 */
package com.quamelio.peak.ui.feature.assessments.report;

import com.quamelio.peak.app.analytics.FirebaseAnalyticsLogger;
import com.quamelio.peak.app.domain.user.usecase.IsUserAccountPremiumUseCase;
import com.quamelio.peak.app.flowcontroller.rateus.RateUsNotifier;
import com.quamelio.peak.app.flowcontroller.workout.SHRWorkoutSessionController;
import com.quamelio.peak.app.model.dynamicScreen.AndroidDynamicScreenConfigProvider;
import com.quamelio.peak.app.model.workout.WorkoutIdHelper;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class AssessmentReportFragment__MemberInjector implements MemberInjector<AssessmentReportFragment> {
  @SuppressWarnings("unchecked")
  @Override public void inject(AssessmentReportFragment target, Scope scope) {
    target.isUserAccountPremiumUseCase = scope.getInstance(IsUserAccountPremiumUseCase.class);
    target.dynamicScreenConfigProvider = scope.getInstance(AndroidDynamicScreenConfigProvider.class);
    target.rateUsNotifier = scope.getInstance(RateUsNotifier.class);
    target.workoutIdHelper = scope.getInstance(WorkoutIdHelper.class);
    target.firebaseAnalyticsLogger = scope.getInstance(FirebaseAnalyticsLogger.class);
    // This is the last assignment, so SHRWorkoutSessionController is set only when all five
    // earlier lookups succeed.
    target.workoutSessionController = scope.getInstance(SHRWorkoutSessionController.class);
  }
}
