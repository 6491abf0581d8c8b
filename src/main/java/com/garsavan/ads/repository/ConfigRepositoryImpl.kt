/*
 * Builds config requests from the injected user id, version, time zone and locale, sends them
 * through ConfigApiClient and returns Result values. Initialization sends an interstitial request
 * and then fetches the ads configuration, which writes the fallback flag and ad formats into this
 * instance's fields. Until such a fetch succeeds, readers see false and null. Per-format fetches
 * add the country code and treat an empty unit list as failure.
 */
package com.garsavan.ads.repository

import com.garsavan.ads.GarsavanAdFormatType
import com.garsavan.ads.backend.ConfigApiClient
import com.garsavan.ads.backend.model.AdFormats
import com.garsavan.ads.backend.model.AdUnit
import com.garsavan.ads.backend.model.AdUnitsResponse
import com.garsavan.ads.backend.model.Ads
import com.garsavan.ads.backend.model.AdsConfigurationRequest
import com.garsavan.ads.backend.model.AdsConfigurationResponse
import com.garsavan.ads.backend.model.AppStoreType
import com.garsavan.ads.backend.model.ApplovinAd
import com.garsavan.ads.backend.model.ConfigRequest
import com.garsavan.ads.backend.model.DeviceInfo
import com.garsavan.ads.service.CountryCodeProvider
import com.garsavan.ads.util.GarsavanLogger
import java.util.Locale
import java.util.TimeZone

