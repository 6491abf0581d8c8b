/*
 * Pre-game tooltip step for adding a favourite, with its own confirm button string; its nested
 * listener is an empty hook for dismissal.
 */
package com.quamelio.peak.app.model.onboarding.step

import com.quamelio.peak.app.R
import com.quamelio.peak.app.model.onboarding.SHROnboardingStep
import com.quamelio.peak.app.model.onboarding.SHROnboardingStepListener

class PreGameFavoritesTooltip: SHROnboardingStep(
    STEP_ID,
    R.string.pre_game_add_fav_message
) {
    override fun actOnTarget(): Boolean = true

    override fun getButtonStringResId(): Int = R.string.pre_game_add_fav_ok_button

    companion object {
        const val STEP_ID = "tooltip_pre_game_favorites"
    }

    /**
     * Meets the listener type for callers that need one, but unlike the ranks tooltip's listener
     * it writes no preference on dismissal.
     */
    class DismissListener : SHROnboardingStepListener {

        override fun onStepDismissed(step: SHROnboardingStep) {
            // Nothing to do when this tooltip is dismissed
        }
    }
}
