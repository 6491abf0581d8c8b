/*
 * Holds the SDK's single shared state and routes every public ad call through it. initialize
 * builds the events and config repositories, the ad rules, the fullscreen adapter and one AdLoader
 * per fullscreen format, publishes them in SdkServiceLocator, then finishes the setup
 * asynchronously on scope. Load, readiness and show calls first consult initializationState (and,
 * for loads, the ad rules), so they must follow a successful initialize. Each result reaches the
 * caller through the main-thread handler. Banners use one shared AdViewAdapter whose events are
 * collected per load, and a new load cancels the previous collection.
 */
package com.garsavan.ads

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.applovin.sdk.AppLovinSdk
import com.garsavan.GarsavanInitCallback
import com.garsavan.ads.adapter.LoadEvent
import com.garsavan.ads.adapter.ShowEvent
import com.garsavan.ads.adapter.applovin.ApplovinInitializer
import com.garsavan.ads.adapter.applovin.ApplovinVersionParser
import com.garsavan.ads.adapter.applovin.FullscreenAdapter
import com.garsavan.ads.adapter.applovin.banner.AdViewAdapter
import com.garsavan.ads.adapter.applovin.banner.BannerEvent
import com.garsavan.ads.adapter.applovin.banner.GarsavanAdView
import com.garsavan.ads.backend.ConfigApiClient
import com.garsavan.ads.backend.EventsApiClient
import com.garsavan.ads.coroutines.DispatcherProvider
import com.garsavan.ads.initialization.InitializationType
import com.garsavan.ads.initialization.ProdOrDevEnvironment
import com.garsavan.ads.repository.ConfigRepository
import com.garsavan.ads.repository.ConfigRepositoryImpl
import com.garsavan.ads.repository.EventsRepository
import com.garsavan.ads.repository.EventsRepositoryImpl
import com.garsavan.ads.service.AdLoader
import com.garsavan.ads.service.AdRulesImpl
import com.garsavan.ads.service_locator.SdkServiceLocator
import com.garsavan.ads.util.GarsavanLogger
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import com.garsavan.ads.service.CountryCodeProvider as CountryCodeFunction

/**
 * The SDK's entry point: initialise once, then load and show interstitial and rewarded ads and
 * banners. Callbacks come on the main thread.
 */
object GarsavanAds {

    /**
     * Log tag for the banner event lines written in handleBannerEvent.
     */
    private const val TAG = "GarsavanAds"

    /** The system property that points the SDK at another backend (a local one). */
    const val ENDPOINT_PROPERTY = "garsavan.ads.url"

    /**
     * SupervisorJob lets one failing launch end without cancelling the scope, so later loads,
     * shows and banner collections can still start on it; work runs on the io dispatcher unless a
     * launch names another.
     */
    internal val scope = CoroutineScope(SupervisorJob() + DispatcherProvider().io)
    /**
     * Lazy, so the main looper is looked up on first use; every callback below is posted through
     * it and so runs on the main thread.
     */
    private val handler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * Writable side of initializationState; initialize, loadRefusal and isReady all read it
     * through the public flow.
     */
    internal val _initializationState = MutableStateFlow<InitializationType?>(null)

    /** Null until initialisation has succeeded. */
    val initializationState: StateFlow<InitializationType?> = _initializationState.asStateFlow()

    /**
     * These five are assigned in initialize before anything is launched; reading one before the
     * first initialize throws UninitializedPropertyAccessException.
     */
    internal lateinit var eventsRepository: EventsRepository
    internal lateinit var configRepository: ConfigRepository
    internal lateinit var fullscreenAdapter: FullscreenAdapter
    internal lateinit var interstitialAdLoader: AdLoader
    internal lateinit var rewardedAdLoader: AdLoader

    /**
     * Built with the object, so createBannerAdView works even before initialize.
     */
    private val bannerAdapter = AdViewAdapter()
    /**
     * The collection of the latest banner load's events; loadBannerAd cancels it before starting
     * the next one.
     */
    private var bannerJob: Job? = null

