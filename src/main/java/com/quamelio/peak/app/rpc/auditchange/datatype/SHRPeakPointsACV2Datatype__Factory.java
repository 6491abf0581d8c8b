/*
 * Builds the versioned datatype for timestamped peak points changes around the root-scope codec
 * instance, and marks it as a root-scoped singleton.
 */
package com.quamelio.peak.app.rpc.auditchange.datatype;

import toothpick.Factory;
import toothpick.Scope;

public final class SHRPeakPointsACV2Datatype__Factory implements Factory<SHRPeakPointsACV2Datatype> {
  @Override @SuppressWarnings("unchecked")
  public SHRPeakPointsACV2Datatype createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The codec refers back to this type only lazily, so obtaining it here does not recurse.
    SHRPeakPointsACV2DatatypeV1 shrPeakPointsACV2DatatypeV1 = targetScope.getInstance(SHRPeakPointsACV2DatatypeV1.class);
    return new SHRPeakPointsACV2Datatype(shrPeakPointsACV2DatatypeV1);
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
