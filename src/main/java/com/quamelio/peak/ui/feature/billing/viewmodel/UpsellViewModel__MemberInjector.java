/*
 * Sets UpsellViewModel's sessionManager to a Lazy taken from the scope, so the session manager is
 * resolved only on first use.
 */
package com.quamelio.peak.ui.feature.billing.viewmodel;

import com.quamelio.peak.app.rpc.SHRSessionManager;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class UpsellViewModel__MemberInjector implements MemberInjector<UpsellViewModel> {
    @Override public void inject(UpsellViewModel target, Scope scope) {
        target.sessionManager = scope.getLazy(SHRSessionManager.class);
    }
}
