/*
 * Toothpick factory for the V1 points-collection datatype: it builds the instance with its record
 * datatype and tells Toothpick the class is a non-releasable singleton bound to the root scope.
 */
package com.quamelio.peak.app.model.dailydata.points.datatype;

import toothpick.Factory;
import toothpick.Scope;

public final class SHRCollectionsPointsDatatypeV1__Factory implements Factory<SHRCollectionsPointsDatatypeV1> {
  @Override
  public SHRCollectionsPointsDatatypeV1 createInstance(Scope scope) {
    // The dependency also comes from the root scope, so the same record datatype instance is
    // reused each time.
    SHRPointsDatatypeV1 arrayDatatype = getTargetScope(scope).getInstance(SHRPointsDatatypeV1.class);
    return new SHRCollectionsPointsDatatypeV1(arrayDatatype);
  }


  @Override
  public Scope getTargetScope(Scope scope) {
    return scope.getRootScope();
  }


  @Override
  public boolean hasScopeAnnotation() {
    return true;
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
  public boolean hasSingletonAnnotation() {
    return true;
  }


  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }


}
