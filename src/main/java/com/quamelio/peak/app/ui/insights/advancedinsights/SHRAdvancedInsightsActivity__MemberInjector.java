/*
 * Fills the activity's injected fields from a container scope. inject first runs the base
 * activity's injector on the same target and scope. It then looks up each service, controller and
 * helper by its class key and assigns it. As a result, fields declared in the base class are set
 * before those of the activity itself.
 */
package com.quamelio.peak.app.ui.insights.advancedinsights;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class SHRAdvancedInsightsActivity__MemberInjector implements MemberInjector<SHRAdvancedInsightsActivity> {
  private MemberInjector<com.quamelio.peak.app.ui.general.activity.SHRBaseActivity> superMemberInjector = new com.quamelio.peak.app.ui.general.activity.SHRBaseActivity__MemberInjector();

  @Override public void inject(SHRAdvancedInsightsActivity target , Scope scope) {
    // Must run before the lines below so inherited fields are ready first. Without it the base
    // class's injected fields stay unset.
    this.superMemberInjector.inject(target, scope);
    // scope.getInstance returns an Object looked up by the class key, so each result is cast to
    // the field's declared type. The field type and the key class match on every line below.
    target.statisticsService = (com.quamelio.peak.app.model.statistic.IStatisticsService) scope.getInstance(com.quamelio.peak.app.model.statistic.IStatisticsService.class);
    target.statisticsController = (com.quamelio.peak.app.flowcontroller.statistics.SHRStatisticsController) scope.getInstance(com.quamelio.peak.app.flowcontroller.statistics.SHRStatisticsController.class);
    target.scoreCardService = (com.quamelio.peak.app.model.gamescorecard.service.ISHRGameScoreCardService) scope.getInstance(com.quamelio.peak.app.model.gamescorecard.service.ISHRGameScoreCardService.class);
    target.gameService = (com.quamelio.peak.app.model.game.IGameService) scope.getInstance(com.quamelio.peak.app.model.game.IGameService.class);
    target.gameController = (com.quamelio.peak.common.games.view.game.IGameController) scope.getInstance(com.quamelio.peak.common.games.view.game.IGameController.class);
    target.billingController = (com.quamelio.peak.app.flowcontroller.billing.SHRBillingController) scope.getInstance(com.quamelio.peak.app.flowcontroller.billing.SHRBillingController.class);
    target.gameAvailabilityEngine = (com.quamelio.peak.common.games.model.game.availability.SHRGameAvailabilityRuleEngine) scope.getInstance(com.quamelio.peak.common.games.model.game.availability.SHRGameAvailabilityRuleEngine.class);
    target.gameFactory = (com.quamelio.peak.common.games.model.game.SHRGameFactory) scope.getInstance(com.quamelio.peak.common.games.model.game.SHRGameFactory.class);
    target.gameColorHelper = (com.quamelio.peak.app.util.colors.SHRGameColorHelper) scope.getInstance(com.quamelio.peak.app.util.colors.SHRGameColorHelper.class);
  }
}
