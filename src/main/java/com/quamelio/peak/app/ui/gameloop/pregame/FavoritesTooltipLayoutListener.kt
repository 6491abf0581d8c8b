/*
 * Shows the pregame favorites onboarding tooltip after the watched view's first layout, anchored
 * to the header title inside the activity's header recycler view. The listener drops itself on
 * that first callback, so each registration requests the step just once.
 */
package com.quamelio.peak.app.ui.gameloop.pregame

import android.view.View
import com.quamelio.peak.app.R
import com.quamelio.peak.app.model.onboarding.step.PreGameFavoritesTooltip
import com.quamelio.peak.app.ui.onboarding.SHROnboardingStepTarget

class FavoritesTooltipLayoutListener(
        val preGameFavoritesTooltip: PreGameFavoritesTooltip,
        val activity: BasePregameActivity
) : View.OnLayoutChangeListener {

    override fun onLayoutChange(
            view: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
    ) {
        // Unregistering first stops later layout passes from asking for the tooltip again.
        view.removeOnLayoutChangeListener(this)
        activity.onboardingController.displayOnboardingStep(
                activity,
                SHROnboardingStepTarget(
                        preGameFavoritesTooltip,
                        activity.pregameHeaderRecyclerview.findViewById(R.id.pre_game_header_title),
                        SHROnboardingStepTarget.TargetShape.ROUNDED_RECT,
                        0
                ),
                PreGameFavoritesTooltip.DismissListener()
        )
    }
}
