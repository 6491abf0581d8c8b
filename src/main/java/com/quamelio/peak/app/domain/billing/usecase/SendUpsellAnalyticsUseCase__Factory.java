/*
 * Supplies SendUpsellAnalyticsUseCase to the Toothpick injector by calling its no-argument
 * constructor, with no dependencies taken from the scope.
 */
package com.quamelio.peak.app.domain.billing.usecase;

import toothpick.Factory;
import toothpick.Scope;

public final class SendUpsellAnalyticsUseCase__Factory implements Factory<SendUpsellAnalyticsUseCase> {
  @Override
  public SendUpsellAnalyticsUseCase createInstance(Scope scope) {
    return new SendUpsellAnalyticsUseCase();
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    // All five flags are false, so the injector neither caches this use case nor ties it to a
    // scope.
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
