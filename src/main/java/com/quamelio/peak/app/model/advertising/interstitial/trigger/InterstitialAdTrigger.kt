package com.quamelio.peak.app.model.advertising.interstitial.trigger

/**
 * All the possible trigger for an interstitial ad
 */
enum class InterstitialAdTrigger {
    /**
     * Each InterstitialAdRequest carries exactly one of these values.
     */
    BACK,
    CONTINUE_WORKOUT,
    REPLAY_GAME,
    POST_GAME
}
