/*
 * Sets the lazy SHRGamePlayedACDatatype field of SHRGamePlayedACDatatypeV1 from the given scope,
 * putting off creating that datatype until its first get().
 */
package com.quamelio.peak.app.rpc.auditchange.datatype;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class SHRGamePlayedACDatatypeV1__MemberInjector
  implements MemberInjector<SHRGamePlayedACDatatypeV1>
{
  public void inject(SHRGamePlayedACDatatypeV1 target, Scope scope)
  {
    target.acDatatype = scope.getLazy(SHRGamePlayedACDatatype.class);
  }
}
