/*
 * Sets the three injected fields of SHRGoalService from the given scope; they are assigned after
 * construction, so they stay null until inject runs.
 */
package com.quamelio.peak.app.model.goal.service;

import com.quamelio.peak.app.model.goal.SHRGoalFactory;
import com.quamelio.peak.app.model.goal.dao.SHRGoalDAO;
import com.quamelio.peak.app.model.social.SocialService;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class SHRGoalService__MemberInjector implements MemberInjector<SHRGoalService> {

  @Override
  public void inject(SHRGoalService target, Scope scope) {
    target.dao = scope.getInstance(SHRGoalDAO.class);
    target.goalFactory = scope.getInstance(SHRGoalFactory.class);
    target.socialService = scope.getInstance(SocialService.class);
  }

}
