/*
 * Creates the version 1 game-played codec for Toothpick. It builds the object with its no-argument
 * constructor and then has the member injector fill the lazy field from the root scope. The flags
 * mark the type as a scoped singleton, matching its @Singleton annotation.
 */
package com.quamelio.peak.app.rpc.auditchange.datatype;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class SHRGamePlayedACV2DatatypeV1__Factory implements Factory<SHRGamePlayedACV2DatatypeV1> {
  private MemberInjector<SHRGamePlayedACV2DatatypeV1> memberInjector = new SHRGamePlayedACV2DatatypeV1__MemberInjector();

  @Override @SuppressWarnings("unchecked")
  public SHRGamePlayedACV2DatatypeV1 createInstance(Scope scope) {
    // The root scope is used whatever scope asked, so the lazy dependency always resolves from the
    // root.
    Scope targetScope = getTargetScope(scope);
    SHRGamePlayedACV2DatatypeV1 shrGamePlayedACV2DatatypeV1 = new SHRGamePlayedACV2DatatypeV1();
    memberInjector.inject(shrGamePlayedACV2DatatypeV1, targetScope);
    return shrGamePlayedACV2DatatypeV1;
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
