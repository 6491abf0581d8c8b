package com.garsavan.ads

import com.garsavan.ads.coroutines.DispatcherProvider
import com.garsavan.ads.service_locator.SdkServiceLocator
import com.garsavan.ads.util.GarsavanLogger
import kotlin.jvm.JvmStatic
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Helper singleton to track external advertising activity (user's SDK).
 */
object GarsavanAdsExternalTracker {

    private const val TAG = "GarsavanAdsExternalTracker"

    /**
     * With the unconfined dispatcher, each launched block starts at once on the calling thread, so
     * calls made from one thread begin in order.
     */
    private val scope = CoroutineScope(DispatcherProvider().unconfined)

    private val requestIdGenerator = SdkServiceLocator.requestIdGenerator

    /**
     * Maps each ad unit id to the request id of its latest load attempt. A new attempt for the
     * same unit replaces it, and entries are never removed.
     */
    private val externalRequestIdMap = mutableMapOf<String, String>()

    /** Guards every read and write of [externalRequestIdMap]. */
    private val requestIdMapMutex = Mutex()

    /**
     * Notify `GarsavanAds` that you are attempting to load an external ad.
     * This will start tracking the external ad activity using Garsavan.
     *
     * @param adUnitId The ad units ID of the external ad
     */
    @JvmStatic
    fun notifyAdLoadAttempt(adUnitId: String) {
        scope.launch {
            // Calls made before initialization are logged and dropped, not queued for later.
            if (!checkInitialization(::notifyAdLoadAttempt.name)) return@launch

            val requestId = requestIdGenerator()
            requestIdMapMutex.withLock { externalRequestIdMap[adUnitId] = requestId }

            GarsavanLogger.info(TAG, "Started tracking external ad: $adUnitId, requestId: $requestId")
        }
    }

    /**
     * Notify `GarsavanAds` that an external ad has loaded successfully.
     *
     * @see GarsavanAdsExternalTracker.notifyAdLoadAttempt
     * @param ad              The ad that was loaded
     */
    @JvmStatic
    fun notifyAdLoadSuccess(ad: GarsavanAd) {
        scope.launch {
            if (!checkInitialization(::notifyAdLoadSuccess.name)) return@launch

            val success = true

            // Reuses the attempt's request id so the success event links to that attempt.
            val requestId = requestIdMapMutex.withLock { getRequestIdForAdUnit(ad.adUnitId) }

            SdkServiceLocator.eventsRepository.trackSequentialCall(
                requestId = requestId,
                adPlacement = ad.placementTag,
                adFormatType = ad.adFormat,
                networkName = ad.networkName,
                adUnitId = ad.adUnitId,
                success = success,
                errorMsg = null,
                revenue = ad.revenue,
                creativeId = ad.creativeId,
                isExternal = true,
                latencyMs = ad.latency,
                adNetworkFormatName = ad.adFormat,
            )

            GarsavanLogger.info(TAG, "Tracked external ad load success: ${ad.adUnitId}, requestId: $requestId, creativeId: ${ad.creativeId}")
        }
    }

    /**
     * Notify `GarsavanAds` that an external ad has failed to load.
     *
     * @see GarsavanAdsExternalTracker.notifyAdLoadAttempt
     * @param adUnitId              The ad unit ID of the ad that failed to load
     * @param message           The error message of the load failure
     */
    @JvmStatic
    fun notifyAdLoadFailed(adUnitId: String, message: String) {
        scope.launch {
            if (!checkInitialization(::notifyAdLoadFailed.name)) return@launch

            val success = false

            val requestId = requestIdMapMutex.withLock { getRequestIdForAdUnit(adUnitId) }

            // A failed load has no ad, so the format fields are empty and the ad details are null.
            SdkServiceLocator.eventsRepository.trackSequentialCall(
                requestId = requestId,
                adPlacement = null,
                adFormatType = "",
                networkName = null,
                adUnitId = adUnitId,
                success = success,
                errorMsg = message,
                revenue = null,
                creativeId = null,
                isExternal = true,
                latencyMs = null,
                adNetworkFormatName = "",
            )

            GarsavanLogger.info(TAG, "Tracked external ad load failure: $adUnitId, requestId: $requestId - $message")
        }
    }

    /**
     * Notify `GarsavanAds` that an external ad has generated revenue.
     *
     * @param ad   The ad that generated revenue
     */
    @JvmStatic
    fun notifyAdRevenue(ad: GarsavanAd) {
        scope.launch {
            if (!checkInitialization(::notifyAdRevenue.name)) return@launch

            // Revenue is tied to the request id of the unit's latest load attempt.
            val requestId = requestIdMapMutex.withLock { getRequestIdForAdUnit(ad.adUnitId) }

            // The network name is sent, or empty when absent.
            SdkServiceLocator.eventsRepository.trackAdRevenue(
                requestId = requestId,
                placementTag = ad.placementTag,
                adUnitId = ad.adUnitId,
                adSource = ad.adFormat,
                adNetwork = ad.networkName ?: "",
                revenue = ad.revenue,
                creativeId = ad.creativeId,
                testMode = false,
                adFormat = ad.adFormat,
                isExternal = true,
            )
            GarsavanLogger.info(TAG, "Tracked external ad revenue: ${ad.adUnitId}, requestId: $requestId, creativeId: ${ad.creativeId} - $${ad.revenue}")
        }
    }

    private fun checkInitialization(methodName: String): Boolean {
        // Only a null state counts as uninitialized; any non-null state passes.
        if (GarsavanAds.initializationState.value == null) {
            GarsavanLogger.warn(TAG, "$methodName was called prior to initialization. Please call [GarsavanAds.initialize] first.")
            return false
        }
        return true
    }

    /**
     * Never throws. An unknown unit gets a placeholder text as its request id, so the event is
     * still tracked but not linked to an attempt.
     */
    private fun getRequestIdForAdUnit(adUnitId: String): String =
        externalRequestIdMap[adUnitId] ?: run {
            GarsavanLogger.info(TAG, "$adUnitId is not part of the external tracking map. Please call notifyAdLoadAttempt first.")
            "Missing request id. Was `notifyAdLoadAttempt` called?"
        }
}
