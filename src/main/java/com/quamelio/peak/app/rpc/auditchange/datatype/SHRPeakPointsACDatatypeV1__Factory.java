/*
 * Creates the version 1 peak points codec for Toothpick. It instantiates the codec, injects its
 * lazy field from the root scope, and reports it as a scoped singleton, matching the class
 * annotation.
 */
package com.quamelio.peak.app.rpc.auditchange.datatype;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class SHRPeakPointsACDatatypeV1__Factory implements Factory<SHRPeakPointsACDatatypeV1> {
  private MemberInjector<SHRPeakPointsACDatatypeV1> memberInjector = new SHRPeakPointsACDatatypeV1__MemberInjector();

  @Override @SuppressWarnings("unchecked")
  public SHRPeakPointsACDatatypeV1 createInstance(Scope scope) {
    // The root scope is used for injection, so the lazy handle resolves the single root-level
    // versioned datatype.
    Scope targetScope = getTargetScope(scope);
    SHRPeakPointsACDatatypeV1 shrPeakPointsACDatatypeV1 = new SHRPeakPointsACDatatypeV1();
    memberInjector.inject(shrPeakPointsACDatatypeV1, targetScope);
    return shrPeakPointsACDatatypeV1;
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
