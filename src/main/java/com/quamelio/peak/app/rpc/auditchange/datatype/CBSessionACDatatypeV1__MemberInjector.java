/*
 * Sets the lazy CBSessionACDatatype field of CBSessionACDatatypeV1 from the given scope, so that
 * datatype is only obtained on the first get().
 */
package com.quamelio.peak.app.rpc.auditchange.datatype;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class CBSessionACDatatypeV1__MemberInjector
  implements MemberInjector<CBSessionACDatatypeV1>
{
  public void inject(CBSessionACDatatypeV1 target, Scope scope)
  {
    target.acDatatype = scope.getLazy(CBSessionACDatatype.class);
  }
}
