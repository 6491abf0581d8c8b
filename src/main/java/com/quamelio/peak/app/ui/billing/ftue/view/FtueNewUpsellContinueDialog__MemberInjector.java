/*
 * Fills the upsell continue dialog's injected fields. The base dialog fragment's injector runs
 * first for the inherited fields, then the analytics service and the Ftue analytics use case are
 * resolved from the same scope.
 */
package com.quamelio.peak.app.ui.billing.ftue.view;

import com.quamelio.peak.app.domain.ftuev2.usecase.SendFtueAnalyticsUseCase;
import com.quamelio.peak.app.ui.general.fragment.SHRBaseDialogFragment__MemberInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

import ui.AnalyticsService;

@SuppressWarnings("unchecked")
public final class FtueNewUpsellContinueDialog__MemberInjector implements MemberInjector<FtueNewUpsellContinueDialog> {
  private MemberInjector superMemberInjector = new SHRBaseDialogFragment__MemberInjector();

  @Override
  public void inject(FtueNewUpsellContinueDialog target, Scope scope) {
    // Parent fields are set before the dialog's own; without this call the inherited dependencies
    // would stay null.
    this.superMemberInjector.inject(target, scope);
    target.analyticsService = scope.getInstance(AnalyticsService.class);
    target.sendFtueAnalyticsUseCase = scope.getInstance(SendFtueAnalyticsUseCase.class);
  }
}
