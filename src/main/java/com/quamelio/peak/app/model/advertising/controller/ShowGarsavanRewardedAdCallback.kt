/*
 * Routes one rewarded ad's show lifecycle from the Garsavan SDK into the controller.
 * onAdShowSuccess stores the ad and its start time, onAdRewarded only sets rewardGranted and a
 * stop time, and onAdHidden reads that flag to choose between onVideoCompleted and the cancelled
 * path. The reward therefore counts only if onAdRewarded runs before onAdHidden. onAdShowFailed
 * resets the showing and waiting flags and reports a failed load to the listener. onAdRevenuePaid
 * builds a parameter map and passes it to AdUnitHelper.onPaidEvent.
 */
package com.quamelio.peak.app.model.advertising.controller

import com.quamelio.peak.app.analytics.AdViewEvent
import com.quamelio.peak.app.domain.ads.usecase.SendAdsAnalyticsUseCase
import com.quamelio.peak.app.model.advertising.IRequestVideoListener
import com.quamelio.peak.app.model.advertising.adunit.AdUnitHelper
import com.quamelio.peak.app.model.advertising.adunit.AdUnitType
import com.quamelio.peak.app.model.advertising.rewardedvideo.request.RewardedVideoData
import com.quamelio.peak.app.model.analytics.events.PhoenixEvent
import com.quamelio.peak.app.model.analytics.provider.PhoenixAnalyticsProvider
import com.quamelio.peak.common.android.util.analytics.DeviceInfo
import com.quamelio.peak.common.android.util.analytics.PhoenixAnalyticsUtils
import com.quamelio.peak.common.android.util.location.LocationUtils
import com.quamelio.peak.common.util.log.PeakLog
import com.google.gson.JsonArray
import com.garsavan.ads.GarsavanAd
import com.garsavan.ads.GarsavanAdsShowCallback
import java.util.Calendar
import java.util.HashMap
import net.lorlanor.peakalytics.enums.SHRRewardUnlockVideoStatus
import net.lorlanor.peakalytics.event.SHREventRewardUnlockVideoComplete
import net.lorlanor.peakalytics.event.SHREventRewardUnlockVideoStart

/**
 * Receives the show-phase callbacks for one Garsavan rewarded ad and keeps the controller's showing,
 * reward and timing state in step with them, logging each step to the analytics sinks.
 */
