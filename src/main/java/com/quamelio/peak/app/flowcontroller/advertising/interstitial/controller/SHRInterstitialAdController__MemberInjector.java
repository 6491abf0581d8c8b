/*
 * Fills two fields of a SHRInterstitialAdController from a Toothpick scope, resolving the ad
 * controller immediately.
 */
package com.quamelio.peak.app.flowcontroller.advertising.interstitial.controller;

import com.quamelio.peak.app.model.advertising.controller.SHRAdController;
import com.quamelio.peak.app.rpc.SHRSessionManager;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class SHRInterstitialAdController__MemberInjector implements MemberInjector<SHRInterstitialAdController> {
  @Override
  public void inject(SHRInterstitialAdController target, Scope scope) {
    target.adController = scope.getInstance(SHRAdController.class);
    // getLazy returns a Lazy wrapper, so the session manager is fetched from the scope only when
    // the target first calls get on it.
    target.sessionManager = scope.getLazy(SHRSessionManager.class);
  }
}
