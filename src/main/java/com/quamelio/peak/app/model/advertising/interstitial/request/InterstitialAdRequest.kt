/*
 * Bundles what one interstitial ad request carries: its trigger, game, optional workout, Android
 * context, callback listener and screen name.
 */
package com.quamelio.peak.app.model.advertising.interstitial.request

import android.content.Context
import com.quamelio.peak.app.flowcontroller.advertising.interstitial.listener.InterstitialAdListener
import com.quamelio.peak.app.model.advertising.interstitial.trigger.InterstitialAdTrigger

data class InterstitialAdRequest(
            val trigger: InterstitialAdTrigger,
            val gameId: String,
            val workoutId: String?,
            val context: Context,
            val listener: InterstitialAdListener,
            val screen: String
) {

    fun isWorkout(): Boolean {
        // A null, empty or whitespace-only workoutId yields false.
        return workoutId?.isNotBlank() == true
    }
}
