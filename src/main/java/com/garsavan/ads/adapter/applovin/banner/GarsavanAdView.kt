/*
 * Hosts at most one AppLovin MAX banner view and forwards its listener and revenue callbacks as
 * BannerEvent values on a shared flow. Each callback launches a coroutine on a main-thread scope
 * because emit suspends and the listeners do not. load replaces any current banner, and destroy
 * tears it down and cancels pending emissions while leaving the scope usable.
 */
package com.garsavan.ads.adapter.applovin.banner

import android.content.Context
import android.widget.FrameLayout
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAdView
import com.garsavan.R
import com.garsavan.ads.GarsavanAd
import com.garsavan.ads.adapter.applovin.toGarsavanAd
import com.garsavan.ads.util.GarsavanLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

/**
 * A [FrameLayout] that hosts a [MaxAdView] for banner ads.
 */
class GarsavanAdView(context: Context) : FrameLayout(context) {

    /**
     * Null before the first load and after destroy.
     */
    private var maxAdView: MaxAdView? = null
    /**
     * SupervisorJob keeps one failed child from cancelling the scope, and Main.immediate runs a
     * launch inline when already on the main thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    /**
     * With no replay or buffer, emit waits until every current collector takes the event, and an
     * event emitted while nobody collects is lost.
     */
    internal val _events = MutableSharedFlow<BannerEvent>()
    internal val events: SharedFlow<BannerEvent> = _events.asSharedFlow()

    init {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }

    /**
     * Destroying and removing the old view first keeps at most one MaxAdView child and one live
     * listener.
     */
    internal fun load(adUnitId: String) {
        // Destroy existing ad if any
        maxAdView?.let {
            it.destroy()
            removeView(it)
            maxAdView = null
        }
        GarsavanLogger.tlog("load started banner")
        val view = MaxAdView(adUnitId, context).apply {
            // The height comes from the banner_height dimension, while the host's WRAP_CONTENT
            // height follows this child.
            layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT,
                resources.getDimensionPixelSize(R.dimen.banner_height)
            )
            setListener(object : MaxAdViewAdListener {
                override fun onAdLoaded(ad: MaxAd) {
                    scope.launch { _events.emit(BannerEvent.Loaded(ad.toGarsavanAd("") as GarsavanAd)) }
                }

                override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
                    GarsavanLogger.tlog("onAdLoadFailed")
                    scope.launch { _events.emit(BannerEvent.LoadFailed(adUnitId, error)) }
                }

                override fun onAdDisplayed(ad: MaxAd) {
                    scope.launch { _events.emit(BannerEvent.Displayed(ad.toGarsavanAd("") as GarsavanAd)) }
                }

                override fun onAdHidden(ad: MaxAd) {
                    scope.launch { _events.emit(BannerEvent.Hidden(ad.toGarsavanAd("") as GarsavanAd)) }
                }

                override fun onAdClicked(ad: MaxAd) {
                    scope.launch { _events.emit(BannerEvent.Clicked(ad.toGarsavanAd("") as GarsavanAd)) }
                }

                override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
                    scope.launch { _events.emit(BannerEvent.DisplayFailed(ad.toGarsavanAd("") as GarsavanAd, error)) }
                }

                // Collapse and expand callbacks are not forwarded as events.
                override fun onAdCollapsed(ad: MaxAd) {}
                override fun onAdExpanded(ad: MaxAd) {}
            })
            setRevenueListener { ad ->
                scope.launch { _events.emit(BannerEvent.Revenue(ad.toGarsavanAd("") as GarsavanAd)) }
            }
        }
        view.loadAd()
        maxAdView = view
        addView(view)
    }

    internal fun destroy() {
        maxAdView?.let {
            it.destroy()
            removeView(it)
        }
        // Cleared outside let, so the field is null even when nothing was loaded.
        maxAdView = null
        // This cancels children but not the scope itself, so a later load can still emit.
        scope.coroutineContext.cancelChildren()
    }
}
