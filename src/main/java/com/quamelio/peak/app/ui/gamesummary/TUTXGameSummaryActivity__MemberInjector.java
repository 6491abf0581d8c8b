/*
 * Fills TUTXGameSummaryActivity's injected fields from a Toothpick scope, first running
 * GameSummaryActivity's injector so inherited fields are set, then resolving its own
 * NotificationService.
 */
package com.quamelio.peak.app.ui.gamesummary;

import notification.NotificationService;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class TUTXGameSummaryActivity__MemberInjector implements MemberInjector<TUTXGameSummaryActivity> {
  private MemberInjector superMemberInjector = new GameSummaryActivity__MemberInjector();

  @Override public void inject(TUTXGameSummaryActivity target, Scope scope) {
    this.superMemberInjector.inject(target, scope);
    target.notificationService = scope.getInstance(NotificationService.class);
  }
}
