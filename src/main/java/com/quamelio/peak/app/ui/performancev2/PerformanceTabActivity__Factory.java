/*
 * Toothpick factory that builds a PerformanceTabActivity with its no-argument constructor. It
 * fills the new instance's fields through PerformanceTabActivity__MemberInjector. Every annotation
 * query returns false, and getTargetScope hands back the scope it receives.
 */
package com.quamelio.peak.app.ui.performancev2;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

/**
 * This class represents a factory for PerformanceTabActivity.
 * It creates instances of PerformanceTabActivity and injects
 * their members.
 */
public final class PerformanceTabActivity__Factory implements Factory<PerformanceTabActivity> {

	/**
	 * One injector per factory, reused for every instance it creates.
	 */
	private MemberInjector<PerformanceTabActivity> memberInjector = new PerformanceTabActivity__MemberInjector();

	@Override public PerformanceTabActivity createInstance(Scope scope) {
		// Leaves the scope as it is, since getTargetScope returns its argument.
		scope = getTargetScope(scope);
		PerformanceTabActivity performanceTabActivity = new PerformanceTabActivity();
		// Fields are filled only after construction, so the constructor cannot use them.
		memberInjector.inject(performanceTabActivity, scope);
		return performanceTabActivity;
	}

	@Override public Scope getTargetScope(Scope scope) {
		return scope;
	}

	@Override public boolean hasProvidesSingletonAnnotation() {
		return false;
	}

	@Override public boolean hasProvidesReleasableAnnotation() {
		return false;
	}

	@Override public boolean hasScopeAnnotation() {
		return false;
	}

	@Override public boolean hasSingletonAnnotation() {
		return false;
	}

	@Override public boolean hasReleasableAnnotation() {
		return false;
	}
}
