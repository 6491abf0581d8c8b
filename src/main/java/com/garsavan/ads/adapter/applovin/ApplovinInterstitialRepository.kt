/*
 * Caches one MaxInterstitialAd per ad unit id in a concurrent map. Each ad is created on the first
 * request for its id, using the constructor that the installed SDK version accepts.
 */
package com.garsavan.ads.adapter.applovin

import android.content.Context

import com.applovin.mediation.ads.MaxInterstitialAd

import java.util.concurrent.ConcurrentHashMap

/**
 * Repository keeping one [MaxInterstitialAd] instance per ad unit id.
 * */
internal class ApplovinInterstitialRepository(
    private val versionParser: ApplovinVersionParser
) {
    private val interstitialAdMap = ConcurrentHashMap<String, MaxInterstitialAd>()

    /**
     * Later calls for the same id return the cached ad, and the context passed in is not used.
     */
    fun getOrCreate(adUnitId: String, context: Context): MaxInterstitialAd =
        interstitialAdMap[adUnitId] ?: createInterstitialAd(adUnitId, context).also {
            interstitialAdMap[adUnitId] = it
        }

    private fun createInterstitialAd(adUnitId: String, context: Context): MaxInterstitialAd {
        // From 13.2.0 the ad is built from the id alone; older SDKs also receive the context.
        return if (versionParser.isVersionAtLeast(13, 2, 0)) {
            MaxInterstitialAd(adUnitId)
        } else {
            MaxInterstitialAd(adUnitId, context)
        }
    }

    private companion object {
        const val TAG = "ApplovinInterstitialRepository"
    }
}
