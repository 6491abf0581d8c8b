/*
 * Fills GameRewardsActivity's dependency fields from a Toothpick scope. inject first runs the
 * SHRBaseActivity injector so the base-class fields are set. It then looks up five helpers and
 * services by class and assigns them straight to the activity's fields. Those fields must
 * therefore be visible to this package.
 */
package com.quamelio.peak.app.ui.rewards;

import com.quamelio.peak.app.flowcontroller.rateus.RateUsBadMomentTracker;
import com.quamelio.peak.app.model.dailydata.ppi.ISHRPPIService;
import com.quamelio.peak.app.model.gamescorecard.service.ISHRGameScoreCardService;
import com.quamelio.peak.app.ui.general.activity.SHRBaseActivity;
import com.quamelio.peak.app.ui.general.activity.SHRBaseActivity__MemberInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class GameRewardsActivity__MemberInjector implements MemberInjector<GameRewardsActivity> {
  private MemberInjector<SHRBaseActivity> superMemberInjector = new SHRBaseActivity__MemberInjector();

  @Override
  public void inject(GameRewardsActivity target, Scope scope) {
    // The superclass fields go first, so base-class state is in place before any subclass field is
    // assigned.
    this.superMemberInjector.inject(target, scope);
    // Each assignment waits on its own getInstance call. If an earlier lookup throws, every later
    // field in this list stays unset.
    target.gameRewardsUtils = scope.getInstance(GameRewardsUtils.class);
    target.gameRewardsAnimation = scope.getInstance(GameRewardsAnimation.class);
    target.rateUsBadMomentTracker = scope.getInstance(RateUsBadMomentTracker.class);
    target.scoreCardService = scope.getInstance(ISHRGameScoreCardService.class);
    target.ppiService = scope.getInstance(ISHRPPIService.class);
  }
}
