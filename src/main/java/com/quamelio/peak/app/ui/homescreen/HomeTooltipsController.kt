/*
 * Picks at most one home-screen onboarding tooltip and anchors it to a tagged view inside a
 * container the caller supplies. Both display methods get a candidate step from
 * retrieveNextAvailableTooltip. That method chooses between a first-day list and a later-day list
 * by account age, and returns nothing while a web report is pending. Each method then maps the
 * step id to its own view tag and passes a target to the FTUE controller. The overlay listener
 * registered at construction keeps tooltipVisible in line with overlays being shown and dismissed.
 */
package com.quamelio.peak.app.ui.homescreen

import android.app.Activity
import android.content.Context
import android.view.View
import com.quamelio.peak.app.R
import com.quamelio.peak.app.domain.assessments.HasPendingWebReportUseCase
import com.quamelio.peak.app.flowcontroller.SHRFTUEController
import com.quamelio.peak.app.model.onboarding.SHROnboardingOverlayListener
import com.quamelio.peak.app.model.onboarding.SHROnboardingStep
import com.quamelio.peak.app.model.onboarding.SHROnboardingStepListener
import com.quamelio.peak.app.model.user.service.IUserService
import com.quamelio.peak.app.ui.onboarding.SHROnboardingStepTarget
import com.quamelio.peak.common.util.log.PeakLog
import javax.inject.Inject

