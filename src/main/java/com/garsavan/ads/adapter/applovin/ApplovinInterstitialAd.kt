/*
 * Wraps an AppLovin MAX interstitial so the SDK's callbacks become a load result and a stream of
 * show events. The MAX ad object is fetched from the repository on first use, with this class's
 * listeners attached. loadAd clears the previous results, starts a load and suspends until a load
 * callback sets a true or false state. showAd starts display and returns a shared flow on which
 * display, failure, click, hide, reward and revenue events are emitted through a private coroutine
 * scope. destroy cancels that scope.
 */
package com.garsavan.ads.adapter.applovin

import android.app.Activity
import android.content.Context
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxAdRevenueListener
import com.applovin.mediation.MaxError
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

internal class ApplovinInterstitialAd(
    override val adUnitId: String,
    override val loadTimeout: Duration,
    private val interstitialRepository: ApplovinInterstitialRepository,
    context: Context,
    private val disableAutoRetry: Boolean,
    internal val isRewardOnAdHidden:Boolean,
) : ApplovinAd {

    /**
     * Written from SDK callbacks and read by the getters below; volatile makes those writes
     * visible to other threads.
     */
    @Volatile
    private var maxAdInfo: MaxAd? = null
    @Volatile
    private var maxAdLoadErrorInfo: MaxError? = null
    @Volatile
    private var maxAdShowErrorInfo: MaxError? = null

    private val adFormatType = GarsavanAdFormatType.INTER

    /**
     * No replay and no buffer, so an event emitted while nobody collects is dropped; callers
     * should collect the flow returned by showAd before events arrive.
     */
    internal val showFlow: MutableSharedFlow<ShowEvent> = MutableSharedFlow()

    /**
     * Lazy, so the listeners declared further down are already initialized when the first access
     * to isReady, loadAd or showAd attaches them.
     */
    private val ad by lazy {
        interstitialRepository.getOrCreate(
            adUnitId,
            context
        ).apply {
            setListener(loadShowCallback)
            setRevenueListener(revenueCallback)
            if (disableAutoRetry) {
                setExtraParameter("disable_auto_retries", "true")
            }
        }
    }

    /**
     * Falls back to -1.0 before any ad has loaded or displayed, and right after loadAd clears the
     * info.
     */
    override val revenue: Double
        get() = maxAdInfo?.revenue ?: -1.0

    override val networkName: String?
        get() = maxAdInfo?.networkName

    override val placementTag: String?
        get() = maxAdInfo?.placement

    override val adFormat: String
        get() = this.adFormatType.name

    override val creativeId: String?
        get() = maxAdInfo?.creativeId

    override val latency: Long
        get() = maxAdInfo?.requestLatencyMillis ?: -1

    override val isReady: Boolean
        get() = ad.isReady

    override val loadErrorMsg: String?
        get() {
            // A message "No fill" with a latency of 1500 ms yields "No fill. Latency 1.5s".
            return maxAdLoadErrorInfo?.let { error ->
                "${error.message}. Latency ${error.requestLatencyMillis.toDuration(DurationUnit.MILLISECONDS)}"
            }
        }

    override val showErrorMsg: String?
        get() {
            return maxAdShowErrorInfo?.message
        }

    /**
     * Null means a load is pending, true means loaded and false means failed.
     */
    private val _loadState = MutableStateFlow<Boolean?>(null)

    private val scope = CoroutineScope(DispatcherProvider().unconfined)

    override var requestId: String = ""

    private val loadShowCallback = object : MaxAdListener {
        override fun onAdLoaded(maxAd: MaxAd) {
            maxAdInfo = maxAd
            _loadState.value = true
        }

        override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
            maxAdLoadErrorInfo = error
            _loadState.value = false
        }

        override fun onAdDisplayFailed(maxAd: MaxAd, error: MaxError) {
            maxAdShowErrorInfo = error
            scope.launch {
                showFlow.emit(ShowEvent.Failed(maxAd.toGarsavanAd(requestId), error.message))
            }
        }

        override fun onAdDisplayed(maxAd: MaxAd) {
            maxAdInfo = maxAd
            scope.launch {
                showFlow.emit(ShowEvent.Success(maxAd.toGarsavanAd(requestId)))
            }
        }

        override fun onAdClicked(maxAd: MaxAd) {
            scope.launch {
                showFlow.emit(ShowEvent.Clicked(maxAd.toGarsavanAd(requestId)))
            }
        }

        override fun onAdHidden(maxAd: MaxAd) {
            scope.launch {
                // Runs in the same coroutine as the Hidden emit below, so Reward always reaches
                // collectors first when the flag is on.
                if(isRewardOnAdHidden){
                    showFlow.emit(ShowEvent.Reward(maxAd.toGarsavanAd(requestId)))
                }
                showFlow.emit(ShowEvent.Hidden(maxAd.toGarsavanAd(requestId)))
            }
        }
    }

    override suspend fun loadAd(): Boolean {
        // Clearing the state first makes first() wait for this load's callback instead of
        // returning the previous load's result at once.
        _loadState.value = null
        maxAdInfo = null
        maxAdLoadErrorInfo = null
        maxAdShowErrorInfo = null
        ad.loadAd()
        return _loadState.filterNotNull().first()
    }

    override fun showAd(activity: Activity): SharedFlow<ShowEvent> {
        ad.showAd(activity)
        return showFlow.asSharedFlow()
    }

    private val revenueCallback = MaxAdRevenueListener { maxAd ->
        scope.launch {
            showFlow.emit(ShowEvent.Revenue(maxAd.toGarsavanAd(requestId)))
        }
    }

    override fun destroy() {
        // Once cancelled, later callbacks launch nothing, so no further events reach showFlow.
        scope.cancel()
    }

    override fun toString(): String {
        // Reading isReady here creates the MAX ad object if it does not exist yet.
        return "$TAG(adUnitId='$adUnitId', revenue=$revenue, networkName='$networkName', adFormat='$adFormat', isReady=$isReady)"
    }

    companion object {
        private const val TAG = "ApplovinInterstitialAd"
    }
}
