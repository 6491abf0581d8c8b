/*
 * Fills the injectable members of a DevSaleDebuggingActivity from a Toothpick scope. The
 * base-activity injector runs first for the inherited members, then a FirebaseArticleProvider is
 * looked up in the same scope and stored in articleProvider.
 */
package com.quamelio.peak.app.ui.devconsole;

import com.quamelio.peak.app.model.article.provider.FirebaseArticleProvider;
import com.quamelio.peak.app.ui.general.activity.SHRBaseActivity;
import com.quamelio.peak.app.ui.general.activity.SHRBaseActivity__MemberInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class DevSaleDebuggingActivity__MemberInjector implements MemberInjector<DevSaleDebuggingActivity> {
  private MemberInjector<SHRBaseActivity> superMemberInjector = new SHRBaseActivity__MemberInjector();

  @Override public void inject(DevSaleDebuggingActivity target, Scope scope) {
    this.superMemberInjector.inject(target, scope);
    target.articleProvider = scope.getInstance(FirebaseArticleProvider.class);
  }
}
