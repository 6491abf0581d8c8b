/*
 * Supplies SendBillingProductBuyAnalyticsUseCase to the Toothpick injector through its no-argument
 * constructor.
 */
package com.quamelio.peak.app.domain.billing.usecase;

import toothpick.Factory;
import toothpick.Scope;

public final class SendBillingProductBuyAnalyticsUseCase__Factory implements Factory<SendBillingProductBuyAnalyticsUseCase> {
  @Override
  public SendBillingProductBuyAnalyticsUseCase createInstance(Scope scope) {
    return new SendBillingProductBuyAnalyticsUseCase();
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // Returning the caller's scope unchanged means the object is made wherever it is requested,
    // and with the singleton flags below set to false, no copy is kept there.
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
