/*
 * Home header tooltip step; unlike the other home header tooltips here, it takes the tutorial OK
 * label instead of the guest-login one.
 */
package com.quamelio.peak.app.model.onboarding.step

import com.quamelio.peak.app.R
import com.quamelio.peak.app.model.onboarding.SHROnboardingStep

class HomeTooltipHeader: SHROnboardingStep(
    STEP_ID,
    R.string.tooltip_home_header
) {
    override fun actOnTarget(): Boolean = true

    override fun getButtonStringResId(): Int = R.string.tutorial_action_ok

    companion object {
        const val STEP_ID = "tooltip_home_header"
    }
}
