/*
 * Pro variant of the guest-login assessment step, with its own id and string resource but the same
 * target behaviour and OK button label as the other assessment step.
 */
package com.quamelio.peak.app.model.onboarding.step

import com.quamelio.peak.app.R
import com.quamelio.peak.app.model.onboarding.SHROnboardingStep

class GuestLoginOnBoardingStepAssessmentPro
    : SHROnboardingStep(
        STEP_ID,
        R.string.guest_login_onboarding_assessment_pro
) {

    override fun actOnTarget(): Boolean = true

    override fun getButtonStringResId(): Int = R.string.guest_login_onboarding_ok_button

    companion object {
        const val STEP_ID = "guet_login_onboarding_step_assessment_pro"
    }
}
