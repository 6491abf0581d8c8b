/*
 * Sets RegistrationFragment's three injected fields from the given scope: the URL tag handler, the
 * FTUE controller and the marketing-email subscription service. It calls no base-class injector.
 * Each field's type must be resolvable in the scope or one of its parents.
 */
package com.quamelio.peak.app.ui.login.registrationflow;

import com.quamelio.peak.app.flowcontroller.SHRFTUEController;
import com.quamelio.peak.app.ui.common.UrlTagHandler;
import com.quamelio.peak.app.ui.ftue.actions.subscribe.MarketingEmailsSubscriptionService;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class RegistrationFragment__MemberInjector implements MemberInjector<RegistrationFragment> {
  @Override
  public void inject(RegistrationFragment target, Scope scope) {
    target.urlTagHandler =
        scope.getInstance(UrlTagHandler.class);
    target.ftueController =
        scope.getInstance(SHRFTUEController.class);
    target.marketingSubscriptionService =
        scope.getInstance(MarketingEmailsSubscriptionService.class);
  }
}
