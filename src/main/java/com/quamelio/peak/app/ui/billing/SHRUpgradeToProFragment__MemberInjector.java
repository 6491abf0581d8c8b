/*
 * Sets the upgrade fragment's game service field from the given scope; onResume relies on it for
 * the page 0 counts.
 */
package com.quamelio.peak.app.ui.billing;

import i8.GameService;

import toothpick.MemberInjector;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class SHRUpgradeToProFragment__MemberInjector implements MemberInjector<SHRUpgradeToProFragment> {
  @Override
  public void inject(SHRUpgradeToProFragment target, Scope scope) {
    target.gameService = scope.getInstance(GameService.class);
  }
}
