/*
 * Contract for loading backend configuration: an init call that returns ad units, per-format ad
 * unit fetches tagged with a request id, and an ads-configuration fetch. It also exposes the
 * mutable fallback flag and the last ad formats.
 */
package com.garsavan.ads.repository

import com.garsavan.ads.GarsavanAdFormatType
import com.garsavan.ads.backend.model.AdFormats
import com.garsavan.ads.backend.model.AdUnit
import com.garsavan.ads.backend.model.AdUnitsResponse
import com.garsavan.ads.backend.model.AdsConfigurationResponse

internal interface ConfigRepository {

    var REWARDED_INTERSTITIAL_FALLBACK_ENABLED: Boolean

    /**
     * Initializes the SDK.
     */
    suspend fun initializeGarsavan(): Result<AdUnitsResponse>

    fun getAdFormats(): AdFormats?

    suspend fun fetchAdUnitIds(adFormatType: GarsavanAdFormatType, requestId: String): Result<List<AdUnit>>

    suspend fun getAdsConfiguration(): Result<AdsConfigurationResponse>
}
