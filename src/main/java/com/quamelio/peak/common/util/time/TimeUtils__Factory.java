/*
 * Toothpick factory for TimeUtils that fetches its ClockRepository from the root scope and passes
 * it to the constructor.
 */
package com.quamelio.peak.common.util.time;

import toothpick.Factory;
import toothpick.Scope;

public final class TimeUtils__Factory implements Factory<TimeUtils> {
  @Override public TimeUtils createInstance(Scope scope) {
    ClockRepository instance = getTargetScope(scope).getInstance(ClockRepository.class);
    return new TimeUtils(instance);
  }

  /**
   * The root scope together with the true scope and singleton flags keeps one TimeUtils for the
   * whole app, and each construction resets TimeUtils' static clock repository and forwarded
   * offset.
   */
  @Override public Scope getTargetScope(Scope scope) {
    return scope.getRootScope();
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return true;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasSingletonAnnotation() {
    return true;
  }
}
