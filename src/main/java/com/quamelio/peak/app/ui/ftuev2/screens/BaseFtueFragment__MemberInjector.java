/*
 * Sets three fields from a Toothpick scope: the screen provider, the A/B testing dispatcher and
 * the FTUE analytics use case. The age, reminders, report-results and skills-questions injectors
 * all call it first, then set their own fields.
 */
package com.quamelio.peak.app.ui.ftuev2.screens;

import com.quamelio.peak.app.domain.ftuev2.usecase.SendFtueAnalyticsUseCase;
import com.quamelio.peak.app.model.abtesting.dispatcher.IABTestingDispatcher;
import com.quamelio.peak.app.ui.ftuev2.navigator.FtueScreenProvider;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class BaseFtueFragment__MemberInjector implements MemberInjector<BaseFtueFragment> {
  @Override public void inject(BaseFtueFragment target, Scope scope) {
    target.ftueScreenProvider = (FtueScreenProvider) scope.getInstance(FtueScreenProvider.class);
    target.testingDispatcher = (IABTestingDispatcher) scope.getInstance(IABTestingDispatcher.class);
    target.sendFtueAnalyticsUseCase = (SendFtueAnalyticsUseCase) scope.getInstance(SendFtueAnalyticsUseCase.class);
  }
}
