package com.quamelio.peak.app.model.ads

import com.quamelio.peak.app.util.SHRFirebaseApp
import com.quamelio.peak.common.util.log.PeakLog
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException

import javax.inject.Inject

class AdsConfigProvider @Inject constructor() {
    private var isForceAdPlacementFeature = false

    // Falls back to the stored value when the remote config lookup fails
    var adsWaitTimeToSkipAds: Long? = 6000L
        get() {
            try {
                PeakLog.debug(
                    "InterstitialAd-SHRAdController",
                    null,
                    "adsWaitTimeToSkipAds Firebase Remote Config"
                )

                // A successful lookup is returned as is and is never written back, so the field
                // (initially 6000) is returned only when this call throws.
                return SHRFirebaseApp.getInstance().remoteConfig.getLong(ADS_WAIT_TIME_TO_SKIPADS_NAME)
            } catch (e: Exception) {
                PeakLog.debug(
                    "InterstitialAd-SHRAdController",
                    null,
                    "adsWaitTimeToSkipAds Firebase Remote Config Exception = " + e.message)
            }
            return field
        }

    val adsConfig: AdsConfig?
        get() {
            // Each access reads the remote string and parses it again, so every caller below
            // parses the config separately.
            val remoteConfig = SHRFirebaseApp.getInstance().remoteConfig
            val adsConfigString =
                remoteConfig.getString(ADS_CONFIG_NAME)
            var adsConfig: AdsConfig? = null
            try {
                // Malformed JSON is logged and gives null. An empty string also parses to null
                // with Gson.
                adsConfig = Gson().fromJson(adsConfigString, AdsConfig::class.java)
            } catch (exception: JsonSyntaxException) {
                PeakLog.error(TAG, exception, "error in converting json")
            }
            return adsConfig
        }

    private fun isForceAdPlacementFeature(): Boolean {
        val forceNewUserVersion = adsConfig?.forceNewUserVersion ?: 0
        // Only a version from 1 to 801113 turns the feature on: for example, 801113 gives true,
        // while 801114, or the default 0 when there is no config, gives false.
        return forceNewUserVersion >= 1 && forceNewUserVersion < 801114
    }

    fun isForceAdPlacementFeature(createdDateMs: Long): Boolean {
        val forceNewUserDateMs = adsConfig?.forceNewUserDateMs ?: 0L
        // The && binds before the ||. For example, with forceNewUserDateMs 1000 and createdDateMs
        // 2000 the result is true; with a date of 0 or a later date, the result comes from the
        // version check, which parses the config a second time.
        return forceNewUserDateMs >= 1 && forceNewUserDateMs < createdDateMs || isForceAdPlacementFeature()
    }

    companion object {
        private const val ADS_CONFIG_NAME = "android_ads_config"
        private const val ADS_WAIT_TIME_TO_SKIPADS_NAME = "android_wait_time_to_skip_ads"
        private const val TAG = "AdsConfigProvider"

        /**
         * Parses the same way as adsConfig, and logs malformed JSON before returning null.
         */
        fun create(jsonString: String): AdsConfig? {
            var adsConfig: AdsConfig? = null
            try {
                adsConfig = Gson().fromJson(jsonString, AdsConfig::class.java)
            } catch (exception: JsonSyntaxException) {
                PeakLog.error(TAG, exception, "error in converting json")
            }
            return adsConfig
        }
    }
}
