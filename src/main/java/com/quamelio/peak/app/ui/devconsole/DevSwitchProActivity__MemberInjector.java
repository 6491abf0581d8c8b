/*
 * Injects a DevSwitchProActivity: the base-activity injector runs first for inherited members,
 * then an IUserService is looked up in the given scope and stored in userService, the field the
 * activity reads on resume and on click.
 */
package com.quamelio.peak.app.ui.devconsole;

import com.quamelio.peak.app.model.user.service.IUserService;
import com.quamelio.peak.app.ui.general.activity.SHRBaseActivity;
import com.quamelio.peak.app.ui.general.activity.SHRBaseActivity__MemberInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class DevSwitchProActivity__MemberInjector implements MemberInjector<DevSwitchProActivity> {
  private MemberInjector<SHRBaseActivity> superMemberInjector = new SHRBaseActivity__MemberInjector();

  @Override public void inject(DevSwitchProActivity target, Scope scope) {
    this.superMemberInjector.inject(target, scope);
    target.userService = scope.getInstance(IUserService.class);
  }
}
