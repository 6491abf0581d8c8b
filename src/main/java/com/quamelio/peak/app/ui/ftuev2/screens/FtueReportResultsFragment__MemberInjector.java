/*
 * Injects FtueReportResultsFragment by filling the shared FTUE fields through the base injector
 * and then setting userService under the SHRUserService type.
 */
package com.quamelio.peak.app.ui.ftuev2.screens;

import com.quamelio.peak.app.model.user.service.SHRUserService;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class FtueReportResultsFragment__MemberInjector implements MemberInjector<FtueReportResultsFragment> {
  private MemberInjector<BaseFtueFragment> superMemberInjector = new BaseFtueFragment__MemberInjector();

  @Override public void inject(FtueReportResultsFragment target, Scope scope) {
    this.superMemberInjector.inject(target, scope);
    target.userService = (SHRUserService) scope.getInstance(SHRUserService.class);
  }
}
