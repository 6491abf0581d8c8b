/*
 * Supplies SHRAuthenticationRequestManager to Toothpick from the root scope through its empty
 * constructor, with no member injection. The flags report singleton and scope annotations as
 * present and releasable ones as absent.
 */
package com.quamelio.peak.app.rpc.authentication;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Factory for {@link SHRAuthenticationRequestManager}.
 */
public final class SHRAuthenticationRequestManager__Factory implements Factory<SHRAuthenticationRequestManager> {

  @Override public Scope getTargetScope(Scope currentScope) {
    return currentScope.getRootScope();
  }

  @Override public SHRAuthenticationRequestManager createInstance(Scope scope) {
    // The scope argument goes unused because the class declares no injected fields.
    SHRAuthenticationRequestManager sHRAuthenticationRequestManager = new SHRAuthenticationRequestManager();
    return sHRAuthenticationRequestManager;
  }

  @Override public boolean hasSingletonAnnotation() {
    return true;
  }

  @Override public boolean hasScopeAnnotation() {
    return true;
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
