/*
 * Holds the context of one rewarded-video request: where play started, the game, trigger, billing
 * and unlock sources, reward amount and display details, workout-plan info and analytics
 * placement. Callers build it through the nested Builder, which takes only the game source up
 * front and lets every other value be set in any order by chained setters before build(). Unset
 * values keep the builder's defaults, and only showReward stays mutable afterwards.
 */
package com.quamelio.peak.app.model.advertising.rewardedvideo.request

import com.quamelio.peak.app.domain.analytics.generator.FlowId
import com.quamelio.peak.app.model.advertising.rewardedvideo.trigger.RewardedVideoTrigger
import net.lorlanor.peakalytics.enums.SHRBillingSource
import net.lorlanor.peakalytics.enums.SHRRewardUnlockClickButton
import net.lorlanor.peakalytics.enums.SHRRewardUnlockSource

/**
 * Plain class, not a data class, so equality is by identity and there is no generated copy or
 * toString.
 */
class RewardedVideoData(
            val playSource: String,
            val gameSource: String,
            val trigger: RewardedVideoTrigger,
            val billingSource: SHRBillingSource,
            val gameName: String,
            val colourPrefix: String?,
            val rewardValue: Int,
            val targetViewPosition: IntArray?,
            var showReward: Boolean,
            val clickedButton: SHRRewardUnlockClickButton,
            val rewardUnlockSource: SHRRewardUnlockSource,
            val workoutPlanId: String?,
            val isDailyWorkoutLimitFlow: Boolean,
            val nbOfIncompleteActivities: Int,
            val nbOfUnlockableActivities: Int,
            val screen: String,
            val placement: FlowId.Placement
) {
    /**
     * gameSource is fixed at construction and has no setter; each setter overwrites its field and
     * returns this builder, so a later call to the same setter wins.
     */
    class Builder(private val gameSource: String) {
        /**
         * Defaults used when a setter is never called: empty strings, UNDEFINED or None enum
         * values, null for optional fields, zero reward and false flags.
         */
        private var playSource: String = ""
        private var trigger = RewardedVideoTrigger.UNDEFINED
        private var billingSource = SHRBillingSource.SHRBillingSourceUndefined
        private var gameName: String = ""
        private var colourPrefix: String? = null
        private var rewardValue: Int = 0
        private var targetViewPosition: IntArray? = null
        private var showReward = false
        private var clickedButton: SHRRewardUnlockClickButton = SHRRewardUnlockClickButton.SHRRewardUnlockClickButtonNone
        private var rewardUnlockSource: SHRRewardUnlockSource = SHRRewardUnlockSource.SHRRewardUnlockSourceUndefined
        private var workoutPlanId: String? = null
        private var isDailyWorkoutLimitFlow = false
        /**
         * These two counts default to 4 and 2 rather than zero, so a build without their setters
         * still carries those values.
         */
        private var nbOfIncompleteActivities = 4
        private var nbOfUnlockableActivities = 2
        private var screen: String = ""
        private var placement = FlowId.Placement.DEFAULT

        fun screen(screen: String): Builder {
            this.screen = screen
            return this
        }

        fun placement(placement: FlowId.Placement): Builder {
            this.placement = placement
            return this
        }

        fun gameName(gameName: String): Builder {
            this.gameName = gameName
            return this
        }

        fun playSource(playSource: String): Builder {
            this.playSource = playSource
            return this
        }

        fun trigger(trigger: RewardedVideoTrigger): Builder {
            this.trigger = trigger
            return this
        }

        fun billingSource(billingSource: SHRBillingSource): Builder {
            this.billingSource = billingSource
            return this
        }

        /**
         * Takes a non-null String, so once set, colourPrefix cannot be put back to null through
         * this builder.
         */
        fun colourPrefix(colourPrefix: String): Builder {
            this.colourPrefix = colourPrefix
            return this
        }

        fun rewardValue(rewardValue: Int): Builder {
            this.rewardValue = rewardValue
            return this
        }

        /**
         * The array is kept by reference, so the built object sees any later changes the caller
         * makes to it.
         */
        fun targetViewPosition(targetViewPosition: IntArray?): Builder {
            this.targetViewPosition = targetViewPosition
            return this
        }

        fun showReward(showReward: Boolean): Builder {
            this.showReward = showReward
            return this
        }

        fun clickedButton(clickedButton: SHRRewardUnlockClickButton): Builder {
            this.clickedButton = clickedButton
            return this
        }

        fun rewardUnlockSource(rewardUnlockSource: SHRRewardUnlockSource): Builder {
            this.rewardUnlockSource = rewardUnlockSource
            return this
        }

        fun workoutPlanId(workoutPlanId: String?): Builder {
            this.workoutPlanId = workoutPlanId
            return this
        }

        fun dailyWorkoutLimitFlow(isDailyWorkoutLimitFlow: Boolean): Builder {
            this.isDailyWorkoutLimitFlow = isDailyWorkoutLimitFlow
            return this
        }

        fun nbOfIncompleteActivities(nbOfIncompleteActivities: Int): Builder {
            this.nbOfIncompleteActivities = nbOfIncompleteActivities
            return this
        }

        fun nbOfUnlockableActivities(nbOfUnlockableActivities: Int): Builder {
            this.nbOfUnlockableActivities = nbOfUnlockableActivities
            return this
        }

        fun build(): RewardedVideoData {
            // Arguments are positional and must follow the constructor order; swapping two String
            // or Int values would still compile but mix up fields. Calling build again gives a new
            // object from the current settings.
            return RewardedVideoData(playSource, gameSource, trigger, billingSource, gameName, colourPrefix, rewardValue, targetViewPosition, showReward, clickedButton, rewardUnlockSource, workoutPlanId, isDailyWorkoutLimitFlow, nbOfIncompleteActivities, nbOfUnlockableActivities, screen, placement)
        }
    }
}
