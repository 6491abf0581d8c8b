/*
 * Callbacks an interstitial ad flow calls with its originating request when the ad closes, fails
 * to load, or no ad is shown.
 */
package com.quamelio.peak.app.flowcontroller.advertising.interstitial.listener

import com.quamelio.peak.app.model.advertising.interstitial.request.InterstitialAdRequest

interface InterstitialAdListener {
    fun onInterstitialAdClosed(request: InterstitialAdRequest)

    fun onInterstitialAdNotLoaded(request: InterstitialAdRequest)

    fun onNoInterstitialAdShown(request: InterstitialAdRequest)
}
