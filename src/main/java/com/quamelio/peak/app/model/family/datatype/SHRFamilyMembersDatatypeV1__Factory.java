/*
 * Toothpick factory for SHRFamilyMembersDatatypeV1 that uses field injection. It creates the
 * object with its no-argument constructor, then has the member injector fill its fields from the
 * root scope.
 */
package com.quamelio.peak.app.model.family.datatype;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class SHRFamilyMembersDatatypeV1__Factory implements Factory<SHRFamilyMembersDatatypeV1> {
  /**
   * One MemberInjector is held per factory and reused for every instance the factory creates.
   */
  private MemberInjector<SHRFamilyMembersDatatypeV1> memberInjector = new SHRFamilyMembersDatatypeV1__MemberInjector();

  @Override public SHRFamilyMembersDatatypeV1 createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    SHRFamilyMembersDatatypeV1 shrFamilyMembersDatatypeV1 = new SHRFamilyMembersDatatypeV1();
    // Injection runs after construction, so nothing in the constructor can rely on the value this
    // injector assigns to familyMembersDatatype.
    memberInjector.inject(shrFamilyMembersDatatypeV1, targetScope);
    return shrFamilyMembersDatatypeV1;
  }
  @Override public Scope getTargetScope(Scope scope) {
    return scope.getRootScope();
  }
  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }
  @Override public boolean hasReleasableAnnotation() {
    return false;
  }
  @Override public boolean hasScopeAnnotation() {
    return true;
  }
  @Override public boolean hasSingletonAnnotation() {
    return true;
  }
}
