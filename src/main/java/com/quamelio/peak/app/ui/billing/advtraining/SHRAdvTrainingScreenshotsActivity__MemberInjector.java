/*
 * Injects a SHRAdvTrainingScreenshotsActivity from a Toothpick scope. It fills the SHRBaseActivity
 * fields first through that class's injector, then sets the advanced game factory that the
 * activity's carousel setup calls.
 */
package com.quamelio.peak.app.ui.billing.advtraining;

import com.quamelio.peak.app.ui.general.activity.SHRBaseActivity;
import com.quamelio.peak.app.ui.general.activity.SHRBaseActivity__MemberInjector;
import com.quamelio.peak.common.games.model.game.SHRAdvGameFactory;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class SHRAdvTrainingScreenshotsActivity__MemberInjector implements MemberInjector<SHRAdvTrainingScreenshotsActivity> {
  private MemberInjector<SHRBaseActivity> superMemberInjector =
      new SHRBaseActivity__MemberInjector();

  @Override
  public void inject(SHRAdvTrainingScreenshotsActivity target, Scope scope) {
    this.superMemberInjector.inject(target, scope);
    target.advGameFactory = scope.getInstance(SHRAdvGameFactory.class);
  }
}
