/*
 * Wraps an AppLovin MAX rewarded ad: the SDK instance is created lazily, and one listener handles
 * load, display and reward events while another handles revenue. loadAd clears cached results,
 * starts an SDK load and suspends until the listener writes true or false into a state flow.
 * Display, click, reward, hide and revenue callbacks become ShowEvent values emitted on a shared
 * flow, which showAd returns. The info getters read the last MaxAd stored by the listener. destroy
 * cancels the scope that runs those emissions.
 */
package com.garsavan.ads.adapter.applovin

import android.app.Activity
import android.content.Context
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdRevenueListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener
import com.applovin.mediation.ads.MaxRewardedAd
import com.garsavan.ads.GarsavanAdFormatType
import com.garsavan.ads.adapter.ShowEvent
import com.garsavan.ads.coroutines.DispatcherProvider
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * [ApplovinAd] Applovin MAX [MaxRewardedAd] ad implementation
 * @param context Context used to create the ad instance on older Applovin MAX versions
 * @param adUnitId Applovin MAX ad unit id
 * @param loadTimeout Load ad time out
 * @param versionParser version for current Applovin MAX ad unit create operation
 * @param disableAutoRetry Disables Applovin MAX auto retries for this ad unit
 */
internal class ApplovinRewardedAd(
    private val context: Context,
    override val adUnitId: String,
    override val loadTimeout: Duration,
    private val versionParser: ApplovinVersionParser,
    private val disableAutoRetry: Boolean
) : ApplovinAd {

    companion object {
        private const val TAG = "ApplovinRewardedAd"
    }

    /**
     * Written by onAdLoaded and onAdDisplayed on SDK callback threads and read by the getters, so
     * Volatile makes each write visible to other threads.
     */
    @Volatile
    private var maxAdInfo: MaxAd? = null

    @Volatile
    private var maxAdLoadErrorInfo: MaxError? = null

    @Volatile
    private var maxAdShowErrorInfo: MaxError? = null

    private val adFormatType = GarsavanAdFormatType.REWARD
    /**
     * It has no replay or buffer, so an event emitted while nobody collects is dropped, and emit
     * suspends until every current collector has received it.
     */
    private val showFlow: MutableSharedFlow<ShowEvent> = MutableSharedFlow()
    /**
     * The first use of isReady, loadAd, showAd or toString creates the instance. From SDK version
     * 13.2 the overload without a context is used.
     */
    private val ad by lazy {
        val ad = if (versionParser.isVersionAtLeast(13, 2)) {
            MaxRewardedAd.getInstance(adUnitId)
        } else {
            MaxRewardedAd.getInstance(adUnitId, context)
        }
        // Listeners are attached before the instance is returned, so they are in place before any
        // load or show.
        ad.setListener(loadShowCallback)
        ad.setRevenueListener(revenueCallback)

        if (disableAutoRetry) {
            ad.setExtraParameter("disable_auto_retries", "true")
        }
        ad
    }
    /**
     * Null means the current load has no result yet, true means it loaded and false means it
     * failed.
     */
    private val _loadState = MutableStateFlow<Boolean?>(null)

    /**
     * With the unconfined dispatcher, each launched emit starts on the SDK callback's thread and
     * runs until its first suspension.
     */
    private val scope = CoroutineScope(DispatcherProvider().unconfined)

    /**
     * Request id attached to the ad info of emitted show events
     */
    override var requestId: String = ""

    private val loadShowCallback: MaxRewardedAdListener =
        object : MaxRewardedAdListener {
            override fun onAdLoaded(maxAd: MaxAd) {
                maxAdInfo = maxAd
                _loadState.value = true
            }

            override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
                maxAdLoadErrorInfo = error
                _loadState.value = false
            }

            override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
                maxAdShowErrorInfo = error
                scope.launch {
                    showFlow.emit(ShowEvent.Failed(ad.toGarsavanAd(requestId), error.message))
                }
            }

            // The stored info is replaced with the displayed ad, so the getters describe what was
            // shown.
            override fun onAdDisplayed(maxAd: MaxAd) {
                maxAdInfo = maxAd
                scope.launch {
                    showFlow.emit(ShowEvent.Success(maxAd.toGarsavanAd(requestId)))
                }
            }

            override fun onAdHidden(maxAd: MaxAd) {
                scope.launch {
                    showFlow.emit(ShowEvent.Hidden(maxAd.toGarsavanAd(requestId)))
                }
            }

            override fun onAdClicked(maxAd: MaxAd) {
                scope.launch {
                    showFlow.emit(ShowEvent.Clicked(maxAd.toGarsavanAd(requestId)))
                }
            }

            override fun onUserRewarded(ad: MaxAd, reward: MaxReward) {
                scope.launch {
                    showFlow.emit(ShowEvent.Reward(ad.toGarsavanAd(requestId)))
                }
            }
        }
    private val revenueCallback: MaxAdRevenueListener =
        MaxAdRevenueListener { maxAd ->
            scope.launch {
                showFlow.emit(ShowEvent.Revenue(maxAd.toGarsavanAd(requestId)))
            }
        }

    override val revenue: Double
        get() {
            // Returns -1.0 when no ad info is stored, for example after a failed load.
            return maxAdInfo?.revenue ?: -1.0
        }

    override val networkName: String?
        get() {
            return maxAdInfo?.networkName
        }

    override val placementTag: String?
        get() {
            return maxAdInfo?.placement
        }

    override val adFormat: String
        get() {
            return adFormatType.name
        }

    override val creativeId: String?
        get() {
            return maxAdInfo?.creativeId
        }

    override val latency: Long
        get() {
            return maxAdInfo?.requestLatencyMillis ?: -1L
        }

    override val isReady: Boolean
        get() {
            return ad.isReady
        }

    override val loadErrorMsg: String?
        get() {
            // For example, the message "No fill" with a request latency of 1500 ms gives "No fill.
            // Latency 1.5s".
            return maxAdLoadErrorInfo?.let {
                "${it.message}. Latency ${it.requestLatencyMillis.toDuration(DurationUnit.MILLISECONDS)}"
            }
        }

    override val showErrorMsg: String?
        get() {
            return maxAdShowErrorInfo?.message
        }

    override suspend fun loadAd(): Boolean {
        // The state is reset first so that filterNotNull().first() waits for this load's callback
        // and does not return an earlier result.
        _loadState.value = null
        maxAdInfo = null
        maxAdLoadErrorInfo = null
        maxAdShowErrorInfo = null
        ad.loadAd()
        // Returns true after onAdLoaded and false after onAdLoadFailed.
        return _loadState.filterNotNull().first()
    }

    /**
     * Because the flow has no replay, a caller sees only events emitted after it starts
     * collecting.
     */
    override fun showAd(activity: Activity): SharedFlow<ShowEvent> {
        ad.showAd(activity)
        return showFlow.asSharedFlow()
    }

    override fun destroy() {
        // Cancelling the scope stops pending emits, and any later callback's launch does not run,
        // so no further ShowEvents are delivered.
        scope.cancel()
    }

    override fun toString(): String {
        // Reading isReady here forces the lazy SDK instance to be created.
        return "$TAG(adUnitId='$adUnitId', revenue=$revenue, " +
                "networkName='$networkName', adFormat='$adFormat', isReady=$isReady)"
    }
}
