/*
 * Builds SHRInterstitialAdController for the Toothpick injector. createInstance takes the root of
 * whatever scope it is given, pulls six constructor dependencies from that root, constructs the
 * controller, then hands it to a member injector for field injection. The annotation flags report
 * a scope annotation and a singleton annotation, and no releasable or provider annotations.
 */
package com.quamelio.peak.app.flowcontroller.advertising.interstitial.controller;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class SHRInterstitialAdController__Factory implements Factory<SHRInterstitialAdController> {
  /**
   * Created once per factory object and reused by every createInstance call on this factory.
   */
  private MemberInjector<SHRInterstitialAdController> memberInjector = new SHRInterstitialAdController__MemberInjector();

  @SuppressWarnings("unchecked")
  @Override
  public SHRInterstitialAdController createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    SHRInterstitialAdController interstitialAdController =
        new SHRInterstitialAdController(
            (android.content.Context) targetScope.getInstance(android.content.Context.class),
            (com.quamelio.peak.app.model.user.service.IUserService) targetScope.getInstance(com.quamelio.peak.app.model.user.service.IUserService.class),
            (com.quamelio.peak.app.domain.ads.usecase.SendAdsAnalyticsUseCase) targetScope.getInstance(com.quamelio.peak.app.domain.ads.usecase.SendAdsAnalyticsUseCase.class),
            (com.quamelio.peak.app.model.advertising.service.SHRAdConsentService) targetScope.getInstance(com.quamelio.peak.app.model.advertising.service.SHRAdConsentService.class),
            (com.quamelio.peak.app.analytics.FirebaseAnalyticsLogger) targetScope.getInstance(com.quamelio.peak.app.analytics.FirebaseAnalyticsLogger.class),
            (com.quamelio.peak.app.flowcontroller.rateus.RateUsBadMomentTracker) targetScope.getInstance(com.quamelio.peak.app.flowcontroller.rateus.RateUsBadMomentTracker.class)
        );
    // Runs after construction because it needs the finished object. It uses the same root scope,
    // so injected fields and constructor arguments come from one scope.
    memberInjector.inject(interstitialAdController, targetScope);
    return interstitialAdController;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // Always the root, so a request from any child scope still resolves the controller's
    // dependencies at the top of the scope tree.
    return scope.getRootScope();
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return true;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return true;
  }
}
