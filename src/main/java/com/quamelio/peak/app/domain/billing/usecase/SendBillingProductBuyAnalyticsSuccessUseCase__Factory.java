/*
 * Lets the Toothpick injector build a SendBillingProductBuyAnalyticsSuccessUseCase by calling its
 * no-argument constructor. Nothing is looked up in the scope, and every annotation flag is false,
 * so no instance is cached or tied to a particular scope.
 */
package com.quamelio.peak.app.domain.billing.usecase;

import toothpick.Factory;
import toothpick.Scope;

public final class SendBillingProductBuyAnalyticsSuccessUseCase__Factory implements Factory<SendBillingProductBuyAnalyticsSuccessUseCase> {
  @Override
  public SendBillingProductBuyAnalyticsSuccessUseCase createInstance(Scope scope) {
    return new SendBillingProductBuyAnalyticsSuccessUseCase();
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
