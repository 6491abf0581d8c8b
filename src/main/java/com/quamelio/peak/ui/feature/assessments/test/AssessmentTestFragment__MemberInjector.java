/*
 * Sets three fields on an AssessmentTestFragment straight from the scope, by class and in the
 * order shown. This requires those fields to be non-private, and stops at the first lookup that
 * throws.
 */
package com.quamelio.peak.ui.feature.assessments.test;

import com.quamelio.peak.app.domain.assessments.LoadAssessmentsUseCase;
import com.quamelio.peak.app.domain.user.usecase.IsUserAccountPremiumUseCase;
import com.quamelio.peak.common.games.utils.sound.SHRSoundManager;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class AssessmentTestFragment__MemberInjector implements MemberInjector<AssessmentTestFragment> {
  @SuppressWarnings("unchecked")
  @Override public void inject(AssessmentTestFragment target, Scope scope) {
    target.isUserAccountPremiumUseCase = scope.getInstance(IsUserAccountPremiumUseCase.class);
    target.loadAssessmentsUseCase = scope.getInstance(LoadAssessmentsUseCase.class);
    target.soundManager = scope.getInstance(SHRSoundManager.class);
  }
}
