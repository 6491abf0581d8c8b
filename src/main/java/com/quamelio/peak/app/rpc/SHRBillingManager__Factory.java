/*
 * Tells Toothpick how to build SHRBillingManager from the user service in the scope. It is flagged
 * as a scoped singleton, and getTargetScope moves creation to the root scope, so the user service
 * is also resolved there.
 */
package com.quamelio.peak.app.rpc;

import com.quamelio.peak.app.model.user.service.IUserService;

import toothpick.Factory;
import toothpick.Scope;

/** Factory for com.quamelio.peak.app.rpc.SHRBillingManager.
  */
@SuppressWarnings("unused") public final class SHRBillingManager__Factory implements Factory<SHRBillingManager> {
  @Override @SuppressWarnings("unchecked") public SHRBillingManager createInstance(Scope scope) {
    scope = getTargetScope(scope);
    return new SHRBillingManager(scope.getInstance(IUserService.class));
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

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope.getRootScope();
  }
}
