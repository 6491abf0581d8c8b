/*
 * Fills the DAO's package-visible goalFactory field from the scope. The DAO factory calls it right
 * after the constructor, so the field is not set while the constructor runs.
 */
package com.quamelio.peak.app.model.goal.dao;

import com.quamelio.peak.app.model.goal.SHRGoalFactory;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class SHRGoalDAO__MemberInjector implements MemberInjector<SHRGoalDAO> {
  @Override public void inject(SHRGoalDAO target, Scope scope) {
    target.goalFactory = (SHRGoalFactory) scope.getInstance(com.quamelio.peak.app.model.goal.SHRGoalFactory.class);
  }
}
