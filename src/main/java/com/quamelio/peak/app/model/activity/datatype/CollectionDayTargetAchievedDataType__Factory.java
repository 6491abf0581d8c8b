/*
 * Lets Toothpick build a CollectionDayTargetAchievedDataType from a DayTargetAchievedDatatype that
 * it looks up in the requesting scope. The result is in turn fed to SHRActivityDatatypeV1 by that
 * class's factory.
 */
package com.quamelio.peak.app.model.activity.datatype;

import toothpick.Factory;
import toothpick.Scope;

public final class CollectionDayTargetAchievedDataType__Factory implements Factory<CollectionDayTargetAchievedDataType> {
  @Override
  public CollectionDayTargetAchievedDataType createInstance(Scope scope) {
    DayTargetAchievedDatatype dayTargetDatatype = (DayTargetAchievedDatatype) getTargetScope(scope).getInstance(DayTargetAchievedDatatype.class);
    return new CollectionDayTargetAchievedDataType(dayTargetDatatype);
  }

  /**
   * Returning false from each flag marks the type as unscoped and not a singleton, with nothing
   * releasable.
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
