/*
 * Fills the injected fields of an SHRAdvTrainingUpsellActivity from a Toothpick scope: the
 * inherited billing-activity fields first, through the parent injector, then advGameFactory.
 */
package com.quamelio.peak.app.ui.billing.advtraining;

import com.quamelio.peak.app.ui.billing.SHRBaseBillingActivity__MemberInjector;
import com.quamelio.peak.common.games.model.game.SHRAdvGameFactory;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class SHRAdvTrainingUpsellActivity__MemberInjector
    implements MemberInjector<SHRAdvTrainingUpsellActivity> {

  public MemberInjector superMemberInjector = new SHRBaseBillingActivity__MemberInjector();

  @Override
  public void inject(SHRAdvTrainingUpsellActivity target, Scope scope) {
    superMemberInjector.inject(target, scope);
    // The instance is looked up by class, so the scope decides which SHRAdvGameFactory binding is
    // used.
    target.advGameFactory = (SHRAdvGameFactory) scope.getInstance(SHRAdvGameFactory.class);
  }
}
