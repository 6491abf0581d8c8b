/*
 * Reports an onboarding step as seen when its showcase overlay is dismissed. It then tells an
 * optional sequence listener that the step was dismissed. Display events are ignored.
 */
package com.quamelio.peak.app.ui.onboarding;

import com.quamelio.peak.app.model.onboarding.SHROnboardingController;
import com.quamelio.peak.app.model.onboarding.SHROnboardingStep;
import com.quamelio.peak.app.model.onboarding.SHROnboardingStepListener;

import uk.co.deanwild.materialshowcaseview.IShowcaseListener;
import uk.co.deanwild.materialshowcaseview.MaterialShowcaseView;

public class SHROnboardingStepShowcaseListener implements IShowcaseListener {

	private SHROnboardingController onboardingController;
	private SHROnboardingStep step;
	private SHROnboardingStepListener sequenceListener;

	/**
	 * Builds a listener without a sequence listener, so a dismissal only records the step as seen.
	 */
	public SHROnboardingStepShowcaseListener(SHROnboardingController onboardingController, SHROnboardingStep step) {
		this(onboardingController, step, null);
	}

	public SHROnboardingStepShowcaseListener(SHROnboardingController onboardingController, SHROnboardingStep step, SHROnboardingStepListener sequenceListener) {
		this.onboardingController = onboardingController;
		this.step = step;
		this.sequenceListener = sequenceListener;
	}

	@Override
	public void onShowcaseDisplayed(MaterialShowcaseView showcaseView) {
		// Do nothing
	}

	@Override
	public void onShowcaseDismissed(MaterialShowcaseView showcaseView) {
		// Without both a controller and a step, nothing is recorded. The sequence listener is not
		// told either, because its call sits inside this check.
		if(onboardingController != null && step != null) {
			// The showcase view's own context is passed, so this listener needs no Context of its
			// own.
			onboardingController.onOnboardingStepSeen(showcaseView.getContext(), step);

			if (sequenceListener != null) {
				sequenceListener.onStepDismissed(step);
			}
		}
	}
}
