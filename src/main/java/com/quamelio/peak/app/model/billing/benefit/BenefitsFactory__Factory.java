package com.quamelio.peak.app.model.billing.benefit;

import com.quamelio.peak.app.model.game.IGameService;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Toothpick factory for BenefitsFactory that resolves its one IGameService dependency from the
 * caller's scope before constructing it. With no scope or singleton flag set, every createInstance
 * call produces a new BenefitsFactory.
 */
public final class BenefitsFactory__Factory implements Factory<BenefitsFactory> {
  @Override
  public BenefitsFactory createInstance(Scope scope) {
    // The lookup goes through getTargetScope, which returns the given scope itself, so
    // IGameService must be reachable from there.
    IGameService iGameService = getTargetScope(scope).getInstance(IGameService.class);
    return new BenefitsFactory(iGameService);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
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
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }
}
