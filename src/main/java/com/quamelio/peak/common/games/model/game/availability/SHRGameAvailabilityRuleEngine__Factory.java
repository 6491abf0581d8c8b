/*
 * Toothpick factory for the availability rule engine, which takes no dependencies. Creation always
 * moves to the root scope, and the flags report a singleton scope annotation, so one engine and
 * its rule list are shared by every scope.
 */
package com.quamelio.peak.common.games.model.game.availability;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked") public final class SHRGameAvailabilityRuleEngine__Factory implements Factory<SHRGameAvailabilityRuleEngine> {
  @Override public SHRGameAvailabilityRuleEngine createInstance(Scope scope) {
    scope = getTargetScope(scope);
    SHRGameAvailabilityRuleEngine shrGameAvailabilityRuleEngine = null;
    // The engine starts with an empty rule list; rules are added by callers afterwards.
    shrGameAvailabilityRuleEngine = new SHRGameAvailabilityRuleEngine();
    return shrGameAvailabilityRuleEngine;
  }
  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return true;
  }

  @Override public boolean hasSingletonAnnotation() {
    return true;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope.getRootScope();
  }
}
