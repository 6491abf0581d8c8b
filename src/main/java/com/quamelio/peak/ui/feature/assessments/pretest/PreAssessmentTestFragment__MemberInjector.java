/*
 * Fills a PreAssessmentTestFragment's IsUserAccountPremiumUseCase, AssessmentsRepository,
 * LoadAssessmentsUseCase and SHRSoundManager fields, each resolved from the given scope by its
 * class.
 */
package com.quamelio.peak.ui.feature.assessments.pretest;

import com.quamelio.peak.app.domain.assessments.LoadAssessmentsUseCase;
import com.quamelio.peak.app.domain.user.usecase.IsUserAccountPremiumUseCase;
import com.quamelio.peak.common.games.utils.sound.SHRSoundManager;
import com.quamelio.peak.domain.assessments.repository.AssessmentsRepository;

import toothpick.MemberInjector;
import toothpick.Scope;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class PreAssessmentTestFragment__MemberInjector implements MemberInjector<PreAssessmentTestFragment> {

  @Override
  public void inject(PreAssessmentTestFragment target, Scope scope) {
    // Assignments run top to bottom. A lookup that throws leaves its own field and every field
    // below it untouched, while the earlier fields stay set.
    target.isUserAccountPremiumUseCase = scope.getInstance(IsUserAccountPremiumUseCase.class);
    target.assessmentsRepository = scope.getInstance(AssessmentsRepository.class);
    target.loadAssessmentsUseCase = scope.getInstance(LoadAssessmentsUseCase.class);
    target.soundManager = scope.getInstance(SHRSoundManager.class);
  }
}
