/*
 * Callback told when an onboarding step is dismissed, receiving the step itself.
 */
package com.quamelio.peak.app.model.onboarding;

public interface SHROnboardingStepListener {
    void onStepDismissed(SHROnboardingStep step);
}
