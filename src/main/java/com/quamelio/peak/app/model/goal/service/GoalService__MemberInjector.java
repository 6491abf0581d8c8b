/*
 * Sets the dao and goalFactory fields of a GoalService from the scope's SHRGoalDAO and
 * SHRGoalFactory bindings; the factory calls it right after construction.
 */
package com.quamelio.peak.app.model.goal.service;

import com.quamelio.peak.app.model.goal.SHRGoalFactory;
import com.quamelio.peak.app.model.goal.dao.SHRGoalDAO;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class GoalService__MemberInjector implements MemberInjector<GoalService> {
  @Override public void inject(GoalService target, Scope scope) {
    target.dao = scope.getInstance(SHRGoalDAO.class);
    target.goalFactory = scope.getInstance(SHRGoalFactory.class);
  }
}
