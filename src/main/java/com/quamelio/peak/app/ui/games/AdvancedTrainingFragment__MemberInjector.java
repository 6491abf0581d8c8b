/*
 * Injects the five dependencies of AdvancedTrainingFragment from one Toothpick scope: the advanced
 * game service and controller, the billing controller, the advanced game factory and the analytics
 * service. The fields are assigned one after another with no superclass injection, so if a lookup
 * throws, the fields after it stay unset.
 */
package com.quamelio.peak.app.ui.games;

import com.quamelio.peak.app.flowcontroller.billing.SHRBillingController;
import com.quamelio.peak.app.model.game.IAdvGameService;
import com.quamelio.peak.common.games.model.game.SHRAdvGameFactory;
import com.quamelio.peak.common.games.view.game.IAdvGameController;
import com.quamelio.peak.domain.analytics.service.IAnalyticsService;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class AdvancedTrainingFragment__MemberInjector implements MemberInjector<AdvancedTrainingFragment> {
  @Override
  public void inject(AdvancedTrainingFragment target, Scope scope) {
    target.advGameService = scope.getInstance(IAdvGameService.class);
    target.advGameController = scope.getInstance(IAdvGameController.class);
    target.billingController = scope.getInstance(SHRBillingController.class);
    target.advGameFactory = scope.getInstance(SHRAdvGameFactory.class);
    target.analyticsService = scope.getInstance(IAnalyticsService.class);
  }
}
