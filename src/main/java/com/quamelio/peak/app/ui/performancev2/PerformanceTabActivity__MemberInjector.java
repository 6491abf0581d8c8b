/*
 * Fills PerformanceTabActivity's injected fields from a Toothpick scope. It runs the superclass
 * injector first, so SHRBottomNavBarActivity's fields are set before this class's own. It then
 * assigns six fields, each looked up by type: controllers for guest login, tooltips, goals and
 * ads, and the guest login and ads refresh settings repositories.
 */
package com.quamelio.peak.app.ui.performancev2;

import com.quamelio.peak.app.data.ads.AdsRefreshSettingsRepository;
import com.quamelio.peak.app.model.advertising.controller.SHRAdController;
import com.quamelio.peak.app.model.ftue.guest.login.GuestLoginRepository;
import com.quamelio.peak.app.ui.ftue.guest.login.GuestLoginController;
import com.quamelio.peak.app.ui.general.activity.SHRBottomNavBarActivity;
import com.quamelio.peak.app.ui.general.activity.SHRBottomNavBarActivity__MemberInjector;
import com.quamelio.peak.app.ui.insights.pbs.setgoal.PBSGoalController;
import com.quamelio.peak.app.ui.tooltip.SHRTooltipController;

import toothpick.MemberInjector;
import toothpick.Scope;

/**
 * This class injects the members of PerformanceTabActivity,
 * after injecting those of its superclass.
 */
public final class PerformanceTabActivity__MemberInjector implements MemberInjector<PerformanceTabActivity> {

	/**
	 * Sets the fields declared on SHRBottomNavBarActivity.
	 */
	private MemberInjector<SHRBottomNavBarActivity> superMemberInjector = new SHRBottomNavBarActivity__MemberInjector();

	@Override public void inject(PerformanceTabActivity target, Scope scope) {
		// Must come first so inherited fields are ready before subclass ones.
		superMemberInjector.inject(target, scope);
		// If any getInstance call throws, the fields after it stay unassigned.
		target.guestLoginController = scope.getInstance(GuestLoginController.class);
		target.guestLoginRepository = scope.getInstance(GuestLoginRepository.class);
		target.tooltipsController = scope.getInstance(SHRTooltipController.class);
		target.pbsGoalController = scope.getInstance(PBSGoalController.class);

		target.adController = scope.getInstance(SHRAdController.class);
		// The ads refresh settings repository goes into the field named repository.
		target.repository = scope.getInstance(AdsRefreshSettingsRepository.class);
	}

}
