/*
 * Injects an AdvTrainingUpsellActivity from a Toothpick scope. It fills the SHRBaseActivity fields
 * through that class's injector first, then sets the advanced game factory and the advanced game
 * controller.
 */
package com.quamelio.peak.app.ui.billing.advtraining;

import com.quamelio.peak.app.ui.general.activity.SHRBaseActivity;
import com.quamelio.peak.app.ui.general.activity.SHRBaseActivity__MemberInjector;
import com.quamelio.peak.common.games.model.game.SHRAdvGameFactory;
import com.quamelio.peak.common.games.view.game.IAdvGameController;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class AdvTrainingUpsellActivity__MemberInjector implements MemberInjector<AdvTrainingUpsellActivity> {
  private MemberInjector<SHRBaseActivity> superMemberInjector =
      new SHRBaseActivity__MemberInjector();

  @Override
  public void inject(AdvTrainingUpsellActivity target, Scope scope) {
    // Inherited fields are filled before the two subclass fields, using the same scope.
    this.superMemberInjector.inject(target, scope);
    target.advGameFactory = scope.getInstance(SHRAdvGameFactory.class);
    target.advGameController = scope.getInstance(IAdvGameController.class);
  }
}
