/*
 * Creates the version 1 codec for timestamped peak points changes in Toothpick. It builds the
 * codec, injects its lazy field from the root scope, and reports a scoped singleton, matching
 * @Singleton.
 */
package com.quamelio.peak.app.rpc.auditchange.datatype;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class SHRPeakPointsACV2DatatypeV1__Factory implements Factory<SHRPeakPointsACV2DatatypeV1> {
  private MemberInjector<SHRPeakPointsACV2DatatypeV1> memberInjector = new SHRPeakPointsACV2DatatypeV1__MemberInjector();

  @Override @SuppressWarnings("unchecked")
  public SHRPeakPointsACV2DatatypeV1 createInstance(Scope scope) {
    // Injection always targets the root scope, whichever child scope made the request.
    Scope targetScope = getTargetScope(scope);
    SHRPeakPointsACV2DatatypeV1 shrPeakPointsACV2DatatypeV1 = new SHRPeakPointsACV2DatatypeV1();
    memberInjector.inject(shrPeakPointsACV2DatatypeV1, targetScope);
    return shrPeakPointsACV2DatatypeV1;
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