    /**
     * Sets the SDK up for the user and fetches the ad units; [callback] tells how it ended. Once it
     * has succeeded, a further call only tells [callback] so again; after a failure it starts over.
     */
    @Synchronized
    fun initialize(context: Context, apiKey: String, appId: String, userId: String, callback: GarsavanInitCallback) {
        // Already initialised: the callback is answered on the main thread without building
        // anything, e.g. a HOLDOUT state gives onInitialized(false) and NORMAL gives
        // onInitialized(true).
        initializationState.value?.let { state ->
            handler.post { callback.onInitialized(state == InitializationType.NORMAL) }
            return
        }
        // Keeps the application context rather than the given one, so an Activity passed in is not
        // held by the locator.
        SdkServiceLocator.context = context.applicationContext
        // A set system property wins over the production endpoint that ProdOrDevEnvironment
        // derives from appId; both API clients below use this same base.
        val baseEndpoint = System.getProperty(ENDPOINT_PROPERTY) ?: ProdOrDevEnvironment.PROD.provide(appId)
        // One time provider and one id generator are shared by the events repository, the ad rules
        // and both loaders.
        val timeProvider = SdkServiceLocator.timeProvider
        val requestIdGenerator = SdkServiceLocator.requestIdGenerator
        eventsRepository = EventsRepositoryImpl(
            EventsApiClient(apiKey, baseEndpoint, timeProvider), requestIdGenerator, timeProvider, userId
        )
        // The device time zone and locale are taken once, at this call, along with the AppLovin
        // SDK version.
        configRepository = ConfigRepositoryImpl(
            configApiClient = ConfigApiClient(apiKey, baseEndpoint),
            countryCodeProvider = CountryCodeFunction(CountryCodeProvider),
            userId = userId,
            version = AppLovinSdk.VERSION,
            timeZone = TimeZone.getDefault(),
            locale = Locale.getDefault(),
        )
        // Published so that code reaching them through SdkServiceLocator, such as loadRefusal's ad
        // rules, sees the instances built for this user.
        SdkServiceLocator.eventsRepository = eventsRepository
        SdkServiceLocator.configRepository = configRepository
        SdkServiceLocator.adRules = AdRulesImpl(configRepository, timeProvider)
        val versionParser = ApplovinVersionParser(AppLovinSdk.VERSION)
        // One fullscreen adapter serves both formats; the two loaders differ only in the format
        // type they pass.
        fullscreenAdapter = FullscreenAdapter(
            scope, eventsRepository, configRepository, ApplovinInitializer(SdkServiceLocator.applovinSdk), versionParser
        )
        interstitialAdLoader = AdLoader(configRepository, fullscreenAdapter, GarsavanAdFormatType.INTER, requestIdGenerator)
        rewardedAdLoader = AdLoader(configRepository, fullscreenAdapter, GarsavanAdFormatType.REWARD, requestIdGenerator)
        // The remaining setup runs on scope after initialize returns, so the caller is not
        // blocked; callback is answered from that job.
        scope.launch { initializeJob(handler, callback, apiKey, appId, baseEndpoint) }
    }

    fun loadInterstitial(callback: GarsavanAdsLoadCallback) = load(GarsavanAdFormatType.INTER, callback)

    fun loadRewarded(callback: GarsavanAdsLoadCallback) = load(GarsavanAdFormatType.REWARD, callback)

    fun isInterstitialReady(): Boolean = isReady(GarsavanAdFormatType.INTER)

    fun isRewardedReady(): Boolean = isReady(GarsavanAdFormatType.REWARD)

    fun showInterstitial(activity: Activity, callback: GarsavanAdsShowCallback) =
        show(GarsavanAdFormatType.INTER, activity, callback)

    fun showRewarded(activity: Activity, callback: GarsavanAdsShowCallback) =
        show(GarsavanAdFormatType.REWARD, activity, callback)

    /**
     * Views come from the one shared banner adapter that loadBannerAd loads into.
     */
    fun createBannerAdView(): GarsavanAdView = bannerAdapter.createAdView()

    /** Loads a banner into the view of [createBannerAdView]; its events reach [callback]. */
    fun loadBannerAd(adUnitId: String, callback: GarsavanAdsBannerCallback) {
        // A fresh id per load, attached to each logged banner event of that load.
        val requestId = SdkServiceLocator.requestIdGenerator()
        // Stops the previous load's collector, so events from the shared adapter reach only the
        // latest callback.
        bannerJob?.cancel()
        // Collecting starts before the load, so that no event of this load is missed.
        bannerJob = scope.launch(DispatcherProvider().main, start = CoroutineStart.UNDISPATCHED) {
            bannerAdapter.getEvents().collect(BannerEventCollector(handler, callback, requestId))
        }
        // Posted to the main thread, so the ad load starts only after loadBannerAd has returned
        // and the collector above is already running.
        handler.post { bannerAdapter.loadAd(adUnitId) }
    }

