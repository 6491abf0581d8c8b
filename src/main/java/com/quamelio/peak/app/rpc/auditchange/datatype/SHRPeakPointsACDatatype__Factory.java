/*
 * Builds the versioned peak points datatype for Toothpick from the root-scope instance of the
 * version 1 codec, and flags the result as a root-scoped singleton.
 */
package com.quamelio.peak.app.rpc.auditchange.datatype;

import toothpick.Factory;
import toothpick.Scope;

public final class SHRPeakPointsACDatatype__Factory implements Factory<SHRPeakPointsACDatatype> {
  @Override @SuppressWarnings("unchecked")
  public SHRPeakPointsACDatatype createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The codec refers back to this type only lazily, so fetching it here causes no recursive
    // construction.
    SHRPeakPointsACDatatypeV1 shrPeakPointsACDatatypeV1 = targetScope.getInstance(SHRPeakPointsACDatatypeV1.class);
    return new SHRPeakPointsACDatatype(shrPeakPointsACDatatypeV1);
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope.getRootScope();
  }

  @Override public boolean hasScopeAnnotation() {
    return true;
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

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }
}
