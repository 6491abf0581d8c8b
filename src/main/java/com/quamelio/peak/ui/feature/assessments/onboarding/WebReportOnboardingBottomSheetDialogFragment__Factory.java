/*
 * Creates a WebReportOnboardingBottomSheetDialogFragment through its no-argument constructor, then
 * fills its injected fields with the paired member injector, using the scope passed to
 * createInstance. The flag methods all return false, so nothing is cached and each call gives a
 * new fragment.
 */
package com.quamelio.peak.ui.feature.assessments.onboarding;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class WebReportOnboardingBottomSheetDialogFragment__Factory implements Factory<WebReportOnboardingBottomSheetDialogFragment> {
  private MemberInjector<WebReportOnboardingBottomSheetDialogFragment> memberInjector = new WebReportOnboardingBottomSheetDialogFragment__MemberInjector();

  @Override
  public WebReportOnboardingBottomSheetDialogFragment createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    WebReportOnboardingBottomSheetDialogFragment webReportOnboardingBottomSheetDialogFragment = new WebReportOnboardingBottomSheetDialogFragment();
    // Injection runs after construction, so the injected fields are still unset while the
    // fragment's constructor executes.
    memberInjector.inject(webReportOnboardingBottomSheetDialogFragment, targetScope);
    return webReportOnboardingBottomSheetDialogFragment;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }
}
