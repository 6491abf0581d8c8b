/*
 * Toothpick factory for SHRFamilyMembersDatatype, a root-scoped singleton at the top of the family
 * datatype chain. Asking for it pulls in SHRFamilyMembersDatatypeV1, then
 * SHRCollectionsFamilyMemberDatatype, SHRCollectionsFamilyMemberDatatypeV1, SHRFamilyUserDatatype
 * and SHRFamilyUserDatatypeV1, each resolved from the root scope.
 */
package com.quamelio.peak.app.model.family.datatype;

import toothpick.Factory;
import toothpick.Scope;

public final class SHRFamilyMembersDatatype__Factory implements Factory<SHRFamilyMembersDatatype> {
  @Override public SHRFamilyMembersDatatype createInstance(Scope scope) {
    com.quamelio.peak.app.model.family.datatype.SHRFamilyMembersDatatypeV1 datatypeV1 = (com.quamelio.peak.app.model.family.datatype.SHRFamilyMembersDatatypeV1)getTargetScope(scope).getInstance(com.quamelio.peak.app.model.family.datatype.SHRFamilyMembersDatatypeV1.class);
    // This is constructor injection: the V1 instance is passed in, and the constructor registers
    // it as version 1.
    com.quamelio.peak.app.model.family.datatype.SHRFamilyMembersDatatype r = new com.quamelio.peak.app.model.family.datatype.SHRFamilyMembersDatatype(datatypeV1);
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
