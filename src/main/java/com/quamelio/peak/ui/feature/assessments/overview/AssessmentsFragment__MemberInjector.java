/*
 * Writes the repository and LoadAssessmentsUseCase into an AssessmentsFragment's non-private
 * fields, each resolved from the given scope.
 */
package com.quamelio.peak.ui.feature.assessments.overview;

import com.quamelio.peak.app.domain.assessments.LoadAssessmentsUseCase;
import com.quamelio.peak.domain.assessments.repository.AssessmentsRepository;

import toothpick.MemberInjector;
import toothpick.Scope;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class AssessmentsFragment__MemberInjector implements MemberInjector<AssessmentsFragment> {

  @Override
  public void inject(AssessmentsFragment target, Scope scope) {
    // If a getInstance call throws, the fields after it keep whatever values they had.
    target.assessmentsRepository = scope.getInstance(AssessmentsRepository.class);
    target.loadAssessmentsUseCase = scope.getInstance(LoadAssessmentsUseCase.class);
  }
}
