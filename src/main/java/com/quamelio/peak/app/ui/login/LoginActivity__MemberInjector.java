/*
 * Fills LoginActivity's injected fields from a Toothpick scope. It first delegates to the
 * SHRBaseLoginActivity injector so that inherited fields are set, then sets the logout controller,
 * analytics mapper and home ads preload manager.
 */
package com.quamelio.peak.app.ui.login;

import com.quamelio.peak.app.domain.ads.HomeAdsPreloadManager;
import com.quamelio.peak.app.domain.ftuev2.analytics.FtueScreenToAnalyticsMapper;
import com.quamelio.peak.app.flowcontroller.logout.SHRLogoutController;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class LoginActivity__MemberInjector implements MemberInjector<LoginActivity> {
  private MemberInjector<SHRBaseLoginActivity> superMemberInjector =
      new SHRBaseLoginActivity__MemberInjector();

  @Override
  public void inject(LoginActivity target, Scope scope) {
    // Running the parent first makes the chain fill fields from the base class down to the leaf
    // class.
    this.superMemberInjector.inject(target, scope);
    target.logoutController = scope.getInstance(SHRLogoutController.class);
    target.mapper = scope.getInstance(FtueScreenToAnalyticsMapper.class);
    target.homeAdsPreloadManager = scope.getInstance(HomeAdsPreloadManager.class);
  }
}
