/*
 * Toothpick factory that builds SHRCollectionsFamilyMemberDatatypeV1 in the root scope. It
 * resolves the SHRFamilyUserDatatype dependency there, then calls the injected constructor with
 * it.
 */
package com.quamelio.peak.app.model.family.datatype;

import toothpick.Factory;
import toothpick.Scope;

public final class SHRCollectionsFamilyMemberDatatypeV1__Factory implements Factory<SHRCollectionsFamilyMemberDatatypeV1> {
  @Override public SHRCollectionsFamilyMemberDatatypeV1 createInstance(Scope scope) {
    // Resolved in the root scope, which is also where SHRFamilyUserDatatype's own factory keeps
    // its single instance.
    com.quamelio.peak.app.model.family.datatype.SHRFamilyUserDatatype target = (com.quamelio.peak.app.model.family.datatype.SHRFamilyUserDatatype)getTargetScope(scope).getInstance(com.quamelio.peak.app.model.family.datatype.SHRFamilyUserDatatype.class);
    com.quamelio.peak.app.model.family.datatype.SHRCollectionsFamilyMemberDatatypeV1 r = new com.quamelio.peak.app.model.family.datatype.SHRCollectionsFamilyMemberDatatypeV1(target);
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
