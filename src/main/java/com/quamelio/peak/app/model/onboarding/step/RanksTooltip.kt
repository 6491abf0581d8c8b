/*
 * Pre-game ranks tooltip shown once per low rank: canBeRepeated reads a per-rank preference flag,
 * and the nested DismissListener sets that flag when a RanksTooltip is dismissed, so the next
 * check for the same rank returns false.
 */
package com.quamelio.peak.app.model.onboarding.step

import android.content.Context
import com.quamelio.peak.app.R
import com.quamelio.peak.app.model.onboarding.SHROnboardingStep
import com.quamelio.peak.app.model.onboarding.SHROnboardingStepListener

class RanksTooltip(
    val rank: Int
) : SHROnboardingStep(STEP_ID, R.string.pregame_ranks_tooltip) {

    /**
     * Example: rank 2 with no flag stored gives true; rank 4 gives false without reading
     * preferences, since && short-circuits.
     */
    override fun canBeRepeated(context: Context): Boolean {
        return rank <= MAX_RANK_FOR_TOOLTIP && !hasTooltipBeenShownForCurrentRank(context)
    }

    private fun hasTooltipBeenShownForCurrentRank(context: Context): Boolean {
        val preferencesKey = preferencesKey(rank)
        val preferences = getPreferences(context)
        return preferences.getBoolean(preferencesKey, false)
    }

    override fun actOnOverlay(): Boolean = true

    override fun actOnTarget(): Boolean = true

    override fun getButtonStringResId(): Int = R.string.guest_login_onboarding_ok_button

    companion object {

        const val STEP_ID = "tooltip_pregame_rank"
        private const val MAX_RANK_FOR_TOOLTIP = 3

        /**
         * Rank 2 yields the key tooltip_pregame_rank2, so each rank keeps its own flag.
         */
        private fun preferencesKey(rank: Int) = "$STEP_ID$rank"
    }

    class DismissListener(val context: Context) : SHROnboardingStepListener {

        override fun onStepDismissed(step: SHROnboardingStep) {
            // Other step types are ignored; apply writes to disk asynchronously.
            if (step is RanksTooltip) {
                getPreferences(context).edit()
                    .putBoolean(preferencesKey(step.rank), true)
                    .apply()
            }
        }
    }
}
