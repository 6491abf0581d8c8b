/*
 * Sets the fragment's repository and sound manager fields from the given scope by writing straight
 * into them, so those fields cannot be private.
 */
package com.quamelio.peak.ui.feature.assessments.onboarding;

import com.quamelio.peak.common.games.utils.sound.SHRSoundManager;
import com.quamelio.peak.domain.assessments.repository.AssessmentsRepository;

import toothpick.MemberInjector;
import toothpick.Scope;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class WebReportOnboardingBottomSheetDialogFragment__MemberInjector implements MemberInjector<WebReportOnboardingBottomSheetDialogFragment> {

  @Override
  public void inject(WebReportOnboardingBottomSheetDialogFragment target, Scope scope) {
    // Both fields are overwritten on every call, even if they were already set.
    target.assessmentsRepository = scope.getInstance(AssessmentsRepository.class);
    target.soundManager = scope.getInstance(SHRSoundManager.class);
  }
}
