/*
 * Toothpick factory for the single PPI-record datatype, which has no dependencies, marking it as a
 * non-releasable singleton held in the root scope.
 */
package com.quamelio.peak.app.model.dailydata.ppi.datatype;

import toothpick.Factory;
import toothpick.Scope;

public final class SHRPPIDatatypeV1__Factory implements Factory<SHRPPIDatatypeV1> {
  @Override
  public SHRPPIDatatypeV1 createInstance(Scope scope) {
    return new SHRPPIDatatypeV1();
  }


  @Override
  public Scope getTargetScope(Scope scope) {
    // Binding to the root scope lets every child scope share one instance of this datatype, which
    // has no fields.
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
