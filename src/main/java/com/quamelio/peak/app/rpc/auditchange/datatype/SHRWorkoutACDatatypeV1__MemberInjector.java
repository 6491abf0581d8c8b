/*
 * Gives the workout codec a lazy handle to its versioned datatype, which is resolved on first use.
 */
package com.quamelio.peak.app.rpc.auditchange.datatype;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class SHRWorkoutACDatatypeV1__MemberInjector implements MemberInjector<SHRWorkoutACDatatypeV1> {
  @Override
  public void inject(SHRWorkoutACDatatypeV1 target, Scope scope) {
    target.acDatatype = scope.getLazy(SHRWorkoutACDatatype.class);
  }
}
