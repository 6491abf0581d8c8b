/*
 * Fills the injected fields of the skills checklist activity from a Toothpick scope. inject first
 * passes the same target and scope to the base activity's injector. It then looks up seven
 * dependencies by class and assigns each one to its package-visible field on the activity.
 */
package com.quamelio.peak.app.ui.skills;

import com.quamelio.peak.app.flowcontroller.SHRFTUEController;
import com.quamelio.peak.app.model.abtesting.dispatcher.TestingDispatcher;
import com.quamelio.peak.app.model.analytics.service.AnalyticsService;
import com.quamelio.peak.app.model.user.service.UserService;
import com.quamelio.peak.app.ui.general.activity.SHRBaseActivity$$MemberInjector;
import com.quamelio.peak.app.ui.skills.engine.SHRFTUESkillsEngine;
import com.quamelio.peak.common.games.model.category.SHRCategoryFactory;
import com.quamelio.peak.common.games.utils.asset.IAssetLoadingConfig;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class SHRFTUESkillsChecklistActivity$$MemberInjector implements MemberInjector<SHRFTUESkillsChecklistActivity> {
  private MemberInjector superMemberInjector = new SHRBaseActivity$$MemberInjector();

  @Override public void inject(SHRFTUESkillsChecklistActivity target, Scope scope) {
    // This runs before the assignments below and covers the fields declared higher in the class
    // hierarchy, which this injector does not assign itself.
    superMemberInjector.inject(target, scope);
    target.categoryFactory = scope.getInstance(SHRCategoryFactory.class);
    target.ftueController = scope.getInstance(SHRFTUEController.class);
    target.userService = scope.getInstance(UserService.class);
    target.assetLoadingConfig = scope.getInstance(IAssetLoadingConfig.class);
    target.skillsEngine = scope.getInstance(SHRFTUESkillsEngine.class);
    target.analyticsService = scope.getInstance(AnalyticsService.class);
    target.testingDispatcher = scope.getInstance(TestingDispatcher.class);
  }
}
