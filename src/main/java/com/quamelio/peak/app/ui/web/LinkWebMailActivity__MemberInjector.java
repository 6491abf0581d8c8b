/*
 * Injects the web mail link activity: the base activity's injector fills the inherited fields,
 * then the SHRFTUEController instance resolved from the scope is stored in ftueController.
 */
package com.quamelio.peak.app.ui.web;

import com.quamelio.peak.app.flowcontroller.SHRFTUEController;
import com.quamelio.peak.app.ui.general.activity.SHRBaseActivity;
import com.quamelio.peak.app.ui.general.activity.SHRBaseActivity__MemberInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class LinkWebMailActivity__MemberInjector implements MemberInjector<LinkWebMailActivity> {
  private MemberInjector<SHRBaseActivity> superMemberInjector = new SHRBaseActivity__MemberInjector();

  @Override public void inject(LinkWebMailActivity target, Scope scope) {
    // Must precede the subclass assignment so base-class setup is complete first.
    this.superMemberInjector.inject(target, scope);
    target.ftueController = scope.getInstance(SHRFTUEController.class);
  }
}
