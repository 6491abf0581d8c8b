/*
 * Fills the injected fields of FtueContainerActivity from a Toothpick scope, with the inherited
 * SHRBaseActivity fields first and then the limited-popup decision provider.
 */
package com.quamelio.peak.app.ui.ftuev2;

import com.quamelio.peak.app.ui.billingnew.ftue.FtueLimitedPopupDecisionProvider;
import com.quamelio.peak.app.ui.general.activity.SHRBaseActivity;
import com.quamelio.peak.app.ui.general.activity.SHRBaseActivity__MemberInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class FtueContainerActivity__MemberInjector implements MemberInjector<FtueContainerActivity> {
  private MemberInjector<SHRBaseActivity> superMemberInjector = new SHRBaseActivity__MemberInjector();

  @Override public void inject(FtueContainerActivity target, Scope scope) {
    // Superclass fields are set before this class's own field, so the whole hierarchy is filled
    // before inject returns.
    this.superMemberInjector.inject(target, scope);
    target.limitedPopupDecisionProvider = (FtueLimitedPopupDecisionProvider) scope.getInstance(FtueLimitedPopupDecisionProvider.class);
  }
}
