/*
 * Builds the root-scope SHRWorkoutACV2DatatypeV1 singleton: it calls the no-argument constructor,
 * then the member injector fills the object's injected field. The flags report a scoped singleton
 * that is not releasable and is not supplied through a provider.
 */
package com.quamelio.peak.app.rpc.auditchange.datatype;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class SHRWorkoutACV2DatatypeV1__Factory implements Factory<com.quamelio.peak.app.rpc.auditchange.datatype.SHRWorkoutACV2DatatypeV1> {
  private MemberInjector<com.quamelio.peak.app.rpc.auditchange.datatype.SHRWorkoutACV2DatatypeV1> memberInjector = new com.quamelio.peak.app.rpc.auditchange.datatype.SHRWorkoutACV2DatatypeV1__MemberInjector();
  @Override
  public com.quamelio.peak.app.rpc.auditchange.datatype.SHRWorkoutACV2DatatypeV1 createInstance(Scope scope) {
    // Injection resolves against the root scope, whichever scope made the request.
    Scope targetScope = getTargetScope(scope);
    com.quamelio.peak.app.rpc.auditchange.datatype.SHRWorkoutACV2DatatypeV1 instance = new com.quamelio.peak.app.rpc.auditchange.datatype.SHRWorkoutACV2DatatypeV1();
    memberInjector.inject(instance, targetScope);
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
    return scope.getRootScope();
  }
  @Override
  public boolean hasSingletonAnnotation() {
    // Together with hasScopeAnnotation returning true, this keeps one shared instance in the root
    // scope.
    return true;
  }
  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }
}
