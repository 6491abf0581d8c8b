package com.quamelio.peak.app.ui.insights.pbs.setgoal;

import com.quamelio.peak.app.ui.general.fragment.SHRBaseDialogFragment;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class WhatIsPbsDialogFragment__MemberInjector implements  MemberInjector<com.quamelio.peak.app.ui.insights.pbs.setgoal.WhatIsPbsDialogFragment> {
  private MemberInjector<SHRBaseDialogFragment> superMemberInjector = new com.quamelio.peak.app.ui.general.fragment.SHRBaseDialogFragment__MemberInjector();

  @Override public void inject(com.quamelio.peak.app.ui.insights.pbs.setgoal.WhatIsPbsDialogFragment target, Scope scope) {
    // Base dialog fields are injected first. analyticsService must be set before either button
    // listener can run.
    superMemberInjector.inject(target, scope);
    target.analyticsService = scope.getInstance(com.quamelio.peak.domain.analytics.service.IAnalyticsService.class);
  }

}
