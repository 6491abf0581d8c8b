/*
 * Fills the injected field of a SHRUserDatatypeV1 by asking the given Toothpick scope for its
 * SHRSessionDatatype instance and assigning it to sessionDatatype.
 */
package com.quamelio.peak.app.model.user.datatype;

import toothpick.MemberInjector;
import toothpick.Scope;

/**
 * Member injector for {@link SHRUserDatatypeV1}
 */
public final class SHRUserDatatypeV1__MemberInjector implements MemberInjector<SHRUserDatatypeV1> {
  @Override public void inject(SHRUserDatatypeV1 target, Scope scope) {
    target.sessionDatatype = scope.getInstance(com.quamelio.peak.app.model.user.datatype.SHRSessionDatatype.class);
  }
}
