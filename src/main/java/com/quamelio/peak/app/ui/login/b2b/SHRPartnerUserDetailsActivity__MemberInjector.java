/*
 * Injects the activity's dependencies from a Toothpick scope. The base class's members are
 * injected first through the base member injector, and then the partner controller and the
 * marketing subscription service. Running the base injection first gives inherited fields their
 * values before this class's own are set.
 */
package com.quamelio.peak.app.ui.login.b2b;

import com.quamelio.peak.app.ui.ftue.actions.details.SHRBaseUserDetailsActivity__MemberInjector;
import com.quamelio.peak.app.ui.ftue.actions.subscribe.MarketingEmailsSubscriptionService;

import shared.core.base.app.model.user.partner.controller.PartnerController;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class SHRPartnerUserDetailsActivity__MemberInjector implements MemberInjector<SHRPartnerUserDetailsActivity> {

  public MemberInjector superMemberInjector = new SHRBaseUserDetailsActivity__MemberInjector();

  @Override
  public void inject(SHRPartnerUserDetailsActivity target, Scope scope) {
    this.superMemberInjector.inject(target, scope);
    target.partnerController = scope.getInstance(PartnerController.class);
    target.marketingSubscriptionService = scope.getInstance(MarketingEmailsSubscriptionService.class);
  }

}
