/*
 * Toothpick factory for SHRFamilyUserDatatype. It resolves SHRFamilyUserDatatypeV1 from the root
 * scope and passes it to the constructor, which registers it as version 1.
 */
package com.quamelio.peak.app.model.family.datatype;

import toothpick.Factory;
import toothpick.Scope;

public final class SHRFamilyUserDatatype__Factory implements Factory<SHRFamilyUserDatatype> {
  @Override public SHRFamilyUserDatatype createInstance(Scope scope) {
    // Because the V1 is a root singleton, this wrapper and any other object asking for
    // SHRFamilyUserDatatypeV1 get the same instance.
    com.quamelio.peak.app.model.family.datatype.SHRFamilyUserDatatypeV1 datatypeV1 = (com.quamelio.peak.app.model.family.datatype.SHRFamilyUserDatatypeV1)getTargetScope(scope).getInstance(com.quamelio.peak.app.model.family.datatype.SHRFamilyUserDatatypeV1.class);
    com.quamelio.peak.app.model.family.datatype.SHRFamilyUserDatatype r = new com.quamelio.peak.app.model.family.datatype.SHRFamilyUserDatatype(datatypeV1);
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
