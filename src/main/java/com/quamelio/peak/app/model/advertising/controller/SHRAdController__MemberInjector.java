/*
 * Fills the controller's injected fields from the given scope: the session manager as a lazy
 * handle resolved on first use, the analytics logger resolved immediately.
 */
package com.quamelio.peak.app.model.advertising.controller;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class SHRAdController__MemberInjector implements MemberInjector<com.quamelio.peak.app.model.advertising.controller.SHRAdController> {
  @Override
  public void inject(SHRAdController target, Scope scope) {
    target.sessionManager = scope.getLazy(com.quamelio.peak.app.rpc.SHRSessionManager.class);
    target.firebaseAnalyticsLogger = scope.getInstance(com.quamelio.peak.app.analytics.FirebaseAnalyticsLogger.class);
  }
}
