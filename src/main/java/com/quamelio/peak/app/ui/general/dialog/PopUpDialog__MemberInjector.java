package com.quamelio.peak.app.ui.general.dialog;

import com.quamelio.peak.app.ui.general.fragment.SHRBaseDialogFragment;
import com.quamelio.peak.app.ui.general.fragment.SHRBaseDialogFragment__MemberInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

// Do not modify this file. This file was automatically generated from the toothpick compiler.
public final class PopUpDialog__MemberInjector implements MemberInjector<PopUpDialog> {
  private MemberInjector<SHRBaseDialogFragment> superMemberInjector = new SHRBaseDialogFragment__MemberInjector();

  @Override
  public void inject(PopUpDialog target, Scope scope) {
    // Base dialog fields are set first; analyticsService is then set, and PopUpDialog.onAttach
    // reads it.
    superMemberInjector.inject(target, scope);
    target.analyticsService = scope.getInstance(com.quamelio.peak.domain.analytics.service.IAnalyticsService.class);
  }
}
