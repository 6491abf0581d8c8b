/*
 * Builds the root-scope SHRWorkoutACV2Datatype singleton by passing the SHRWorkoutACV2DatatypeV1
 * instance to its constructor as the current version.
 */
package com.quamelio.peak.app.rpc.auditchange.datatype;

import toothpick.Factory;
import toothpick.Scope;

public final class SHRWorkoutACV2Datatype__Factory implements Factory<com.quamelio.peak.app.rpc.auditchange.datatype.SHRWorkoutACV2Datatype> {
  @Override
  public com.quamelio.peak.app.rpc.auditchange.datatype.SHRWorkoutACV2Datatype createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // V1 takes SHRWorkoutACV2Datatype only through a Lazy handle, so resolving V1 here does not
    // loop back into this factory.
    com.quamelio.peak.app.rpc.auditchange.datatype.SHRWorkoutACV2DatatypeV1 currentVersion = targetScope.getInstance(com.quamelio.peak.app.rpc.auditchange.datatype.SHRWorkoutACV2DatatypeV1.class);
    com.quamelio.peak.app.rpc.auditchange.datatype.SHRWorkoutACV2Datatype instance = new com.quamelio.peak.app.rpc.auditchange.datatype.SHRWorkoutACV2Datatype(currentVersion);
    return instance;
  }
  @Override
  public boolean hasScopeAnnotation() {
    return true;
  }
  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }
  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
  @Override
  public Scope getTargetScope(Scope scope) {
    // This is the root scope, where both singletons are kept.
    return scope.getRootScope();
  }
  @Override
  public boolean hasSingletonAnnotation() {
    return true;
  }
  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }
}
