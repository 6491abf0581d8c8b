/*
 * Callbacks for the overlay of a step, given by id, being shown or dismissed.
 */
package com.quamelio.peak.app.model.onboarding;

public interface SHROnboardingOverlayListener {
    public void onOverlayDismissed(String stepId);
    public void onOverlayShown(String stepId);
}
