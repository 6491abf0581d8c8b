/*
 * Builds SHRCyberMondayUpsellBillingFragment instances for Toothpick by calling the no-argument
 * constructor and then injecting its fields from the scope returned by getTargetScope.
 */
package com.quamelio.peak.app.ui.billing.upsell.fragment;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class SHRCyberMondayUpsellBillingFragment$$Factory implements Factory<SHRCyberMondayUpsellBillingFragment> {
  private MemberInjector<SHRCyberMondayUpsellBillingFragment> memberInjector = new SHRCyberMondayUpsellBillingFragment$$MemberInjector();

  /**
   * Injection happens before the fragment is returned, so callers receive it with userService and
   * testingDispatcher already set from the scope.
   */
  @Override public SHRCyberMondayUpsellBillingFragment createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    SHRCyberMondayUpsellBillingFragment fragment = new SHRCyberMondayUpsellBillingFragment();
    memberInjector.inject(fragment, targetScope);
    return fragment;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }

  /**
   * No scope, singleton or releasable annotation is reported, and the scope passed in is used as
   * it is.
   */
  @Override public Scope getTargetScope(Scope scope) {
    return scope;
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
