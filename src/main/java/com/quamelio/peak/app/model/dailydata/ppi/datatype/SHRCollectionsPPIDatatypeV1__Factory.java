/*
 * Toothpick factory for the V1 PPI-collection datatype, building it from the single-record PPI
 * datatype and declaring it a non-releasable singleton of the root scope.
 */
package com.quamelio.peak.app.model.dailydata.ppi.datatype;

import toothpick.Factory;
import toothpick.Scope;

public final class SHRCollectionsPPIDatatypeV1__Factory implements Factory<SHRCollectionsPPIDatatypeV1> {
  @Override
  public SHRCollectionsPPIDatatypeV1 createInstance(Scope scope) {
    // The record datatype is also resolved in the root scope, which is where this singleton lives.
    SHRPPIDatatypeV1 ppiDatatype = getTargetScope(scope).getInstance(SHRPPIDatatypeV1.class);
    return new SHRCollectionsPPIDatatypeV1(ppiDatatype);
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
