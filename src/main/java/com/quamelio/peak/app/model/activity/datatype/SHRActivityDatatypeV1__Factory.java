/*
 * Lets Toothpick build an SHRActivityDatatypeV1 by fetching a CollectionDayTargetAchievedDataType
 * from the requesting scope. Because it sits in the same package, it can call the package-private
 * constructor.
 */
package com.quamelio.peak.app.model.activity.datatype;

import toothpick.Factory;
import toothpick.Scope;

public final class SHRActivityDatatypeV1__Factory implements Factory<SHRActivityDatatypeV1> {
  @Override
  public SHRActivityDatatypeV1 createInstance(Scope scope) {
    CollectionDayTargetAchievedDataType dayTargetDatatype = (CollectionDayTargetAchievedDataType) getTargetScope(scope).getInstance(CollectionDayTargetAchievedDataType.class);
    return new SHRActivityDatatypeV1(dayTargetDatatype);
  }

  /**
   * Every flag returns false, so the codec is treated as unscoped, not a singleton and not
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
