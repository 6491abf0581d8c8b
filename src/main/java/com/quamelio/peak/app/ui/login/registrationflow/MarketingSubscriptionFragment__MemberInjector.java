/*
 * Sets the fragment's only injected field, the marketing-email subscription service, from the
 * given scope. There is no base-class injector to run first.
 */
package com.quamelio.peak.app.ui.login.registrationflow;

import com.quamelio.peak.app.ui.ftue.actions.subscribe.MarketingEmailsSubscriptionService;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class MarketingSubscriptionFragment__MemberInjector implements MemberInjector<MarketingSubscriptionFragment> {
  @Override
  public void inject(MarketingSubscriptionFragment target, Scope scope) {
    target.marketingSubscriptionService =
        scope.getInstance(MarketingEmailsSubscriptionService.class);
  }
}
