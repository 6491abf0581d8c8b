/*
 * Fills the SKU response datatype field of a subscription response datatype with the instance the
 * given Toothpick scope supplies.
 */
package com.quamelio.peak.app.model.billing.purchase.datatype;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class SHRSubscriptionResponseDatatype__MemberInjector implements MemberInjector<SHRSubscriptionResponseDatatype> {
  @Override public void inject(SHRSubscriptionResponseDatatype target, Scope scope) {
    target.skuResponseDatatype = scope.getInstance(SHRSKUResponseDatatype.class);
  }
}
