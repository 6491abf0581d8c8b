/*
 * Shows the ranks onboarding tooltip for the given rank after the watched view's first layout,
 * pointing it at the rank header inside the activity's header recycler view. The dismiss listener
 * is given the application context, not the activity.
 */
package com.quamelio.peak.app.ui.gameloop.pregame

import android.view.View
import com.quamelio.peak.app.R
import com.quamelio.peak.app.model.onboarding.step.RanksTooltip
import com.quamelio.peak.app.ui.onboarding.SHROnboardingStepTarget

class RanksTooltipLayoutListener(
        val currentRank: Int,
        val activity: BasePregameActivity
) : View.OnLayoutChangeListener {

    override fun onLayoutChange(
            view: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
    ) {
        // Unregistering before showing the step keeps each layout pass after the first from
        // requesting a second tooltip.
        view.removeOnLayoutChangeListener(this)
        activity.onboardingController.displayOnboardingStep(
                activity,
                SHROnboardingStepTarget(
                        RanksTooltip(currentRank),
                        activity.pregameHeaderRecyclerview
                                .findViewById(R.id.pregame_rank_header),
                        SHROnboardingStepTarget.TargetShape.ROUNDED_RECT,
                        0
                ),
                RanksTooltip.DismissListener(activity.applicationContext)
        )
    }
}
