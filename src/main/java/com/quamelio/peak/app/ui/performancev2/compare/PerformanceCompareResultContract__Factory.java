/*
 * Toothpick factory that returns a new PerformanceCompareResultContract from its no-argument
 * constructor on every createInstance call. It injects no members and ignores the scope it is
 * given. Every annotation query returns false, and getTargetScope returns its argument unchanged.
 */
package com.quamelio.peak.app.ui.performancev2.compare;

import toothpick.Factory;
import toothpick.Scope;

/**
 * This class represents a factory for PerformanceCompareResultContract.
 * It creates instances of PerformanceCompareResultContract.
 */
public final class PerformanceCompareResultContract__Factory implements Factory<PerformanceCompareResultContract> {

	@Override public PerformanceCompareResultContract createInstance(Scope scope) {
		// No member injector runs, so the instance holds only what its constructor sets.
		PerformanceCompareResultContract performanceCompareResultContract = new PerformanceCompareResultContract();
		return performanceCompareResultContract;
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
