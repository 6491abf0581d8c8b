/*
 * Fills the injectable fields of an IAMArticleDialogFragment that already exists by asking a
 * Toothpick scope for each dependency type.
 */
package com.quamelio.peak.app.ui.homescreen.viewmodel;

import toothpick.MemberInjector;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class IAMArticleDialogFragment__MemberInjector implements MemberInjector<com.quamelio.peak.app.ui.homescreen.viewmodel.IAMArticleDialogFragment> {
  @Override public void inject(com.quamelio.peak.app.ui.homescreen.viewmodel.IAMArticleDialogFragment target, Scope scope) {
    // If resolving the logger throws, the method stops and the billing factory field is never
    // assigned.
    target.firebaseAnalyticsLogger = scope.getInstance(com.quamelio.peak.app.analytics.FirebaseAnalyticsLogger.class);
    target.googleBillingSkuDetailsFactory = scope.getInstance(com.quamelio.peak.data.billing.remote.google.GoogleBillingSkuDetailsFactory.class);
  }
}
