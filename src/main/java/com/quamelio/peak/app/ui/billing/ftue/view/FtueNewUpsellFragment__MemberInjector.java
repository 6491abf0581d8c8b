/*
 * Fills the Ftue upsell fragment's fields. The base Ftue fragment's injector runs first for the
 * inherited fields, then the URL tag handler and the analytics service are resolved from the same
 * scope.
 */
package com.quamelio.peak.app.ui.billing.ftue.view;

import com.quamelio.peak.app.ui.common.UrlTagHandler;
import com.quamelio.peak.app.ui.ftuev2.screens.BaseFtueFragment__MemberInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

import ui.AnalyticsService;

@SuppressWarnings("unchecked")
public final class FtueNewUpsellFragment__MemberInjector implements MemberInjector<FtueNewUpsellFragment> {
  private MemberInjector superMemberInjector = new BaseFtueFragment__MemberInjector();

  @Override
  public void inject(FtueNewUpsellFragment target, Scope scope) {
    // Calling the parent injector first sets the inherited fields; skipping it would leave them
    // null.
    this.superMemberInjector.inject(target, scope);
    target.urlTagHandler = scope.getInstance(UrlTagHandler.class);
    target.analyticsService = scope.getInstance(AnalyticsService.class);
  }
}
