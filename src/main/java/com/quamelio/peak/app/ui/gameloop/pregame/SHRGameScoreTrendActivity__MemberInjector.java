/*
 * Injects a SHRGameScoreTrendActivity from a scope. It sets the SHRBaseActivity fields first, then
 * the color helper, game factory, billing controller, seasonal variable provider and pregame
 * module engine, each looked up by its class.
 */
package com.quamelio.peak.app.ui.gameloop.pregame;

import com.quamelio.peak.app.flowcontroller.billing.SHRBillingController;
import com.quamelio.peak.app.model.pregame.engine.SHRPregameModuleEngine;
import com.quamelio.peak.app.model.seasonal.SeasonalGameVariableProvider;
import com.quamelio.peak.app.ui.general.activity.SHRBaseActivity;
import com.quamelio.peak.app.ui.general.activity.SHRBaseActivity__MemberInjector;
import com.quamelio.peak.app.util.colors.SHRGameColorHelper;
import com.quamelio.peak.common.games.model.game.SHRGameFactory;

import toothpick.MemberInjector;
import toothpick.Scope;

@SuppressWarnings("all")
public final class SHRGameScoreTrendActivity__MemberInjector implements MemberInjector<SHRGameScoreTrendActivity> {
  /**
   * Chains straight to SHRBaseActivity's injector, so only base-activity fields and the five
   * fields below are set.
   */
  private MemberInjector<SHRBaseActivity> superMemberInjector = new SHRBaseActivity__MemberInjector();

  @Override public void inject(SHRGameScoreTrendActivity target,  Scope scope) {
    // Base fields are filled before the five assignments below.
    this.superMemberInjector.inject(target, scope);
    target.gameColorHelper = (SHRGameColorHelper)scope.getInstance(SHRGameColorHelper.class);
    target.gameFactory = (SHRGameFactory)scope.getInstance(SHRGameFactory.class);
    target.billingController = (SHRBillingController)scope.getInstance(SHRBillingController.class);
    target.seasonalGameVariableProvider = (SeasonalGameVariableProvider)scope.getInstance(SeasonalGameVariableProvider.class);
    target.pregameModuleEngine = (SHRPregameModuleEngine)scope.getInstance(SHRPregameModuleEngine.class);
  }
}
