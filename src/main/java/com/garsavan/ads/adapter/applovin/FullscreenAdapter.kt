/*
 * Loads and shows AppLovin interstitial and rewarded ads, keeping one instance per ad unit id so a
 * filled ad survives between calls. loadAd stores the unit order for the format, reuses or builds
 * instances, returns a ready one at once, and otherwise starts one timed load per unready instance
 * and returns the first that fills. showAd and loadAd both choose among ready instances through
 * findHighestCpmAd, which ranks by revenue or by the stored order list. Every load outcome is
 * reported through trackAdSequentialCall on the shared scope. configureAdUnits has to run before
 * instances are built, since the auto-retry flag is read only when an instance is created.
 */
package com.garsavan.ads.adapter.applovin

import android.app.Activity
import android.content.Context
import com.garsavan.ads.GarsavanAdFormatType
import com.garsavan.ads.GarsavanAdInternal
import com.garsavan.ads.adapter.ShowEvent
import com.garsavan.ads.backend.model.AdUnit
import com.garsavan.ads.repository.ConfigRepository
import com.garsavan.ads.repository.EventsRepository
import com.garsavan.ads.service_locator.SdkServiceLocator
import com.garsavan.ads.util.GarsavanLogger
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.merge

/**
 * The scope runs every load and tracking coroutine, so cancelling it stops loads still running
 * after loadAd has returned.
 */