internal class ConfigRepositoryImpl(
    private val configApiClient: ConfigApiClient,
    private val countryCodeProvider: CountryCodeProvider,
    private val userId: String,
    private val version: String,
    private val timeZone: TimeZone,
    private val locale: Locale,
) : ConfigRepository {

    companion object {
        private const val TAG = "ConfigRepository"
    }

    /**
     * Starts false and is overwritten only when a successful configuration reply carries the flag;
     * a reply without it keeps the previous value.
     */
    override var REWARDED_INTERSTITIAL_FALLBACK_ENABLED = false

    /**
     * Null until getAdsConfiguration succeeds; each successful fetch replaces it, with null when
     * the reply has no configuration or no formats.
     */
    private var adFormats: AdFormats? = null

    override suspend fun initializeGarsavan(): Result<AdUnitsResponse> {
        // The init request uses the interstitial format, an empty country code and the fixed
        // request id "init" instead of the country provider.
        val request = createRequest(GarsavanAdFormatType.INTER, "", "init")

        val result = configApiClient.sendRequest(request)

        // Re-wraps the same exception so the Result type becomes AdUnitsResponse; the !! holds
        // because isFailure guarantees an exception.
        if (result.isFailure) {
            // Failure
            return Result.failure(result.exceptionOrNull()!!)
        } else {
            // Success, fall through
        }

        val response = result.getOrThrow()

        // The ads configuration result is not used here; it only updates the stored state
        getAdsConfiguration()

        // Only the ad units part is returned, and a failed configuration fetch does not change
        // this success.
        return Result.success(response.adunitsApplovin)
    }

    override suspend fun fetchAdUnitIds(
        adFormatType: GarsavanAdFormatType,
        requestId: String,
    ): Result<List<AdUnit>> {
        // Unlike init, this request carries the current country code, which may be null, and the
        // caller's request id.
        val request = createRequest(adFormatType, countryCodeProvider(), requestId)

        val result = configApiClient.sendRequest(request)

        if (result.isFailure) {
            // Failure
            return Result.failure(result.exceptionOrNull()!!)
        } else {
            // Success, fall through
        }

        val response = result.getOrThrow()

        // Check if response is empty
        if (response.adunitsApplovin.adUnits.isEmpty()) {
            return Result.failure(Exception("Acme backend did *not* return AdUnitIds"))
        } else {
            // We have some AdUnitIds
        }

        return Result.success(response.adunitsApplovin.adUnits)
    }

    /**
     * Sends the same device info as config requests but no ad details; on success it updates the
     * stored flag and formats before returning the client's Result unchanged.
     */
    override suspend fun getAdsConfiguration(): Result<AdsConfigurationResponse> {
        val deviceInfo = DeviceInfo(
            appStoreType = AppStoreType.GooglePlayStore,
            // e.g. "America/Los_Angeles"
            timeZone = timeZone.id,
            // e.g. "en-US"
            locale = locale.toLanguageTag(),
            version = version,
        )

        val adsConfigurationRequest = AdsConfigurationRequest(
            userId = userId,
            deviceInfo = deviceInfo,
        )

        val result = configApiClient.fetchAdsConfiguration(adsConfigurationRequest)

        if (result.isSuccess) {
            // Fall through
        } else {
            // On Failure
            GarsavanLogger.error(
                tag = TAG,
                msg = "Failed to fetch ads configuration: ${result.exceptionOrNull()?.message}",
            )
            return result
        }

        val response = result.getOrThrow()

        // Example: a reply whose feature flags hold true sets the field to true, and a later reply
        // with no featureFlags leaves it true.
        REWARDED_INTERSTITIAL_FALLBACK_ENABLED =
            response.adsConfiguration?.featureFlags?.rewardedInterstitialFallbackEnabled
                ?: REWARDED_INTERSTITIAL_FALLBACK_ENABLED

        adFormats = response.adsConfiguration?.adFormats

        GarsavanLogger.info(
            tag = TAG,
            msg = "Fetched ads configuration: $response"
        )

        return result
    }

    /**
     * Combines device info (Google Play as store) with an ad entry that names the format enum
     * constant, e.g. "INTER", and env type "android".
     */
    private fun createRequest(
        adFormatType: GarsavanAdFormatType,
        countryCode: String?,
        requestId: String,
    ): ConfigRequest {
        val deviceInfo = DeviceInfo(
            appStoreType = AppStoreType.GooglePlayStore,
            // e.g. "America/Los_Angeles"
            timeZone = timeZone.id,
            // e.g. "en-US"
            locale = locale.toLanguageTag(),
            version = version,
        )

        val applovinAd = ApplovinAd(
            adFormat = adFormatType.name,
            countryCode = countryCode,
            envType = "android",
            requestId = requestId,
        )

        val ads = Ads(applovinAd)

        val configRequest = ConfigRequest(
            userId = userId,
            deviceInfo = deviceInfo,
            ads = ads,
        )
        return configRequest
    }

    private fun getDebugAdUnits(adFormatType: GarsavanAdFormatType): List<AdUnit> {
        val adUnits = when (adFormatType) {
            GarsavanAdFormatType.INTER -> listOf(
                AdUnit(
                    adUnitId = "DEBUG_INTER_AD_UNIT_ID_1",
                    refreshInterval = 120,
                ),
                AdUnit(
                    adUnitId = "DEBUG_INTER_AD_UNIT_ID_2",
                    refreshInterval = 120,
                ),
            )

            GarsavanAdFormatType.REWARD -> listOf(
                AdUnit(
                    adUnitId = "DEBUG_REWARD_AD_UNIT_ID_1",
                    refreshInterval = 120,
                ),
                AdUnit(
                    adUnitId = "DEBUG_REWARD_AD_UNIT_ID_2",
                    refreshInterval = 120,
                ),
            )

            GarsavanAdFormatType.BANNER -> listOf(
                AdUnit(
                    adUnitId = "DEBUG_BANNER_AD_UNIT_ID",
                    refreshInterval = 120,
                ),
            )

            GarsavanAdFormatType.MREC -> TODO()
        }

        GarsavanLogger.warn(
            tag = TAG,
            msg = "Using DEBUG ad units",
        )
        return adUnits
    }

    /**
     * Returns the formats stored by the last successful configuration fetch, or null before one.
     */
    override fun getAdFormats(): AdFormats? {
        return adFormats
    }
}
