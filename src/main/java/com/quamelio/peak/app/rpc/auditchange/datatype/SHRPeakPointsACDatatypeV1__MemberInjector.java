/*
 * Gives the peak points codec a lazy handle to its versioned datatype, which is resolved from this
 * scope on first use.
 */
package com.quamelio.peak.app.rpc.auditchange.datatype;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class SHRPeakPointsACDatatypeV1__MemberInjector implements MemberInjector<SHRPeakPointsACDatatypeV1> {
  @Override
  public void inject(SHRPeakPointsACDatatypeV1 target, Scope scope) {
    target.acDatatype = scope.getLazy(SHRPeakPointsACDatatype.class);
  }
}
