/*
 * Tells the Toothpick injector how to build the rule engine. It is created with its no-argument
 * constructor and bound in the root scope as a singleton, so every scope under that root receives
 * the same instance and the same rule list.
 */
package com.quamelio.peak.game.core.model.game.availability;

import toothpick.Factory;
import toothpick.Scope;

public final class SHRGameAvailabilityRuleEngine__Factory implements Factory<SHRGameAvailabilityRuleEngine> {
  @Override
  public Scope getTargetScope(Scope scope) {
    // Placing it in the root scope matches the @Singleton annotation on the engine.
    return scope.getRootScope();
  }

  @Override
  public SHRGameAvailabilityRuleEngine createInstance(Scope scope) {
    return new SHRGameAvailabilityRuleEngine();
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return true;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return true;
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
}
