/*
 * Toothpick factory for the versioned PPI-collection datatype, creating it from the V1 collection
 * datatype and declaring it a non-releasable singleton of the root scope.
 */
package com.quamelio.peak.app.model.dailydata.ppi.datatype;

import toothpick.Factory;
import toothpick.Scope;

public final class SHRCollectionsPPIDatatype__Factory implements Factory<SHRCollectionsPPIDatatype> {
  @Override
  public SHRCollectionsPPIDatatype createInstance(Scope scope) {
    // If no V1 instance exists yet in the root scope, Toothpick builds one through that class's
    // own factory at this point.
    SHRCollectionsPPIDatatypeV1 collectionPPIDatatype = getTargetScope(scope).getInstance(SHRCollectionsPPIDatatypeV1.class);
    return new SHRCollectionsPPIDatatype(collectionPPIDatatype);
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
