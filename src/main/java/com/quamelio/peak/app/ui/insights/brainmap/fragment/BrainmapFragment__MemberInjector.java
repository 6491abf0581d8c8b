/*
 * Fills BrainmapFragment's injected fields from a Toothpick scope. The parent SHRInsightsFragment
 * injector runs first, then this class's own fields are resolved by class, with the user service
 * supplied as a lazy wrapper.
 */
package com.quamelio.peak.app.ui.insights.brainmap.fragment;

import com.quamelio.peak.app.flowcontroller.statistics.SHRStatisticsController;
import com.quamelio.peak.app.model.social.SHRSocialService;
import com.quamelio.peak.app.ui.insights.SHRInsightsFragment__MemberInjector;
import com.quamelio.peak.app.ui.insights.brainmap.setgoal.BrainmapGoalController;
import com.quamelio.peak.common.games.model.category.SHRCategoryFactory;

import shared.core.lib.app.data.user.service.UserService;
import shared.core.lib.app.data.testing.dispatcher.TestingDispatcher;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class BrainmapFragment__MemberInjector implements MemberInjector<BrainmapFragment> {
    public MemberInjector superMemberInjector = new SHRInsightsFragment__MemberInjector();

    @Override
    public void inject(BrainmapFragment target, Scope scope) {
        // Sets the fields declared in the parent type before this type's own fields.
        this.superMemberInjector.inject(target, scope);
        target.statisticsController = scope.getInstance(SHRStatisticsController.class);
        target.categoryFactory = scope.getInstance(SHRCategoryFactory.class);
        // getLazy returns a wrapper that resolves UserService on its first get() call rather than
        // now, so a missing binding shows up only when the service is first used.
        target.userService = scope.getLazy(UserService.class);
        target.socialService = scope.getInstance(SHRSocialService.class);
        target.brainmapGoalController = scope.getInstance(BrainmapGoalController.class);
        target.testingDispatcher = scope.getInstance(TestingDispatcher.class);
    }
}
