/*
 * Assigns the codec a lazy handle to its versioned datatype; the handle is not resolved until its
 * first use.
 */
package com.quamelio.peak.app.rpc.auditchange.datatype;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class SHRPeakPointsACV2DatatypeV1__MemberInjector implements MemberInjector<SHRPeakPointsACV2DatatypeV1> {
  @Override
  public void inject(SHRPeakPointsACV2DatatypeV1 target, Scope scope) {
    target.acDatatype = scope.getLazy(SHRPeakPointsACV2Datatype.class);
  }
}
