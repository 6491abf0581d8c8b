/*
 * Fills the injectable fields of an FTUEWelcomeToProActivity from a toothpick scope. It first
 * delegates to the SHRBaseActivity injector for inherited fields, then sets the analytics use
 * case.
 */
package com.quamelio.peak.app.ui.ftue;

import com.quamelio.peak.app.domain.ftuev2.usecase.SendFtueAnalyticsUseCase;
import com.quamelio.peak.app.ui.general.activity.SHRBaseActivity;
import com.quamelio.peak.app.ui.general.activity.SHRBaseActivity__MemberInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

/** Injector for {@link FTUEWelcomeToProActivity}. */
public final class FTUEWelcomeToProActivity__MemberInjector implements MemberInjector<FTUEWelcomeToProActivity> {
  private MemberInjector<SHRBaseActivity> superMemberInjector = new SHRBaseActivity__MemberInjector();

  @Override
  public void inject(FTUEWelcomeToProActivity target, Scope scope) {
    // Inherited fields are filled first; sendFtueAnalyticsUseCase is then taken from the same
    // scope.
    this.superMemberInjector.inject(target, scope);
    target.sendFtueAnalyticsUseCase = scope.getInstance(SendFtueAnalyticsUseCase.class);
  }

}