class ShowGarsavanRewardedAdCallback(
    private val controller: SHRAdController,
    private val data: RewardedVideoData,
    private val phoenixAnalyticsUtilsObj: PhoenixAnalyticsUtils?,
    private val requestVideoListener: IRequestVideoListener
) : GarsavanAdsShowCallback {

    /**
     * Stores the ad and a start time on the controller so the hide and reward callbacks can use
     * them. It sends STARTED to Phoenix, Firebase and the ads use case, then dismisses the dialog.
     */
    override fun onAdShowSuccess(garsavanAd: GarsavanAd) {
        controller.isAdShowing = true
        controller.garsavanRewardedAd = garsavanAd
        controller.setTrigger(data.trigger)
        // Opens the interval that onAdRewarded or onAdHidden closes by setting adStopTime and
        // calling totalAdTime.
        controller.adStartTime = Calendar.getInstance().time
        PeakLog.debug(
            "SHRAdControllerAd",
            null,
            "showPreloadedAd - Garsavan ad is displayed!"
        )

        controller.analyticsService.sendEvent(
            SHREventRewardUnlockVideoStart(data.gameSource)
        )

        val time =
            DeviceInfo(controller.context).currentDeviceTime
        // Falls back to 0 when the utils object is null or has no value.
        val totalTime = phoenixAnalyticsUtilsObj?.secondsSinceLastLoginEvent ?: 0

        val phoenixEvent = PhoenixEvent(
            category = "ad_view",
            endTime = time,
            gameMetaData = PhoenixAnalyticsProvider.AdViewInput(
                adType = AdUnitType.REWARDED_VIDEO,
                placement = data.placement,
                screen = data.screen,
                action = PhoenixAnalyticsProvider.Action.STARTED,
                revenue = 0,
                network = garsavanAd.networkName ?: ""
            ).toJson(),
            actionMetadata = JsonArray(),
            isWebUser = controller.userService?.getUser()?.isWebUser ?: false,
            secondsSinceLastLoginEvent = totalTime
        ).also {
            // Runs on the built event before the event reaches sendEvent below.
            it.addToEventProperties()
        }


        controller.analyticsService.sendEvent(
            phoenixEvent
        )

        // totalAdTime has not run for this ad yet, so controller.totalTime still holds whatever
        // the last totalAdTime call left there.
        controller.firebaseAnalyticsLogger.log(
            AdViewEvent(
                controller.context,
                "Garsavan",
                garsavanAd.adFormat,
                data.placement,
                garsavanAd.networkName,
                garsavanAd.adUnitId,
                garsavanAd.revenue,
                controller.totalTime,
                "USD"
            )
        )
        controller.sendAdsAnalyticsUseCase.execute(SendAdsAnalyticsUseCase.Input(
            SendAdsAnalyticsUseCase.Action.STARTED,
            data.screen,
            data.placement,
            AdUnitType.REWARDED_VIDEO,
            data.gameSource
        ))
        controller.dismissDialog()
    }

    /**
     * Resets isAdShowing and isWaitingToShowAd but leaves garsavanRewardedAd and
     * isGarsavanRewardLoading untouched. The failure is reported as FailedLoading with 0, and only
     * then is the listener called.
     */
    override fun onAdShowFailed(garsavanAd: GarsavanAd, error: String) {
        controller.isAdShowing = false

        PeakLog.error(
            "SHRAdControllerAd",
            null,
            "Garsavan rewarded show failed: $error")

        controller.dismissDialog()
        // Cleared here so the controller no longer treats a show as pending.
        controller.isWaitingToShowAd = false
        controller.analyticsService.sendEvent(
            SHREventRewardUnlockVideoComplete(
                data.gameSource,
                SHRRewardUnlockVideoStatus.SHRRewardUnlockVideoStatusFailedLoading,
                0
            )
        )

        requestVideoListener.onAdFailedLoading()
    }

    /**
     * Closes the timing and then branches on the flag set in onAdRewarded, so only a rewarded ad
     * reaches onVideoCompleted.
     */
    override fun onAdHidden(garsavanAd: GarsavanAd) {
        controller.isAdShowing = false

        PeakLog.debug(
            "SHRAdControllerAd",
            null,
            "showPreloadedAd - Garsavan ad is hidden!")

        controller.adStopTime = Calendar.getInstance().time
        // If onAdRewarded already ran, adStopTime is overwritten with the later hide time before
        // totalAdTime is called again.
        controller.totalAdTime()

        // The reward flag is set in onAdRewarded; without it the ad counts as cancelled
        if (controller.rewardGranted) {
            controller.onVideoCompleted(data, requestVideoListener)
            // Reset after onVideoCompleted so a later ad starts unrewarded.
            controller.rewardGranted = false
        } else {
            val time =
                DeviceInfo(controller.context).currentDeviceTime
            val totalTime = phoenixAnalyticsUtilsObj?.secondsSinceLastLoginEvent ?: 0

            val phoenixEvent = PhoenixEvent(
                category = "ad_view",
                endTime = time,
                gameMetaData = PhoenixAnalyticsProvider.AdViewInput(
                    adType = AdUnitType.REWARDED_VIDEO,
                    placement = data.placement,
                    screen = data.screen,
                    action = PhoenixAnalyticsProvider.Action.CANCELLED,
                    revenue = 0,
                    network = garsavanAd.networkName ?: ""
                ).toJson(),
                actionMetadata = JsonArray(),
                isWebUser = controller.userService?.getUser()?.isWebUser ?: false,
                secondsSinceLastLoginEvent = totalTime
            ).also {
                it.addToEventProperties()
            }

            controller.analyticsService.sendEvent(
                phoenixEvent
            )

            // By now totalAdTime has run, so controller.totalTime reflects this ad's stop time.
            controller.firebaseAnalyticsLogger.log(
                AdViewEvent(
                    controller.context,
                    "Garsavan",
                    garsavanAd.adFormat,
                    data.placement,
                    garsavanAd.networkName,
                    garsavanAd.adUnitId,
                    garsavanAd.revenue,
                    controller.totalTime,
                    "USD"
                )
            )

            // CANCELLED is reported to the use case alongside the Phoenix and Firebase events,
            // with the same screen, placement and game source used at start.
            controller.sendAdsAnalyticsUseCase.execute(SendAdsAnalyticsUseCase.Input(
                SendAdsAnalyticsUseCase.Action.CANCELLED,
                data.screen,
                data.placement,
                AdUnitType.REWARDED_VIDEO,
                data.gameSource
            ))

            // Passes the Cancelled status, unlike the completed branch, which hands the listener
            // to onVideoCompleted instead.
            controller.onVideoDismissed(
                data,
                SHRRewardUnlockVideoStatus.SHRRewardUnlockVideoStatusCancelled
            )
        }

        // Cleared in both branches, so after any hide the controller holds no Garsavan ad and no
        // reward load is marked as in progress.
        controller.garsavanRewardedAd = null
        controller.isGarsavanRewardLoading = false
    }

    /**
     * Clicks only produce a debug log line and change no controller state.
     */
    override fun onAdClicked(garsavanAd: GarsavanAd) {
        PeakLog.debug(
            "SHRAdControllerAd",
            null,
            "showPreloadedAd - Garsavan ad clicked!"
        )
    }

    /**
     * Closes the timing and sets rewardGranted, but does not grant anything itself;
     * onVideoCompleted is deferred until onAdHidden sees the flag. It also sends COMPLETED to
     * Phoenix and Firebase.
     */
    override fun onAdRewarded(garsavanAd: GarsavanAd) {
        controller.adStopTime = Calendar.getInstance().time
        controller.totalAdTime()
        // Must be set before onAdHidden runs, otherwise that callback takes the cancelled branch.
        controller.rewardGranted = true

        val time =
            DeviceInfo(controller.context).currentDeviceTime
        val totalTime = phoenixAnalyticsUtilsObj?.secondsSinceLastLoginEvent ?: 0

        PhoenixEvent(
            category = "ad_view",
            endTime = time,
            gameMetaData = PhoenixAnalyticsProvider.AdViewInput(
                adType = AdUnitType.REWARDED_VIDEO,
                placement = data.placement,
                screen = data.screen,
                action = PhoenixAnalyticsProvider.Action.COMPLETED,
                revenue = 0,
                network = garsavanAd.networkName ?: ""
            ).toJson(),
            actionMetadata = JsonArray(),
            isWebUser = controller.userService?.getUser()?.isWebUser ?: false,
            secondsSinceLastLoginEvent = totalTime
        ).also {
            it.addToEventProperties()
        }.also {
            controller.analyticsService.sendEvent(
                it
            )
        }

        controller.firebaseAnalyticsLogger.log(
            AdViewEvent(
                controller.context,
                "Garsavan",
                garsavanAd.adFormat,
                data.placement,
                garsavanAd.networkName,
                garsavanAd.adUnitId,
                garsavanAd.revenue,
                controller.totalTime,
                "USD"
            )
        )
    }

    /**
     * Collects country, ad unit, ad type, placement and a fixed payload value into a map, then
     * hands the ad and map to AdUnitHelper.onPaidEvent.
     */
    override fun onAdRevenuePaid(garsavanAd: GarsavanAd) {
        val params: MutableMap<String, String> = HashMap()
        params["country"] = LocationUtils.getCountryCode(controller.context)
        params["ad_unit"] = garsavanAd.adUnitId
        params["ad_type"] = AdUnitType.REWARDED_VIDEO.toString()
        // callbackPlace is an optional function that is invoked on each paid event; the placement
        // is empty when it is null.
        params["placement"] = controller.callbackPlace?.invoke() ?: ""
        params["ecpm_payload"] = "encrypt"

        // The map is newly built on each call, so nothing in it carries over between paid events.
        AdUnitHelper.onPaidEvent(garsavanAd, params)
    }
}
