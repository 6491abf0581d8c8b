/*
 * Sits between two screens and shows an interstitial ad on the way. Callers build its intent with
 * getIntent, which packs the trigger, game id, workout id, screen name and the next screen's
 * intent as extras. onCreate turns those extras into an InterstitialAdRequest and asks
 * SHRInterstitialAdController to show an ad, with this activity as its listener. Each of the three
 * ad outcomes goes through continueToNextScreen, which disposes the placement's flow id, starts
 * the stored intent and finishes. The started flag keeps that hand-off to at most one per
 * instance.
 */
package com.quamelio.peak.app.ui.advertising.interstitial

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.quamelio.peak.app.domain.analytics.generator.AnalyticsFlowIdGenerator
import com.quamelio.peak.app.domain.analytics.generator.FlowId
import com.quamelio.peak.app.flowcontroller.advertising.interstitial.controller.SHRInterstitialAdController
import com.quamelio.peak.app.flowcontroller.advertising.interstitial.listener.InterstitialAdListener
import com.quamelio.peak.app.model.advertising.interstitial.request.InterstitialAdRequest
import com.quamelio.peak.app.model.advertising.interstitial.trigger.InterstitialAdTrigger
import com.quamelio.peak.app.ui.general.activity.SHRBaseActivity
import javax.inject.Inject

/**
 * Shows an interstitial between two screens: the ad, if the controller shows one, then the next
 * screen, which opens however the ad ends.
 */
class InterstitialAdHelperActivity : SHRBaseActivity(), InterstitialAdListener {

    @Inject lateinit var interstitialAdController: SHRInterstitialAdController
    @Inject lateinit var analyticsFlowIdGenerator: AnalyticsFlowIdGenerator

    /**
     * Set by the first continueToNextScreen, or by onDestroy during a configuration change; once
     * true, later outcomes on this instance do nothing.
     */
    private var started = false

    companion object {
        /**
         * Extra keys shared by getIntent and onCreate; they are private, so getIntent is the only
         * way to build a matching intent.
         */
        private const val EXTRA_TRIGGER = "trigger"
        private const val EXTRA_GAME_ID = "gameId"
        private const val EXTRA_WORKOUT_ID = "workoutId"
        private const val EXTRA_NEXT_INTENT = "nextIntent"
        private const val EXTRA_SCREEN = "screen"

        /**
         * The trigger is stored by its enum name so that onCreate can read it back with valueOf.
         */
        @JvmStatic
        fun getIntent(
            context: Context,
            trigger: InterstitialAdTrigger,
            gameId: String,
            workoutId: String?,
            nextIntent: Intent,
            screen: String
        ): Intent = Intent(context, InterstitialAdHelperActivity::class.java)
            .putExtra(EXTRA_TRIGGER, trigger.name)
            .putExtra(EXTRA_GAME_ID, gameId)
            .putExtra(EXTRA_WORKOUT_ID, workoutId)
            .putExtra(EXTRA_NEXT_INTENT, nextIntent)
            .putExtra(EXTRA_SCREEN, screen)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The trigger extra must be present and a valid enum name, or this throws; a missing game
        // id or screen becomes an empty string, while the workout id may stay null. This activity
        // fills two of the request's arguments.
        val request = InterstitialAdRequest(
            InterstitialAdTrigger.valueOf(intent.getStringExtra(EXTRA_TRIGGER)!!),
            intent.getStringExtra(EXTRA_GAME_ID).orEmpty(),
            intent.getStringExtra(EXTRA_WORKOUT_ID),
            this,
            this,
            intent.getStringExtra(EXTRA_SCREEN).orEmpty()
        )
        // A re-created helper (after the ad) does not ask for a second ad; it goes on to the next screen.
        if (savedInstanceState != null) {
            continueToNextScreen(request)
            return
        }
        // Reached only on a first creation; the controller answers through one of the three
        // listener methods below.
        interstitialAdController.showInterstitialAdIfNeeded(this, request)
    }

    override fun onDestroy() {
        // The ad's callbacks still reach an instance destroyed to be re-created; its new instance goes on instead.
        if (isChangingConfigurations) started = true
        super.onDestroy()
    }

    /**
     * Closing the ad, failing to load one and showing none all lead to the same hand-off.
     */
    override fun onInterstitialAdClosed(request: InterstitialAdRequest) = continueToNextScreen(request)

    override fun onInterstitialAdNotLoaded(request: InterstitialAdRequest) = continueToNextScreen(request)

    override fun onNoInterstitialAdShown(request: InterstitialAdRequest) = continueToNextScreen(request)

    private fun continueToNextScreen(request: InterstitialAdRequest) {
        if (started) return
        started = true
        // The flow id for the trigger's placement is disposed before the next screen starts.
        analyticsFlowIdGenerator.disposeFlowId(FlowId.Placement.toPlacement(request.trigger))
        @Suppress("DEPRECATION")
        intent.getParcelableExtra<Intent>(EXTRA_NEXT_INTENT)?.let { startActivity(it) }
        finish()
    }
}
