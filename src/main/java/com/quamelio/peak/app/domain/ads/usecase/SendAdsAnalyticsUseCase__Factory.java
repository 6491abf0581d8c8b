/*
 * Tells the Toothpick injector how to build a SendAdsAnalyticsUseCase: a plain no-argument
 * constructor call that reads nothing from the scope it is given. All scope, singleton and
 * releasable flags are false, so the injector keeps no cached copy.
 */
package com.quamelio.peak.app.domain.ads.usecase;

import toothpick.Factory;
import toothpick.Scope;

public final class SendAdsAnalyticsUseCase__Factory implements Factory<SendAdsAnalyticsUseCase> {
  @Override
  public SendAdsAnalyticsUseCase createInstance(Scope scope) {
    return new SendAdsAnalyticsUseCase();
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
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
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }
}
