/*
 * Fills three fields of a PBSCardFragment from the given Toothpick scope, assigning each in turn:
 * the goal controller, the A/B testing dispatcher and the seasonal game variable provider.
 */
package com.quamelio.peak.app.ui.insights.pbs.setgoal;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class PBSCardFragment__MemberInjector implements  MemberInjector<com.quamelio.peak.app.ui.insights.pbs.setgoal.PBSCardFragment> {
  @Override public void inject(com.quamelio.peak.app.ui.insights.pbs.setgoal.PBSCardFragment target, Scope scope) {
    target.pbsGoalController = scope.getInstance(com.quamelio.peak.app.ui.insights.pbs.setgoal.PBSGoalController.class);
    target.abTestingDispatcher = scope.getInstance(com.quamelio.peak.app.model.abtesting.dispatcher.IABTestingDispatcher.class);
    target.seasonalGameVariableProvider = scope.getInstance(com.quamelio.peak.app.model.seasonal.SeasonalGameVariableProvider.class);
  }
}
