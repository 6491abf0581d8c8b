/*
 * Gives a DefaultUpsellViewModel its session manager as a lazy handle rather than a ready
 * instance.
 */
package com.quamelio.peak.app.ui.billingnew.viewmodel;

import com.quamelio.peak.app.rpc.SHRSessionManager;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class DefaultUpsellViewModel__MemberInjector implements MemberInjector<DefaultUpsellViewModel> {
  @Override public void inject(DefaultUpsellViewModel target, Scope scope) {
    // getLazy defers the lookup. SHRSessionManager is resolved from this scope only when the view
    // model first calls get on the field, and the same instance is reused after that.
    target.sessionManager = scope.getLazy(SHRSessionManager.class);
  }
}
