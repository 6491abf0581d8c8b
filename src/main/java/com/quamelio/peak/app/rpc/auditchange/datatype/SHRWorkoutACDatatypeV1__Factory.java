/*
 * Creates the workout codec for Toothpick. It instantiates the codec, injects its lazy field from
 * the root scope, and reports it as a scoped singleton, matching the @Singleton annotation.
 */
package com.quamelio.peak.app.rpc.auditchange.datatype;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class SHRWorkoutACDatatypeV1__Factory implements Factory<SHRWorkoutACDatatypeV1> {
  private MemberInjector<SHRWorkoutACDatatypeV1> memberInjector = new SHRWorkoutACDatatypeV1__MemberInjector();

  @Override @SuppressWarnings("unchecked")
  public SHRWorkoutACDatatypeV1 createInstance(Scope scope) {
    // The root scope is used so the lazy dependency resolves at root level.
    Scope targetScope = getTargetScope(scope);
    SHRWorkoutACDatatypeV1 shrWorkoutACDatatypeV1 = new SHRWorkoutACDatatypeV1();
    memberInjector.inject(shrWorkoutACDatatypeV1, targetScope);
    return shrWorkoutACDatatypeV1;
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope.getRootScope();
  }

  @Override public boolean hasScopeAnnotation() {
    return true;
  }

  @Override public boolean hasSingletonAnnotation() {
    return true;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }
}
