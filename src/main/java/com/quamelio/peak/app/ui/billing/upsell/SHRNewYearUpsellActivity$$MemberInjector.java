/*
 * Injects dependencies into SHRNewYearUpsellActivity: the member injector of
 * SHRBaseMergedUpsellActivity runs first with the same scope, then ftueController is looked up in
 * that scope by class and cast.
 */
package com.quamelio.peak.app.ui.billing.upsell;

import com.quamelio.peak.app.flowcontroller.SHRFTUEController;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class SHRNewYearUpsellActivity$$MemberInjector implements MemberInjector<SHRNewYearUpsellActivity> {
  private MemberInjector superMemberInjector = new SHRBaseMergedUpsellActivity$$MemberInjector();

  @Override public final void inject(SHRNewYearUpsellActivity target, Scope scope) {
    this.superMemberInjector.inject(target, scope);
    target.ftueController = (SHRFTUEController) scope.getInstance(SHRFTUEController.class);
  }
}
