/*
 * Toothpick factory for SHRFamilyUserDatatypeV1, the leaf of the family datatype chain. It has no
 * dependencies, so it simply calls the no-argument constructor, and the flags mark it as a
 * @Singleton kept in the root scope.
 */
package com.quamelio.peak.app.model.family.datatype;

import toothpick.Factory;
import toothpick.Scope;

public final class SHRFamilyUserDatatypeV1__Factory implements Factory<SHRFamilyUserDatatypeV1> {
  @Override public SHRFamilyUserDatatypeV1 createInstance(Scope scope) {
    return new SHRFamilyUserDatatypeV1();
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