    internal fun handleBannerEvent(
        event: BannerEvent,
        handler: Handler,
        callback: GarsavanAdsBannerCallback,
        requestId: String
    ) {
        GarsavanLogger.debug(TAG, "Banner event $event, requestId: $requestId")
        // Each event yields at most one main-thread callback. Displayed, DisplayFailed and Hidden
        // yield none, and a failed load passes only its error message.
        when (event) {
            is BannerEvent.Loaded -> handler.post { callback.onAdLoadSuccess(event.ad) }
            is BannerEvent.LoadFailed -> handler.post { callback.onAdLoadFailed(event.error.message) }
            is BannerEvent.Clicked -> handler.post { callback.onAdClicked(event.ad) }
            is BannerEvent.Revenue -> handler.post { callback.onAdRevenuePaid(event.ad) }
            is BannerEvent.Displayed, is BannerEvent.DisplayFailed, is BannerEvent.Hidden -> {}
        }
    }

    internal suspend fun handleShowEvents(
        showFlow: Flow<ShowEvent>,
        handler: Handler,
        callback: GarsavanAdsShowCallback,
        adFormatType: GarsavanAdFormatType
    ) {
        // Suspends until showFlow completes, handing each event to a collector bound to this
        // format and callback.
        showFlow.collect(ShowEventCollector(handler, adFormatType, callback))
    }

    /** Why no ad of the format may be loaded now, or null when one may. */
    private fun loadRefusal(adFormatType: GarsavanAdFormatType): String? = when {
        // Order matters: an uninitialised SDK is reported before holdout, and both are reported
        // before the ad rules are asked. For example, a holdout user gets the holdout reason even
        // if the rules would allow the ad.
        initializationState.value == null -> "GarsavanAds is not initialized"
        initializationState.value == InitializationType.HOLDOUT -> "The user is in the holdout group"
        !SdkServiceLocator.adRules.canShowAd(adFormatType) -> "Ad rules do not allow a $adFormatType ad now"
        else -> null
    }

    private fun load(adFormatType: GarsavanAdFormatType, callback: GarsavanAdsLoadCallback) {
        // Runs on scope, so the rules check and the load happen off the caller's thread.
        scope.launch {
            // A refusal becomes an Error event with an empty first argument and skips loading;
            // otherwise INTER loads an interstitial and every other format loads a rewarded ad.
            val event = loadRefusal(adFormatType)?.let { LoadEvent.Error("", it) }
                ?: if (adFormatType == GarsavanAdFormatType.INTER) loadInterstitialEvent(adFormatType)
                else loadRewardedEvent(adFormatType)
            // NoFill and Error both reach onAdLoadFailed, so the caller sees only the error text.
            handler.post {
                when (event) {
                    is LoadEvent.Success -> callback.onAdLoadSuccess(event.garsavanAd)
                    is LoadEvent.NoFill -> callback.onAdLoadFailed(event.error)
                    is LoadEvent.Error -> callback.onAdLoadFailed(event.error)
                }
            }
        }
    }

    /**
     * The && short-circuits, so fullscreenAdapter is read only once the state is NORMAL; a HOLDOUT
     * or uninitialised SDK reports false.
     */
    private fun isReady(adFormatType: GarsavanAdFormatType): Boolean =
        initializationState.value == InitializationType.NORMAL && fullscreenAdapter.isAdReady(adFormatType)

    private fun show(adFormatType: GarsavanAdFormatType, activity: Activity, callback: GarsavanAdsShowCallback) {
        // With nothing ready, e.g. a show before initialize or before any load, the failure is
        // tracked in the background and the callback gets an empty ad with the message.
        if (!isReady(adFormatType)) {
            val error = "No loaded $adFormatType ad"
            scope.launch { trackShowFailure(adFormatType, error) }
            handler.post { callback.onAdShowFailed(GarsavanAdInternal.createEmptyGarsavanAd(), error) }
            return
        }
        // Launched on the mainImmediate dispatcher instead of scope's io one, since showAd is
        // handed the Activity.
        scope.launch(DispatcherProvider().mainImmediate) {
            forwardShowEvents(fullscreenAdapter.showAd(adFormatType, activity), handler, callback, adFormatType)
        }
    }
}
