/*
 * Fills the advGameService, billingController and analyticsService fields of an already built
 * SHRAdvGameController from the given scope. It assigns the fields directly, so they must stay
 * non-private.
 */
package com.quamelio.peak.app.flowcontroller;

import com.quamelio.peak.app.flowcontroller.billing.SHRBillingController;
import com.quamelio.peak.app.model.game.IAdvGameService;
import com.quamelio.peak.domain.analytics.service.IAnalyticsService;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class SHRAdvGameController__MemberInjector implements MemberInjector<SHRAdvGameController> {
  @Override
  public void inject(SHRAdvGameController target, Scope scope) {
    target.advGameService = scope.getInstance(IAdvGameService.class);
    target.billingController = scope.getInstance(SHRBillingController.class);
    target.analyticsService = scope.getInstance(IAnalyticsService.class);
  }
}
