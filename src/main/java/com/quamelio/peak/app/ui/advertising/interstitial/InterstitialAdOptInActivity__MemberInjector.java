/*
 * Injects an InterstitialAdOptInActivity from a Toothpick scope. The SHRBaseActivity injector runs
 * first for the inherited fields. Then the interstitial ad controller, category factory,
 * statistics controller and billing controller are each looked up by class in the same scope.
 */
package com.quamelio.peak.app.ui.advertising.interstitial;

import com.quamelio.peak.app.flowcontroller.advertising.interstitial.controller.SHRInterstitialAdController;
import com.quamelio.peak.app.flowcontroller.billing.SHRBillingController;
import com.quamelio.peak.app.flowcontroller.statistics.SHRStatisticsController;
import com.quamelio.peak.app.ui.general.activity.SHRBaseActivity;
import com.quamelio.peak.app.ui.general.activity.SHRBaseActivity__MemberInjector;
import com.quamelio.peak.common.games.model.category.SHRCategoryFactory;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class InterstitialAdOptInActivity__MemberInjector implements MemberInjector<InterstitialAdOptInActivity> {
  private MemberInjector<SHRBaseActivity> superMemberInjector =
      new SHRBaseActivity__MemberInjector();

  @Override
  public void inject(InterstitialAdOptInActivity target, Scope scope) {
    // Passing the same scope to the base injector means inherited and own dependencies are
    // resolved from one place.
    this.superMemberInjector.inject(target, scope);
    target.interstitialAdController = scope.getInstance(SHRInterstitialAdController.class);
    target.categoryFactory = scope.getInstance(SHRCategoryFactory.class);
    target.statisticsController = scope.getInstance(SHRStatisticsController.class);
    target.billingController = scope.getInstance(SHRBillingController.class);
  }
}
