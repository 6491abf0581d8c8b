/*
 * Injects SHRConfirmSetGoalsActivity. The SHRBaseActivity injector runs first so inherited fields
 * are set, and then userService is taken from the same given scope.
 */
package com.quamelio.peak.app.ui.insights.brainmap.setgoal;

import com.quamelio.peak.app.ui.general.activity.SHRBaseActivity__MemberInjector;

import modules.main.core.app.data.user.service.UserService;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class SHRConfirmSetGoalsActivity__MemberInjector implements MemberInjector<com.quamelio.peak.app.ui.insights.brainmap.setgoal.SHRConfirmSetGoalsActivity> {
  public MemberInjector superMemberInjector = new SHRBaseActivity__MemberInjector();

  @Override
  public void inject(com.quamelio.peak.app.ui.insights.brainmap.setgoal.SHRConfirmSetGoalsActivity target, Scope scope) {
    this.superMemberInjector.inject(target, scope);
    target.userService = scope.getInstance(UserService.class);
  }

}
