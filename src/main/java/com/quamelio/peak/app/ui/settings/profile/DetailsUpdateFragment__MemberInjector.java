/*
 * Fills the four injected fields of DetailsUpdateFragment from the scope: URL tag handler, user
 * details holder, user service and marketing-email subscription service.
 */
package com.quamelio.peak.app.ui.settings.profile;

import com.quamelio.peak.app.model.user.details.UserDetailsHolder;
import com.quamelio.peak.app.model.user.service.IUserService;
import com.quamelio.peak.app.ui.common.UrlTagHandler;
import com.quamelio.peak.app.ui.ftue.actions.subscribe.MarketingEmailsSubscriptionService;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class DetailsUpdateFragment__MemberInjector implements MemberInjector<DetailsUpdateFragment> {
  /**
   * No superclass injector is called here, so only these four fields are assigned, in the order
   * listed.
   */
  @Override public void inject(DetailsUpdateFragment target, Scope scope) {
    target.urlTagHandler = scope.getInstance(UrlTagHandler.class);
    target.userDetailsHolder = scope.getInstance(UserDetailsHolder.class);
    target.userService = scope.getInstance(IUserService.class);
    target.marketingSubscriptionService = scope.getInstance(MarketingEmailsSubscriptionService.class);
  }
}
