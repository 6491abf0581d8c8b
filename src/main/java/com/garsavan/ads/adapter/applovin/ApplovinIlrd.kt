/*
 * Listens for AppLovin communicator revenue messages and forwards each one to the events
 * repository as an ad revenue event. subscribe registers the callback on the max_revenue_events
 * topic, picking the communicator accessor by SDK version. Each received message is handled in a
 * new coroutine on the given scope, which reads the Bundle fields and calls trackAdRevenue with a
 * freshly generated request id.
 */
package com.garsavan.ads.adapter.applovin

import android.content.Context
import android.os.Bundle

import com.applovin.communicator.AppLovinCommunicator
import com.applovin.communicator.AppLovinCommunicatorMessage
import com.applovin.communicator.AppLovinCommunicatorSubscriber
import com.garsavan.ads.repository.EventsRepository
import com.garsavan.ads.service.RequestIdGenerator

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 *  Superseded by custom API call. [GarsavanAdsExternalTracker.notifyAdShowSuccess]
 * */
@Deprecated("Superseded by custom API call. [GarsavanAdsExternalTracker.notifyAdShowSuccess]")
internal class ApplovinIlrd(
    private val scope: CoroutineScope,
    private val eventsRepository: EventsRepository,
    private val versionParser: ApplovinVersionParser,
    private val requestIdGenerator: RequestIdGenerator
) {
    private val callback = object : AppLovinCommunicatorSubscriber {
        override fun onMessageReceived(appLovinCommunicatorMessage: AppLovinCommunicatorMessage) {
            // Messages that arrive after the scope is cancelled are dropped instead of starting a
            // coroutine.
            if (!scope.isActive) return

            // The Bundle is read on the callback thread, and only the repository call runs inside
            // the coroutine.
            val data = appLovinCommunicatorMessage.messageData
            scope.launch {
                sendRevenueEvent(data)
            }
        }

        // This id is the one the subscriber reports to the communicator.
        override fun getCommunicatorId() = "Garsavan"
    }

    @Synchronized
    fun subscribe(context: Context) {
        // From SDK 13.2.0 the context-free getInstance is used; older versions are given the
        // context.
        val communicator = if (versionParser.isVersionAtLeast(13, 2, 0)) {
            AppLovinCommunicator.getInstance()
        } else {
            AppLovinCommunicator.getInstance(context)
        }
        // The callback object is the same across calls, so every subscription registers the same
        // subscriber.
        communicator.subscribe(callback, MAX_REVENUE_EVENTS)
    }

    private suspend fun sendRevenueEvent(data: Bundle): Result<Boolean> {
        // A missing revenue key reads as 0.0, and missing network or ad unit strings become empty.
        val revenue = data.getDouble("revenue")
        val network = data.getString("network_name").orEmpty()
        val adUnitId = data.getString("max_ad_unit_id").orEmpty()
        // Formats that start with REWARDED in any letter case are sent as REWARD, so
        // REWARDED_INTERSTITIAL becomes REWARD. A missing format becomes an empty string.
        val adFormat = data.getString("ad_format")
            ?.let { if (it.startsWith("REWARDED", ignoreCase = true)) "REWARD" else it }
            .orEmpty()
        // The adjusted format string is passed both as adFormat and as mediator.
        return eventsRepository.trackAdRevenue(
            requestId = requestIdGenerator(),
            placementTag = null,
            adUnitId = adUnitId,
            adFormat = adFormat,
            networkName = network,
            revenue = revenue,
            currency = null,
            hasPassedCapping = false,
            mediator = adFormat,
        )
    }

    companion object {
        private const val TAG = "ApplovinIlrd"
        private const val MAX_REVENUE_EVENTS = "max_revenue_events"
    }
}
