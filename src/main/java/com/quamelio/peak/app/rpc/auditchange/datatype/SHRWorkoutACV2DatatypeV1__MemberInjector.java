/*
 * Gives an SHRWorkoutACV2DatatypeV1 its datatype handle from a scope.
 */
package com.quamelio.peak.app.rpc.auditchange.datatype;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class SHRWorkoutACV2DatatypeV1__MemberInjector implements MemberInjector<com.quamelio.peak.app.rpc.auditchange.datatype.SHRWorkoutACV2DatatypeV1> {
  @Override
  public void inject(com.quamelio.peak.app.rpc.auditchange.datatype.SHRWorkoutACV2DatatypeV1 target, Scope scope) {
    // getLazy means SHRWorkoutACV2Datatype is not created while V1 itself is being built.
    target.acDatatype = scope.getLazy(com.quamelio.peak.app.rpc.auditchange.datatype.SHRWorkoutACV2Datatype.class);
  }
}
