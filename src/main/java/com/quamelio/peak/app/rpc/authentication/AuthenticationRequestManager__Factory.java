/*
 * Creates the root-scope AuthenticationRequestManager singleton with its no-argument constructor.
 * No member injector runs, so the instance receives nothing from any scope.
 */
package com.quamelio.peak.app.rpc.authentication;

import toothpick.Factory;
import toothpick.Scope;

public final class AuthenticationRequestManager__Factory implements Factory<com.quamelio.peak.app.rpc.authentication.AuthenticationRequestManager> {
  @Override
  public com.quamelio.peak.app.rpc.authentication.AuthenticationRequestManager createInstance(Scope scope) {
    // getTargetScope is not called here because nothing is resolved from a scope.
    com.quamelio.peak.app.rpc.authentication.AuthenticationRequestManager instance = new com.quamelio.peak.app.rpc.authentication.AuthenticationRequestManager();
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
    // The root scope holds the single shared instance that the scope and singleton flags describe.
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
