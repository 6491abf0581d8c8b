/*
 * Injects an InterstitialAdHelperActivity from a Toothpick scope, handing the inherited
 * SHRBaseActivity fields to that class's injector before it sets the interstitial ad controller
 * and the analytics flow id generator.
 */
package com.quamelio.peak.app.ui.advertising.interstitial;

import com.quamelio.peak.app.domain.analytics.generator.AnalyticsFlowIdGenerator;
import com.quamelio.peak.app.flowcontroller.advertising.interstitial.controller.SHRInterstitialAdController;
import com.quamelio.peak.app.ui.general.activity.SHRBaseActivity;
import com.quamelio.peak.app.ui.general.activity.SHRBaseActivity__MemberInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class InterstitialAdHelperActivity__MemberInjector implements MemberInjector<InterstitialAdHelperActivity> {
  private MemberInjector<SHRBaseActivity> superMemberInjector =
      new SHRBaseActivity__MemberInjector();

  @Override
  public void inject(InterstitialAdHelperActivity target, Scope scope) {
    // Base fields are filled before subclass fields, following the order of the class hierarchy.
    this.superMemberInjector.inject(target, scope);
    target.interstitialAdController = scope.getInstance(SHRInterstitialAdController.class);
    target.analyticsFlowIdGenerator = scope.getInstance(AnalyticsFlowIdGenerator.class);
  }
}
