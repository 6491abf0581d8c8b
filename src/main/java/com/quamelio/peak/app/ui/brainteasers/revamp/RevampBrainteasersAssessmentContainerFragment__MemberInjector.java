/*
 * Fills the fragment's injected fields from a scope. The BaseFtueFragment injector runs first,
 * then the analytics service is assigned directly.
 */
package com.quamelio.peak.app.ui.brainteasers.revamp;

import com.quamelio.peak.app.ui.ftuev2.screens.BaseFtueFragment;
import com.quamelio.peak.app.ui.ftuev2.screens.BaseFtueFragment__MemberInjector;
import com.quamelio.peak.domain.analytics.service.IAnalyticsService;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class RevampBrainteasersAssessmentContainerFragment__MemberInjector implements MemberInjector<RevampBrainteasersAssessmentContainerFragment> {
  private MemberInjector<BaseFtueFragment> superMemberInjector = new BaseFtueFragment__MemberInjector();

  @Override
  @SuppressWarnings("unchecked")
  public void inject(RevampBrainteasersAssessmentContainerFragment target, Scope scope) {
    // Superclass fields are injected before this class's own field, so base-class members are set
    // first.
    this.superMemberInjector.inject(target, scope);
    target.analyticsService = scope.getInstance(IAnalyticsService.class);
  }
}
