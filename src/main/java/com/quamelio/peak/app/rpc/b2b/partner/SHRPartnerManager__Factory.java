/*
 * Tells Toothpick how to build SHRPartnerManager: createInstance calls the no-argument
 * constructor, and the flag methods report a scoped singleton without releasable or
 * provides-singleton behaviour.
 */
package com.quamelio.peak.app.rpc.b2b.partner;

import toothpick.Factory;
import toothpick.Scope;

public final class SHRPartnerManager__Factory implements Factory<com.quamelio.peak.app.rpc.b2b.partner.SHRPartnerManager> {
  @Override public com.quamelio.peak.app.rpc.b2b.partner.SHRPartnerManager createInstance(Scope scope) {
    return new com.quamelio.peak.app.rpc.b2b.partner.SHRPartnerManager();
  }

  @Override public Scope getTargetScope(Scope scope) {
    // A scoped singleton lives in the root scope, so every child scope gets the same instance.
    return scope.getRootScope();
  }

  @Override public boolean hasScopeAnnotation() {
    return true;
  }

  @Override public boolean hasSingletonAnnotation() {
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
