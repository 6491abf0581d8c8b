/*
 * Injects a SHRUserDatatypeV2 in two steps: it first hands the target to the V1 injector, then
 * assigns sessionDatatype from the same scope.
 */
package com.quamelio.peak.app.model.user.datatype;

import toothpick.MemberInjector;
import toothpick.Scope;

/**
 * Member injector for {@link SHRUserDatatypeV2}
 */
public final class SHRUserDatatypeV2__MemberInjector implements MemberInjector<SHRUserDatatypeV2> {
  public MemberInjector superMemberInjector = new com.quamelio.peak.app.model.user.datatype.SHRUserDatatypeV1__MemberInjector();

  @Override public void inject(SHRUserDatatypeV2 target, Scope scope) {
    // The V1 injector runs first, on the same target and scope, so its assignments are made before
    // this class's own.
    this.superMemberInjector.inject(target, scope);
    target.sessionDatatype = scope.getInstance(com.quamelio.peak.app.model.user.datatype.SHRSessionDatatype.class);
  }
}
