/*
 * Builds the versioned game-played datatype for Toothpick by taking the version 1 codec from the
 * root scope and passing it to the constructor. The type is flagged as a root-scoped singleton.
 */
package com.quamelio.peak.app.rpc.auditchange.datatype;

import toothpick.Factory;
import toothpick.Scope;

public final class SHRGamePlayedACV2Datatype__Factory implements Factory<SHRGamePlayedACV2Datatype> {
  @Override @SuppressWarnings("unchecked")
  public SHRGamePlayedACV2Datatype createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // This runs the codec's own factory if needed. The codec's field points back to this type only
    // through a lazy handle, which lets this construction finish without recursion.
    SHRGamePlayedACV2DatatypeV1 shrGamePlayedACV2DatatypeV1 = targetScope.getInstance(SHRGamePlayedACV2DatatypeV1.class);
    return new SHRGamePlayedACV2Datatype(shrGamePlayedACV2DatatypeV1);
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
