/*
 * Toothpick factory that builds a PerformanceBrainmapFragment with its no-argument constructor. It
 * then fills the fragment's fields through PerformanceBrainmapFragment__MemberInjector, using the
 * scope it is given. Every annotation query returns false, and getTargetScope hands back its
 * argument unchanged.
 */
package com.quamelio.peak.app.ui.performancev2.screens.brainmap.view;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

/**
 * This class represents a factory for PerformanceBrainmapFragment.
 * It creates instances of PerformanceBrainmapFragment and injects
 * their members.
 */
public final class PerformanceBrainmapFragment__Factory implements Factory<PerformanceBrainmapFragment> {

	/**
	 * Created once per factory and shared by every fragment it builds.
	 */
	private MemberInjector<PerformanceBrainmapFragment> memberInjector = new PerformanceBrainmapFragment__MemberInjector();

	@Override public PerformanceBrainmapFragment createInstance(Scope scope) {
		// Leaves the scope as it is, since getTargetScope returns its argument.
		scope = getTargetScope(scope);
		PerformanceBrainmapFragment performanceBrainmapFragment = new PerformanceBrainmapFragment();
		// Injection happens after construction, so the constructor cannot use these fields.
		memberInjector.inject(performanceBrainmapFragment, scope);
		return performanceBrainmapFragment;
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