internal class FullscreenAdapter(
    private val scope: CoroutineScope,
    private val eventsRepository: EventsRepository,
    private val configRepository: ConfigRepository,
    private val initializer: ApplovinInitializer,
    private val versionParser: ApplovinVersionParser
) {

    companion object {
        private const val TAG = "ApplovinAdapter"
        /**
         * A single failure object that every loadAd call gets back when nothing fills.
         */
        private val noAdResult: Result<Nothing> = Result.failure(Exception("No ad available"))
    }

    /**
     * Entries are never removed, so instances persist across loadAd calls and a ready ad from an
     * earlier request can be returned or shown later.
     */
    private val interstitialInstances = mutableMapOf<String, ApplovinAd>()
    private val rewardedInstances = mutableMapOf<String, ApplovinAd>()
    private val interstitialAdRepository = ApplovinInterstitialRepository(versionParser)
    /**
     * Holds the AdUnit list from configureAdUnits and starts empty; an instance built for any unit
     * id found here gets disableAutoRetry set to true.
     */
    private var autoRetryDisabledAdUnitIds: List<AdUnit> = emptyList()

    /**
     * Rebuilt on each loadAd for the format and read by showAd, so showing ranks by the most
     * recent request's unit order.
     */
    private val interstitialAdUnitOrderList = mutableListOf<String>()
    private val rewardedAdUnitOrderList = mutableListOf<String>()

    /**
     * Checks every cached instance of the format, including units missing from the latest loadAd
     * list; BANNER and MREC throw IllegalStateException through error.
     */
    fun isAdReady(adFormatType: GarsavanAdFormatType): Boolean {
        val loadedAd: ApplovinAd? = when (adFormatType) {
            GarsavanAdFormatType.INTER -> {
                interstitialInstances.values.firstOrNull { it.isReady }
            }

            GarsavanAdFormatType.REWARD -> {
                rewardedInstances.values.firstOrNull { it.isReady }
            }

            GarsavanAdFormatType.BANNER, GarsavanAdFormatType.MREC -> {
                error("${adFormatType.name} ads are not supported as fullscreen ads")
            }
        }
        return loadedAd != null
    }

    suspend fun loadAd(
        adFormatType: GarsavanAdFormatType,
        placementFormat: GarsavanAdFormatType,
        context: Context,
        adUnits: List<AdUnit>,
        requestId: String
    ): Result<GarsavanAdInternal> {
        // The order is stored before any ranking so the early return below and later showAd calls
        // use this request's units.
        val adUnitOrderList = createAndStoreFallbackAdUnitOrderList(adFormatType, adUnits)
        val applovinKey = SdkServiceLocator.applovinSdk.sdkKey
        // Only the tail of the SDK key is logged
        val maskedKey = "****" + applovinKey?.takeLast(4).orEmpty()
        GarsavanLogger.info(
            TAG,
            "Loading for $adFormatType from placement format $placementFormat with AppLovin key $maskedKey, has started"
        )

        val ads = adUnits.map {
            val adUnitId = it.adUnitId
            // timeoutSecs and context are used only when the instance is first built; an existing
            // instance keeps its original loadTimeout.
            createOrGetAdInstance(adFormatType, adUnitId, it.timeoutSecs.toDuration(DurationUnit.SECONDS), context)
        }

        val alreadyLoadedAds: List<ApplovinAd> = ads.filter { it.isReady }
        // Keyed by instance, so a unit id listed twice starts two loads on one instance but keeps
        // only the later deferred.
        val deferreds = mutableMapOf<ApplovinAd?, Deferred<ApplovinAd?>>()
        ads
            .filterNot { it.isReady } // We skip all instances, that already have a loaded ad
            .forEach { ad ->
                ad.requestId = requestId
                // The loads run in the adapter scope, not the caller's, so they keep going after
                // loadAd returns early and leave their instances ready for later calls.
                deferreds += ad to scope.async { startLoadingAd(adFormatType, placementFormat, ad) }
            }

        GarsavanLogger.info(TAG, "Ads loaded: $alreadyLoadedAds")
        GarsavanLogger.info(TAG, "Ads to be loaded: ${deferreds.keys}")

        // With a non-empty list findHighestCpmAd always returns an ad, so any ready instance ends
        // the call here while the loads started above continue.
        if (alreadyLoadedAds.isNotEmpty()) {
            val ad = findHighestCpmAd(adFormatType, alreadyLoadedAds, adUnitOrderList)
            if (ad != null) {
                return Result.success(ad)
            }
        }

        // The first fill wins. If unit A fails at 1s, B fills at 2s and C fills at 3s, B is
        // returned and C still completes in the background. When every load fails or times out, or
        // adUnits is empty, noAdResult is returned.
        return deferreds.values
            // We convert all deferred values into flows, which emit values as soon as they are ready
            .map { deferred -> flow { emit(deferred.await()) } }
            // We merge all flows into a single one
            .merge()
            // We filter out all null values
            .filterNotNull()
            // We collect the first value to complete
            .firstOrNull()
            ?.let { Result.success(it) }
            ?: noAdResult
    }

    private fun createAndStoreFallbackAdUnitOrderList(
        adFormatType: GarsavanAdFormatType,
        adUnits: List<AdUnit>
    ): List<String> {
        val adUnitOrderList = when (adFormatType) {
            GarsavanAdFormatType.INTER -> interstitialAdUnitOrderList
            GarsavanAdFormatType.REWARD -> rewardedAdUnitOrderList
            GarsavanAdFormatType.BANNER, GarsavanAdFormatType.MREC -> {
                error("${adFormatType.name} ads are not supported as fullscreen ads")
            }
        }
        // Clearing and refilling mutates the list that showAd reads. The caller gets a copy.
        adUnitOrderList.clear()
        adUnitOrderList.addAll(adUnits.map { it.adUnitId })
        return adUnitOrderList.toList()
    }

    private fun createOrGetAdInstance(
        adFormatType: GarsavanAdFormatType,
        adUnitId: String,
        loadTimeout: Duration,
        context: Context
    ) = when (adFormatType) {
        // getOrPut builds an instance only for an unseen unit id, so a repeat call returns the
        // cached object unchanged.
        GarsavanAdFormatType.INTER -> interstitialInstances.getOrPut(adUnitId) {
            ApplovinInterstitialAd(
                adUnitId = adUnitId,
                loadTimeout = loadTimeout,
                interstitialRepository = interstitialAdRepository,
                context = context,
                disableAutoRetry = autoRetryDisabledAdUnitIds.any { it.adUnitId == adUnitId },
                isRewardOnAdHidden = configRepository.REWARDED_INTERSTITIAL_FALLBACK_ENABLED,
            )
        }

        GarsavanAdFormatType.REWARD -> rewardedInstances.getOrPut(adUnitId) {
            ApplovinRewardedAd(
                context = context,
                adUnitId = adUnitId,
                loadTimeout = loadTimeout,
                versionParser = versionParser,
                disableAutoRetry = autoRetryDisabledAdUnitIds.any { it.adUnitId == adUnitId }
            )
        }

        GarsavanAdFormatType.BANNER, GarsavanAdFormatType.MREC -> {
            error("${adFormatType.name} ads are not supported as fullscreen ads")
        }
    }

    private suspend fun startLoadingAd(
        adFormatType: GarsavanAdFormatType,
        placementFormatType: GarsavanAdFormatType,
        ad: ApplovinAd
    ): ApplovinAd? = try {
        // When loadTimeout passes, withTimeout cancels ad.loadAd() and throws
        // TimeoutCancellationException. Failure and timeout both give null, so the merge in loadAd
        // skips them.
        withTimeout(ad.loadTimeout) {
            if (ad.loadAd()) {
                // Revenue is scaled by 1000 for the cpm text, so a revenue of 0.002 logs cpm 2.0.
                // Latency is read as milliseconds.
                val message = "Load success (${ad.latency.toDuration(DurationUnit.MILLISECONDS)}) $adFormatType ad from " +
                        "placement format $placementFormatType with adUnitId: ${ad.adUnitId}, " +
                        "cpm: ${ad.revenue * 1000}"
                GarsavanLogger.info(TAG, message)
                trackAdSequentialCall(
                    ad = ad,
                    placementFormat = placementFormatType,
                    isFilled = true
                )
                ad
            } else {
                val message =
                    "Load failed $adFormatType ad from placement format $placementFormatType " +
                            "with adUnitId: ${ad.adUnitId}. Reason: ${ad.loadErrorMsg}"
                GarsavanLogger.info(TAG, message)
                trackAdSequentialCall(ad, placementFormatType, false, message)
                null
            }
        }
    } catch (e: TimeoutCancellationException) {
        // A timeout is tracked as a non-filled call, like a load failure.
        val message = "Load timeout (${ad.loadTimeout}) $adFormatType ad with adUnitId: ${ad.adUnitId}"
        GarsavanLogger.info(TAG, message)
        trackAdSequentialCall(ad, placementFormatType, false, message)
        null
    }

    fun configureAdUnits(adUnits: List<AdUnit>) {
        // Instances that already exist keep their disableAutoRetry value. Only ones built after
        // this call see the new list.
        autoRetryDisabledAdUnitIds = adUnits
        initializer(adUnits)
    }

    /**
     * Returns the chosen ad's own show flow, or, when nothing is ready, a one-event flow carrying
     * Failed with an empty ad.
     */
    fun showAd(adFormatType: GarsavanAdFormatType, activity: Activity): Flow<ShowEvent> {
        val bestAd: ApplovinAd? = when (adFormatType) {
            GarsavanAdFormatType.INTER -> findHighestCpmAd(
                adFormatType,
                interstitialInstances.values.filter { it.isReady },
                interstitialAdUnitOrderList
            )

            GarsavanAdFormatType.REWARD -> {
                // When the fallback flag is on, a rewarded show can pick a ready interstitial.
                // Ranking uses the rewarded order list, so interstitial ids not in it rank last in
                // the fallback path. An interstitial without revenue would make the ranking ignore
                // the rewarded ads' revenue, so it joins only when no rewarded ad is ready.
                val loadedRewarded = rewardedInstances.values.filter { it.isReady }
                // A ready rewarded ad with revenue 0.01 and an interstitial with revenue 0.0 leave
                // out the interstitial. With no rewarded ad ready, that zero-revenue interstitial
                // joins and wins as the only candidate. An interstitial with negative revenue
                // never joins.
                val loadedInterstitials =
                    if (configRepository.REWARDED_INTERSTITIAL_FALLBACK_ENABLED) interstitialInstances.values
                        .filter { it.isReady && it.revenue >= 0 && (it.revenue > 0 || loadedRewarded.isEmpty()) } else emptyList()
                findHighestCpmAd(
                    adFormatType,
                    loadedRewarded + loadedInterstitials,
                    rewardedAdUnitOrderList
                )
            }

            GarsavanAdFormatType.BANNER, GarsavanAdFormatType.MREC -> {
                error("${adFormatType.name} ads are not supported as fullscreen ads")
            }
        }

        return bestAd?.showAd(activity) ?: run {
            val text = "Show error: No loaded $adFormatType ad."
            GarsavanLogger.warn(TAG, text)
            flowOf(
                ShowEvent.Failed(
                    garsavanAd = GarsavanAdInternal.createEmptyGarsavanAd(),
                    error = text
                )
            )
        }
    }

    /**
     * Not only looks for the highest CPM ad: if any ad has no revenue info,
     * the ad with the highest position in fallbackOrderList is returned instead.
     */
    private fun findHighestCpmAd(
        adFormatType: GarsavanAdFormatType,
        loadedAds: List<ApplovinAd>,
        fallbackOrderList: List<String>
    ): ApplovinAd? {
        // One ad without positive revenue switches the whole list to order ranking. With order [A,
        // B], A at 0.0 and B at 0.05, A is returned even though B pays more. Ids missing from the
        // list rank as Int.MAX_VALUE. On equal ranks the earlier entry in loadedAds wins.
        if (loadedAds.any { it.revenue <= 0.0 }) {
            loadedAds.filter { it.revenue <= 0.0 }.forEach {
                GarsavanLogger.info(
                    TAG,
                    "Network ${it.networkName} with adUnitId ${it.adUnitId} has no revenue info. Revenue: ${it.revenue}"
                )
            }
            return loadedAds.minByOrNull { ad ->
                fallbackOrderList.indexOf(ad.adUnitId).let { if (it != -1) it else Int.MAX_VALUE }
            }
        }

        // Only positive revenues reach here. On equal revenue maxByOrNull keeps the first entry.
        val bestAd = loadedAds.maxByOrNull { it.revenue }

        var returnableAd: ApplovinAd? = null
        if (bestAd != null) {
            // Both branches return bestAd. The check only logs when an interstitial beats the
            // rewarded ads for a rewarded request.
            if (bestAd is ApplovinInterstitialAd && adFormatType == GarsavanAdFormatType.REWARD) {
                GarsavanLogger.info(
                    TAG,
                    "Find Highest CPM was called from $adFormatType but returning $bestAd instead, as it has higher CPM"
                )
                returnableAd = bestAd
            } else {
                returnableAd = bestAd
            }
        }
        return returnableAd
    }

    /**
     * Tracking is fire-and-forget: it launches in the adapter scope and the callers here ignore
     * the Job.
     */
    fun trackAdSequentialCall(
        ad: GarsavanAdInternal,
        placementFormat: GarsavanAdFormatType,
        isFilled: Boolean,
        loadFailMessage: String? = null
    ): Job = scope.launch {
        // The adFormatType comes from the ad itself, while adNetworkFormatName is the placement
        // format's name, so an interstitial shown for a rewarded placement reports both.
        eventsRepository.trackSequentialCall(
            requestId = ad.requestId,
            adPlacement = ad.placementTag,
            adFormatType = ad.adFormat,
            networkName = ad.networkName,
            adUnitId = ad.adUnitId,
            success = isFilled,
            errorMsg = loadFailMessage,
            revenue = ad.revenue,
            creativeId = ad.creativeId,
            isExternal = false,
            latencyMs = ad.latency,
            adNetworkFormatName = placementFormat.name
        )
    }

}
