/*
 * Loads one fullscreen ad per call: it makes a fresh request ID, asks the config repository for ad
 * unit IDs, passes them to the fullscreen adapter and wraps the outcome as a LoadEvent. A config
 * failure becomes Error carrying the request ID, an adapter failure becomes NoFill, and a loaded
 * ad is mapped to the public GarsavanAd.
 */
package com.garsavan.ads.service

import android.content.Context
import com.garsavan.ads.GarsavanAd
import com.garsavan.ads.GarsavanAdFormatType
import com.garsavan.ads.GarsavanAdInternal
import com.garsavan.ads.adapter.LoadEvent
import com.garsavan.ads.adapter.applovin.FullscreenAdapter
import com.garsavan.ads.repository.ConfigRepository
import com.garsavan.ads.util.GarsavanLogger

internal class AdLoader(
    private val configRepository: ConfigRepository,
    private val fullscreenAdapter: com.garsavan.ads.adapter.applovin.FullscreenAdapter,
    private val adFormatType: GarsavanAdFormatType,
    private val requestIdGenerator: RequestIdGenerator,

    ) {

    /**
     * Holds the ID of the latest load call; each call overwrites it.
     */
    private var _requestId: String = ""
    suspend fun load(context: Context, placementFormat: GarsavanAdFormatType): LoadEvent {
        // generate request id
        val requestId = requestIdGenerator()
        _requestId = requestId

        // Ad units are looked up by the constructor's adFormatType, not by the placementFormat
        // argument.
        val adUnitResult = configRepository.fetchAdUnitIds(adFormatType, requestId)

        adUnitResult.onFailure { exception ->
            return LoadEvent.Error(requestId, exception.message ?: "Unknown error")
        }

        // Cannot throw, because the failure branch above has already returned.
        val adUnitIds = adUnitResult.getOrThrow()
        GarsavanLogger.info(TAG, "AdUnitIds to be used for fetching $adFormatType $adUnitIds")
        val adResult = fullscreenAdapter.loadAd(adFormatType,placementFormat,context, adUnitIds, requestId)
        adResult.onFailure { exception ->
            return LoadEvent.NoFill(exception.message ?: "Unknown error")
        }
        val garsavanAd = adResult.getOrThrow()
        return LoadEvent.Success(garsavanAd.toGarsavanAd())

    }

    private fun GarsavanAdInternal.toGarsavanAd(): GarsavanAd {
        return GarsavanAd.createGarsavanAd(
            adUnitId,
            revenue,
            networkName,
            placementTag,
            adFormat,
            creativeId,
            latency
        )
    }

    companion object {
        private const val TAG = "AdLoader"
    }
}
