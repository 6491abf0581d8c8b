/*
 * Fills the Ftue workout upsell fragment's fields. The base Ftue fragment's injector runs first
 * for the inherited fields, then this fragment's URL tag handler and analytics service are
 * resolved from the same scope.
 */
package com.quamelio.peak.app.ui.billing.ftue.view;

import com.quamelio.peak.app.ui.common.UrlTagHandler;
import com.quamelio.peak.app.ui.ftuev2.screens.BaseFtueFragment__MemberInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

import ui.AnalyticsService;

@SuppressWarnings("unchecked")
public final class FtueWorkoutUpsellFragment__MemberInjector implements MemberInjector<FtueWorkoutUpsellFragment> {
  private MemberInjector superMemberInjector = new BaseFtueFragment__MemberInjector();

  @Override
  public void inject(FtueWorkoutUpsellFragment target, Scope scope) {
    // The parent's fields are set before this fragment's own; without this call the inherited
    // dependencies would stay null.
    this.superMemberInjector.inject(target, scope);
    target.urlTagHandler = scope.getInstance(UrlTagHandler.class);
    target.analyticsService = scope.getInstance(AnalyticsService.class);
  }
}
