/*
 * Wraps a flow identifier string and defines Placement, the set of screen spots where a flow can
 * begin. Placement has two pure mappers, one from a billing source and one from an interstitial ad
 * trigger, and they share no state. Neither mapper returns SPLASH, HOME, PROFILE or GAME_LIST.
 */
package com.quamelio.peak.app.domain.analytics.generator

import com.quamelio.peak.app.model.advertising.interstitial.trigger.InterstitialAdTrigger
import net.lorlanor.peakalytics.enums.SHRBillingSource

data class FlowId(val identifier: String) {

    enum class Placement {
        DEFAULT,
        REPLAY_GAME,
        RESTART_GAME,
        SWITCH_GAME,
        CONTINUE_WORKOUT,
        GAME_OF_THE_DAY,
        UNLOCK_GAME,
        UNLOCK_STATS,
        UNLOCK_SUMMARY,
        BACK,
        POST_GAME,
        SPLASH,
        HOME,
        PROFILE,
        GAME_LIST;

        companion object {
            /**
             * Only the eight upsell-or-rewarded-video sources listed get their own placement;
             * every other billing source falls through to DEFAULT, so a new source maps to DEFAULT
             * until a branch is added here.
             */
            fun fromBillingSource(billingSource: SHRBillingSource): Placement = when (billingSource) {
                SHRBillingSource.SHRBillingSourceUpsellOrRVPlayGame -> UNLOCK_GAME
                SHRBillingSource.SHRBillingSourceUpsellOrRVContinueWorkout -> CONTINUE_WORKOUT
                SHRBillingSource.SHRBillingSourceUpsellOrRVRestart -> RESTART_GAME
                SHRBillingSource.SHRBillingSourceUpsellOrRVReplay -> REPLAY_GAME
                SHRBillingSource.SHRBillingSourceUpsellOrRVSwitch -> SWITCH_GAME
                SHRBillingSource.SHRBillingSourceUpsellOrRVGameOfTheDay -> GAME_OF_THE_DAY
                SHRBillingSource.SHRBillingSourceUpsellOrRVStats -> UNLOCK_STATS
                SHRBillingSource.SHRBillingSourceUpsellOrRVWorkoutSummary -> UNLOCK_SUMMARY
                else -> DEFAULT
            }

            @JvmStatic
            fun toPlacement(interstitialAdTrigger: InterstitialAdTrigger): Placement = when (interstitialAdTrigger) {
                InterstitialAdTrigger.CONTINUE_WORKOUT -> CONTINUE_WORKOUT
                InterstitialAdTrigger.REPLAY_GAME -> REPLAY_GAME
                InterstitialAdTrigger.BACK -> BACK
                InterstitialAdTrigger.POST_GAME -> POST_GAME
            }
        }
    }
}
