/*
 * Injects a DevGameSummaryActivity. The GameSummaryActivity injector fills the inherited fields
 * first, then gameSummaryModuleFactory is resolved from the same scope.
 */
package com.quamelio.peak.app.ui.devconsole;

import com.quamelio.peak.app.model.gamesummary.module.factory.SHRGameSummaryModuleFactory;
import com.quamelio.peak.app.ui.gamesummary.GameSummaryActivity;
import com.quamelio.peak.app.ui.gamesummary.GameSummaryActivity__MemberInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class DevGameSummaryActivity__MemberInjector implements MemberInjector<DevGameSummaryActivity> {
  private MemberInjector<GameSummaryActivity> superMemberInjector = new GameSummaryActivity__MemberInjector();

  @Override
  public void inject(DevGameSummaryActivity target, Scope scope) {
    // The parent class here is GameSummaryActivity, so its injector, not the base-activity one,
    // handles every inherited field.
    this.superMemberInjector.inject(target, scope);
    target.gameSummaryModuleFactory = scope.getInstance(SHRGameSummaryModuleFactory.class);
  }
}
