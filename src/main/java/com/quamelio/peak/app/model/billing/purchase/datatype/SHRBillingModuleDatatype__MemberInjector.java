/*
 * Fills the subscription response datatype field of a billing module datatype with the instance
 * the given Toothpick scope supplies.
 */
package com.quamelio.peak.app.model.billing.purchase.datatype;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class SHRBillingModuleDatatype__MemberInjector implements MemberInjector<SHRBillingModuleDatatype> {
  @Override public void inject(SHRBillingModuleDatatype target, Scope scope) {
    target.subscriptionResponseDatatype = scope.getInstance(SHRSubscriptionResponseDatatype.class);
  }
}
