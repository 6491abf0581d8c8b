/*
 * Fills a DevConsoleActivity's fields. SHRBaseActivity's injector sets the inherited ones first,
 * and then userService is resolved from the same scope by the IUserService interface type.
 */
package com.quamelio.peak.app.ui.devconsole;

import com.quamelio.peak.app.ui.general.activity.SHRBaseActivity;

import toothpick.MemberInjector;
import toothpick.Scope;

@SuppressWarnings({ "unchecked", "rawtypes" })
public final class DevConsoleActivity__MemberInjector implements MemberInjector<DevConsoleActivity> {
  // Covers only SHRBaseActivity's own fields.
  private  MemberInjector<SHRBaseActivity> superMemberInjector = new com.quamelio.peak.app.ui.general.activity.SHRBaseActivity__MemberInjector();

  @Override public void inject(DevConsoleActivity target, Scope scope) {
    superMemberInjector.inject(target, scope);
    target.userService = scope.getInstance(com.quamelio.peak.app.model.user.service.IUserService.class);
  }
}