class HomeTooltipsController @Inject constructor(
        private val context: Context,
        private val ftueController: SHRFTUEController,
        private val userService: IUserService,
        private val hasPendingWebReport: HasPendingWebReportUseCase) {

    companion object {
        private const val TAG = "HomeTooltipsController"

        /**
         * The tags must equal the tags set on views inside the container, because findViewWithTag
         * matches a tag with equals.
         */
        const val TOOLTIP_TARGET_TAG_HEADER = "headerTooltipTarget"
        const val TOOLTIP_TARGET_TAG_HEADER_PBS = "headerPBSTooltipTarget"
        const val TOOLTIP_TARGET_TAG_HEADER_STREAK = "headerStreakTooltipTarget"
        const val TOOLTIP_TARGET_TAG_GAME_LIST = "gameListTooltipTarget"

        /**
         * Passed unchanged as the padding of every header target, whereas the game-list padding is
         * read in pixels from a dimension resource.
         */
        private const val HEADER_TOOLTIP_SHAPE_PADDING = 32
        /**
         * Only an exact match with nbDaysSinceCreation selects d0Tooltips; any other value,
         * including a negative one, selects d1Tooltips.
         */
        private const val FTUE_DAY = 0
    }

    /**
     * Starts false and is written only by the overlay listener callbacks below.
     */
    private var tooltipVisible = false

    private val d0Tooltips = arrayOf("tooltip_home_games_list")
    private val d1Tooltips = arrayOf("tooltip_home_header", "tooltip_home_header_pbs", "tooltip_home_header_streak")

    init {
        // Registered once per instance during construction; the step id passed to the callbacks is
        // only logged.
        ftueController.setOnboardingOverlayListener(object : SHROnboardingOverlayListener {
            override fun onOverlayShown(stepId: String) {
                tooltipVisible = true
                PeakLog.debug(TAG, null, "Tooltip overlay shown for step=$stepId")
            }

            override fun onOverlayDismissed(stepId: String) {
                tooltipVisible = false
                PeakLog.debug(TAG, null, "Tooltip overlay dismissed for step=$stepId")
            }
        })
    }

    val isTooltipVisible: Boolean
        get() = tooltipVisible

    private fun retrieveNextAvailableTooltip(): SHROnboardingStep? {
        PeakLog.debug(TAG, null, "retrieveNextAvailableTooltip, hasPendingWebReport: ${hasPendingWebReport()}, nbDaysSinceCreation: ${userService.user.nbDaysSinceCreation}")
        // A pending web report suppresses every tooltip, so both display methods then return
        // without showing anything or calling onTooltipDismissed.
        if(hasPendingWebReport()){
            return null
        }
        // For example, day 0 offers only the games-list step, while day 1 or day 5 offers the
        // three header steps; getOnboardingStepToDisplay picks among them or returns null.
        val OnboardingSteps = if (userService.user.nbDaysSinceCreation == FTUE_DAY) d0Tooltips else d1Tooltips;
        return OnboardingSteps
                .let { ftueController.getOnboardingStepToDisplay(context, it) }
    }

    /**
     * Gets the next available tooltip, finds the associated target
     * view for that tooltip and then displays the it on screen.
     */
    fun displayHeaderTooltipIfAvailable(activity: Activity, containerView: View, onTooltipDismissed: () -> Unit) {
        val nextTooltip = retrieveNextAvailableTooltip()
        nextTooltip?.let {
            // Because let is inline, the return in the else branch leaves
            // displayHeaderTooltipIfAvailable entirely, so a games-list step is dropped here.
            val targetTag = when (it.id) {
                "tooltip_home_header" -> TOOLTIP_TARGET_TAG_HEADER
                "tooltip_home_header_pbs" -> TOOLTIP_TARGET_TAG_HEADER_PBS
                "tooltip_home_header_streak" -> TOOLTIP_TARGET_TAG_HEADER_STREAK
                else -> {
                    PeakLog.debug(TAG, null, "No header tooltip for step: ${it.id}")
                    return
                }
            }
            // This searches the container and its descendants; if no view carries the tag, nothing
            // is shown and the dismissal callback never fires.
            val target = containerView.findViewWithTag<View>(targetTag)
            val targetShape = SHROnboardingStepTarget.TargetShape.ROUNDED_RECT
            target?.let {
                val tooltipTarget = SHROnboardingStepTarget(nextTooltip, target, targetShape, HEADER_TOOLTIP_SHAPE_PADDING)
                val excutedOnLayout = object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(view: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                        // The listener removes itself first, so later layout passes cannot show
                        // the same tooltip again.
                        view.removeOnLayoutChangeListener(this)
                        ftueController.displayOnboardingStep(activity, tooltipTarget, object : SHROnboardingStepListener {
                            override fun onStepDismissed(step: SHROnboardingStep) {
                                onTooltipDismissed.invoke()
                            }
                        })
                    }
                }

                // A view that is laid out with no pending layout already has valid bounds, so the
                // listener runs at once; the -1 coordinates are ignored by it. Otherwise display
                // waits for the next layout pass.
                if (target.isLaidOut && !target.isLayoutRequested) {
                    excutedOnLayout.onLayoutChange(target, -1, -1, -1, -1, -1, -1, -1, -1)
                } else {
                    target.addOnLayoutChangeListener(excutedOnLayout)
                }

            }
        }
    }

    /**
     * Gets the next available tooltip, finds the associated target
     * view for that tooltip and then displays the it on screen.
     */
    fun displayNavigationBarTooltipIfAvailable(activity: Activity, containerView: View, onTooltipDismissed: () -> Unit) {
        val nextTooltip = retrieveNextAvailableTooltip()

        nextTooltip?.let {
            val targetTag = when (it.id) {
                "tooltip_home_games_list" -> TOOLTIP_TARGET_TAG_GAME_LIST
                else -> {
                    PeakLog.debug(TAG, null, "No navigation bar tooltip for step: ${it.id}")
                    return
                }
            }
            val target = containerView.findViewWithTag<View>(targetTag)
            target?.let {
                // getDimensionPixelSize rounds the dimension to whole pixels.
                val paddingOffset = activity.resources.getDimensionPixelSize(R.dimen.workout_onboarding_games_list_padding)
                val tooltipTarget = SHROnboardingStepTarget(nextTooltip, target, SHROnboardingStepTarget.TargetShape.CIRCLE, paddingOffset)
                // Unlike the header path, this shows the step without waiting for layout; the
                // lambda serves as the step listener and forwards dismissal to the caller.
                ftueController.displayOnboardingStep(activity, tooltipTarget, { onTooltipDismissed.invoke() })
            }
        }
    }
}
