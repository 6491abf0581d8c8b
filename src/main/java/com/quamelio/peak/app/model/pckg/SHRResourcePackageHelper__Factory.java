/*
 * Toothpick factory that builds SHRResourcePackageHelper through its no-argument constructor and
 * then fills its injected fields with SHRResourcePackageHelper__MemberInjector. getTargetScope
 * returns the root scope, so the instance and all its dependencies come from the root scope
 * whichever scope asked. The singleton flag is true, so one instance is kept there.
 */
package com.quamelio.peak.app.model.pckg;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

@SuppressWarnings({"unchecked", "varargs"})
public final class SHRResourcePackageHelper__Factory implements Factory<SHRResourcePackageHelper> {
  private MemberInjector<SHRResourcePackageHelper> memberInjector = new SHRResourcePackageHelper__MemberInjector();
  @Override public SHRResourcePackageHelper createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    SHRResourcePackageHelper target = new SHRResourcePackageHelper();
    // Field injection must follow construction because the helper receives all its dependencies
    // through fields.
    memberInjector.inject(target, targetScope);
    return target;
  }

  @Override public boolean hasSingletonAnnotation() {
    return true;
  }

  @Override public boolean hasScopeAnnotation() {
    return true;
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope.getRootScope();
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
