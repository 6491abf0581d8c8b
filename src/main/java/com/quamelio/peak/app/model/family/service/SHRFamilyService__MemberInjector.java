/*
 * Sets SHRFamilyService's two manager fields to Lazy handles from the given scope, so
 * SHRSessionManager and SHRBillingManager are resolved only when first used.
 */
package com.quamelio.peak.app.model.family.service;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class SHRFamilyService__MemberInjector implements MemberInjector<SHRFamilyService> {
  @Override public void inject(SHRFamilyService target, Scope scope) {
    target.sessionManager = scope.getLazy(com.quamelio.peak.app.rpc.SHRSessionManager.class);
    target.billingManager = scope.getLazy(com.quamelio.peak.app.rpc.SHRBillingManager.class);
  }
}
