/*
 * Sets the lazy CBSessionACV2Datatype field of CBSessionACV2DatatypeV1 from the given scope, so
 * that datatype is not created until its first get().
 */
package com.quamelio.peak.app.rpc.auditchange.datatype;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class CBSessionACV2DatatypeV1__MemberInjector
  implements MemberInjector<CBSessionACV2DatatypeV1>
{
  public void inject(CBSessionACV2DatatypeV1 target, Scope scope)
  {
    target.acDatatype = scope.getLazy(CBSessionACV2Datatype.class);
  }
}
