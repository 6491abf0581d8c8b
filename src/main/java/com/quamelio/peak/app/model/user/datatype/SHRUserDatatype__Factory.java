/*
 * Builds SHRUserDatatype by fetching the four versioned user serializers, V1 through V4, from the
 * root scope and passing them in version order. The flags make it a root-scoped singleton.
 */
package com.quamelio.peak.app.model.user.datatype;

import toothpick.Factory;
import toothpick.Scope;

public final class SHRUserDatatype__Factory implements Factory<SHRUserDatatype> {

  @Override
  public SHRUserDatatype createInstance(Scope scope) {
    scope = getTargetScope(scope);
    // Each version is itself resolved through Toothpick. Because V3 and V4 are root-scoped
    // singletons, this object shares those exact instances with any other injection point.
    SHRUserDatatypeV1 datatypeV1 = scope.getInstance(SHRUserDatatypeV1.class);
    SHRUserDatatypeV2 datatypeV2 = scope.getInstance(SHRUserDatatypeV2.class);
    SHRUserDatatypeV3 datatypeV3 = scope.getInstance(SHRUserDatatypeV3.class);
    SHRUserDatatypeV4 datatypeV4 = scope.getInstance(SHRUserDatatypeV4.class);
    return new SHRUserDatatype(datatypeV1, datatypeV2, datatypeV3, datatypeV4);
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope.getRootScope();
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasSingletonAnnotation() {
    return true;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return true;
  }
}
