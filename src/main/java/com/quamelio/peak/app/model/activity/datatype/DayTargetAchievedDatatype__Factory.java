/*
 * Lets Toothpick build a DayTargetAchievedDatatype with its no-argument constructor, ignoring the
 * scope because it needs no dependencies. The instance is then supplied to
 * CollectionDayTargetAchievedDataType.
 */
package com.quamelio.peak.app.model.activity.datatype;

import toothpick.Factory;
import toothpick.Scope;

public final class DayTargetAchievedDatatype__Factory implements Factory<DayTargetAchievedDatatype> {
  @Override
  public DayTargetAchievedDatatype createInstance(Scope scope) {
    return new DayTargetAchievedDatatype();
  }

  /**
   * All flags are false, so there is no scope, singleton or releasable handling.
   */
  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return  scope;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }
}
