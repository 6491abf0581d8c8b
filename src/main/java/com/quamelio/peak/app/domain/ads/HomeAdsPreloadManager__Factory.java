/*
 * Builds a HomeAdsPreloadManager for Toothpick. It resolves the general ad controller and the
 * interstitial ad controller from the root scope and passes them to the constructor in that order.
 * The flag methods report the class as scoped and singleton, so the injector keeps a single shared
 * instance in the root scope.
 */
package com.quamelio.peak.app.domain.ads;

import com.quamelio.peak.app.flowcontroller.advertising.interstitial.controller.SHRInterstitialAdController;
import com.quamelio.peak.app.model.advertising.controller.SHRAdController;

import toothpick.Factory;
import toothpick.Scope;

public final class HomeAdsPreloadManager__Factory implements Factory<HomeAdsPreloadManager> {
  @Override
  public HomeAdsPreloadManager createInstance(Scope scope) {
    // getTargetScope returns the root scope, so both dependencies come from the root, whatever
    // scope the request arrived on.
    Scope targetScope = getTargetScope(scope);
    SHRAdController parentImpl;
    SHRInterstitialAdController parentImpl_;
    parentImpl = targetScope.getInstance(SHRAdController.class);
    parentImpl_ = targetScope.getInstance(SHRInterstitialAdController.class);
    HomeAdsPreloadManager homeAdsPreloadManager = new HomeAdsPreloadManager(parentImpl, parentImpl_);
    return homeAdsPreloadManager;
  }
  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }
  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
  @Override
  public boolean hasSingletonAnnotation() {
    // Returning true here tells Toothpick to reuse one instance rather than call createInstance on
    // every request.
    return true;
  }
  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }
  @Override
  public boolean hasScopeAnnotation() {
    return true;
  }
  @Override
  public Scope getTargetScope(Scope scope) {
    // Ties the instance to the top of the scope tree, so child scopes share the same manager.
    return scope.getRootScope();
  }
}
