/*
 * Holds what one onboarding highlight needs: its step, the view to highlight, the shape and the
 * padding around it. Values are set only in the constructors and only read afterwards.
 */
package com.quamelio.peak.app.ui.onboarding;

import android.view.View;

import com.quamelio.peak.app.model.onboarding.SHROnboardingStep;

public class SHROnboardingStepTarget {

	/** Enum for target shape. */
	public enum TargetShape {
		NONE,
		CIRCLE,
		RECT,
		ROUNDED_RECT
	}

	private SHROnboardingStep step;
	private View targetView;
	private TargetShape shape;
	/**
	 * Every constructor chains to the four-argument one, which always overwrites this initial 0.
	 */
	private int shapePadding = 0;

	public SHROnboardingStepTarget(SHROnboardingStep step, View targetView) {
		// With only a step and a view, the highlight is a circle with padding 0.
		this(step, targetView, TargetShape.CIRCLE);
	}

	public SHROnboardingStepTarget(SHROnboardingStep step, View targetView, TargetShape shape) {
		this(step, targetView, shape, 0);
	}

	public SHROnboardingStepTarget(SHROnboardingStep step, View targetView, TargetShape shape, int shapePadding) {
		this.step = step;
		this.targetView = targetView;
		this.shape = shape;
		this.shapePadding = shapePadding;
	}

	public SHROnboardingStep getStep() {
		return step;
	}

	public View getTargetView() {
		return targetView;
	}

	public TargetShape getShape() {
		return shape;
	}

	public int getShapePadding() {
		return shapePadding;
	}
}
