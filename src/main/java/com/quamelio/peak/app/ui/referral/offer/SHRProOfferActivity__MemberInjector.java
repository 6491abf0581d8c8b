/*
 * Injects a SHRProOfferActivity by handing it and the scope to the base activity's member
 * injector; it sets no fields of its own.
 */
package com.quamelio.peak.app.ui.referral.offer;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class SHRProOfferActivity__MemberInjector implements MemberInjector<com.quamelio.peak.app.ui.referral.offer.SHRProOfferActivity> {
  /**
   * Created once per injector and reused on every inject call.
   */
  private MemberInjector superMemberInjector = new com.quamelio.peak.app.ui.general.activity.SHRBaseActivity__MemberInjector();

  @Override public void inject(com.quamelio.peak.app.ui.referral.offer.SHRProOfferActivity target, Scope scope) {
    // analyticsService is SHRBaseActivity's protected field, which the base injector sets.
    this.superMemberInjector.inject(target, scope);
  }
}
