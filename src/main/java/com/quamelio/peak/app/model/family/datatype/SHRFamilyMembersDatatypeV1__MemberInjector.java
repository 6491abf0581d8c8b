/*
 * Assigns SHRFamilyMembersDatatypeV1's familyMembersDatatype field the
 * SHRCollectionsFamilyMemberDatatype taken from the given scope, which the factory passes as the
 * root scope.
 */
package com.quamelio.peak.app.model.family.datatype;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class SHRFamilyMembersDatatypeV1__MemberInjector implements MemberInjector<SHRFamilyMembersDatatypeV1> {
  @Override public void inject(SHRFamilyMembersDatatypeV1 target, Scope scope) {
    target.familyMembersDatatype = (com.quamelio.peak.app.model.family.datatype.SHRCollectionsFamilyMemberDatatype)scope.getInstance(com.quamelio.peak.app.model.family.datatype.SHRCollectionsFamilyMemberDatatype.class);
  }
}
