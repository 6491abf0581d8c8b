/*
 * Fills PerformanceBrainmapFragment's injected fields from a Toothpick scope. It first delegates
 * to SHRInsightsFragment's injector for the inherited fields. It then looks up a goal controller,
 * the compare result contract, a statistics controller and the user service by type.
 */
package com.quamelio.peak.app.ui.performancev2.screens.brainmap.view;

import com.quamelio.peak.app.flowcontroller.statistics.SHRStatisticsController;
import com.quamelio.peak.app.model.user.service.IUserService;
import com.quamelio.peak.app.ui.insights.SHRInsightsFragment;
import com.quamelio.peak.app.ui.insights.SHRInsightsFragment__MemberInjector;
import com.quamelio.peak.app.ui.insights.pbs.setgoal.PBSGoalController;
import com.quamelio.peak.app.ui.performancev2.compare.PerformanceCompareResultContract;

import toothpick.MemberInjector;
import toothpick.Scope;

/**
 * This class injects the members of PerformanceBrainmapFragment,
 * after injecting those of its superclass.
 */
public final class PerformanceBrainmapFragment__MemberInjector implements MemberInjector<PerformanceBrainmapFragment> {

	/**
	 * Sets the fields declared on SHRInsightsFragment.
	 */
	private MemberInjector<SHRInsightsFragment> superMemberInjector = new SHRInsightsFragment__MemberInjector();

	@Override public void inject(PerformanceBrainmapFragment target, Scope scope) {
		// Runs first so inherited fields are set before this class's own.
		superMemberInjector.inject(target, scope);
		target.pbsGoalController = scope.getInstance(PBSGoalController.class);
		// This type comes from PerformanceCompareResultContract__Factory when the scope does not
		// supply one.
		target.performanceCompareResultContract = scope.getInstance(PerformanceCompareResultContract.class);

		target.statisticsController = scope.getInstance(SHRStatisticsController.class);
		target.userService = scope.getInstance(IUserService.class);
	}
}
