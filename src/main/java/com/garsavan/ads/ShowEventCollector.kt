/*
 * Turns a flow of ShowEvent values into calls on the show callback, each posted through the
 * handler. Click, revenue and hidden events start their tracking on GarsavanAds.scope without
 * waiting for it. A failure is tracked inline before its callback is posted. A Hidden or Failed
 * event cancels the collecting coroutine, so nothing after it reaches the callback.
 */
package com.garsavan.ads

import android.os.Handler
import com.garsavan.ads.adapter.ShowEvent
import kotlinx.coroutines.cancel
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * Routes each show event to the callback through the handler. Tracking runs separately on
 * GarsavanAds.scope.
 */
internal class ShowEventCollector(
    private val handler: Handler,
    private val adFormatType: GarsavanAdFormatType,
    private val callback: GarsavanAdsShowCallback
) : FlowCollector<ShowEvent> {
    override suspend fun emit(value: ShowEvent) {
        when (value) {
            is ShowEvent.Success -> {
                handler.post {
                    callback.onAdShowSuccess(value.garsavanAd)
                }
            }

            is ShowEvent.Clicked -> {
                val innerAd = value.garsavanAd
                // Tracking runs in its own coroutine, so the callback post does not wait for the
                // repository call.
                GarsavanAds.scope.launch { trackAdClicked(innerAd) }
                handler.post {
                    callback.onAdClicked(innerAd)
                }
            }

            is ShowEvent.Revenue -> {
                // The whole event is passed, and trackAdRevenue also logs the show with the ad
                // rules.
                GarsavanAds.scope.launch { trackAdRevenue(value, adFormatType) }
                handler.post {
                    callback.onAdRevenuePaid(value.garsavanAd)
                }
            }

            is ShowEvent.Reward -> {
                // Reward events for any format other than REWARD are dropped without a callback.
                if (adFormatType == GarsavanAdFormatType.REWARD) {
                    handler.post {
                        callback.onAdRewarded(value.garsavanAd)
                    }
                }
            }

            is ShowEvent.Hidden -> {
                val adInternal = value.garsavanAd
                GarsavanAds.scope.launch { trackAdHidden(adInternal) }
                handler.post {
                    callback.onAdHidden(adInternal)
                }
                // The callback is already queued on the handler, so it still runs after this
                // cancels the coroutine collecting the flow.
                currentCoroutineContext().cancel()
            }

            is ShowEvent.Failed -> {
                val eventAd = value.garsavanAd
                // Unlike the other tracking calls, this one is awaited, so onAdShowFailed is
                // posted only after it returns. A null network name is sent as an empty string.
                GarsavanAds.eventsRepository.trackAdShowFailed(
                    requestId = eventAd.requestId,
                    adSource = adFormatType.name,
                    adNetwork = eventAd.networkName ?: "",
                    creativeId = eventAd.creativeId,
                    testMode = false,
                    errorMessage = "Show failed for ${adFormatType.name}, Error: ${value.error}",
                    adUnitId = eventAd.adUnitId
                )
                handler.post {
                    callback.onAdShowFailed(eventAd, value.error)
                }

                // A failed show ends collection, just as a hidden ad does.
                currentCoroutineContext().cancel()
            }
        }
    }
}
