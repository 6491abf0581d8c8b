/*
 * Fills SHRPerformanceActivity's injected fields from a Toothpick scope. It first runs the
 * injector of SHRBottomNavBarActivity, then resolves seven services and controllers by class and
 * assigns each one to the matching field.
 */
package com.quamelio.peak.app.ui.insights;

import com.quamelio.peak.app.flowcontroller.billing.SHRBillingController;
import com.quamelio.peak.app.flowcontroller.statistics.SHRStatisticsController;
import com.quamelio.peak.app.ui.general.activity.SHRBottomNavBarActivity__MemberInjector;
import com.quamelio.peak.app.ui.insights.brainmap.setgoal.BrainmapGoalController;
import com.quamelio.peak.common.games.model.category.SHRCategoryFactory;

import shared.core.lib.app.data.user.service.UserService;
import shared.core.lib.app.data.scorecard.service.ScoreCardService;
import shared.core.lib.app.data.analytics.service.AnalyticsService;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class SHRPerformanceActivity__MemberInjector implements MemberInjector<SHRPerformanceActivity> {
    /**
     * Handles the fields declared in the parent activity's type, which this injector does not set
     * itself.
     */
    public MemberInjector superMemberInjector = new SHRBottomNavBarActivity__MemberInjector();

    @Override
    public void inject(SHRPerformanceActivity target, Scope scope) {
        // Parent fields are injected before this class's own, so anything the parent needs is in
        // place first; each getInstance call throws if the scope cannot supply the type.
        this.superMemberInjector.inject(target, scope);
        target.userService = scope.getInstance(UserService.class);
        target.statisticsController = scope.getInstance(SHRStatisticsController.class);
        target.categoryFactory = scope.getInstance(SHRCategoryFactory.class);
        target.scoreCardService = scope.getInstance(ScoreCardService.class);
        target.brainmapGoalController = scope.getInstance(BrainmapGoalController.class);
        target.billingController = scope.getInstance(SHRBillingController.class);
        target.analyticsService = scope.getInstance(AnalyticsService.class);
    }
}
