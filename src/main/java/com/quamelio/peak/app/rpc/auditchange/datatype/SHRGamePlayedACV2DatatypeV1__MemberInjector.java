/*
 * Sets the codec's lazy field to a handle from the given scope, so the versioned datatype is only
 * fetched when get is first called.
 */
package com.quamelio.peak.app.rpc.auditchange.datatype;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class SHRGamePlayedACV2DatatypeV1__MemberInjector implements MemberInjector<SHRGamePlayedACV2DatatypeV1> {
  @Override
  public void inject(SHRGamePlayedACV2DatatypeV1 target, Scope scope) {
    target.acDatatype = scope.getLazy(SHRGamePlayedACV2Datatype.class);
  }
}
