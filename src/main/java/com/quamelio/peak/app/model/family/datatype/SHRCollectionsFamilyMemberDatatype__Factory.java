/*
 * Toothpick factory for SHRCollectionsFamilyMemberDatatype, a root-scoped singleton built from the
 * SHRCollectionsFamilyMemberDatatypeV1 instance. It sits between SHRFamilyMembersDatatypeV1, whose
 * member injector asks for this type, and the V1 collection datatype it resolves here.
 */
package com.quamelio.peak.app.model.family.datatype;

import toothpick.Factory;
import toothpick.Scope;

public final class SHRCollectionsFamilyMemberDatatype__Factory implements Factory<SHRCollectionsFamilyMemberDatatype> {
  @Override public SHRCollectionsFamilyMemberDatatype createInstance(Scope scope) {
    // The V1 comes from the root scope, where it is a singleton, so this object and any other
    // holder of the V1 share one instance.
    com.quamelio.peak.app.model.family.datatype.SHRCollectionsFamilyMemberDatatypeV1 defaultVersion = (com.quamelio.peak.app.model.family.datatype.SHRCollectionsFamilyMemberDatatypeV1)getTargetScope(scope).getInstance(com.quamelio.peak.app.model.family.datatype.SHRCollectionsFamilyMemberDatatypeV1.class);
    com.quamelio.peak.app.model.family.datatype.SHRCollectionsFamilyMemberDatatype r = new com.quamelio.peak.app.model.family.datatype.SHRCollectionsFamilyMemberDatatype(defaultVersion);
    return r;
  }
  @Override public Scope getTargetScope(Scope scope) {
    return scope.getRootScope();
  }
  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }
  @Override public boolean hasReleasableAnnotation() {
    return false;
  }
  @Override public boolean hasScopeAnnotation() {
    return true;
  }
  @Override public boolean hasSingletonAnnotation() {
    return true;
  }
}
