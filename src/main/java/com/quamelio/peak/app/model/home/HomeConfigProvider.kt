/*
 * Reads the home configuration JSON from remote config and parses it with Gson into a HomeConfig,
 * returning null when the text is malformed.
 */
package com.quamelio.peak.app.model.home

import com.quamelio.peak.app.util.SHRFirebaseApp
import com.quamelio.peak.common.util.log.PeakLog
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException

import javax.inject.Inject

class HomeConfigProvider @Inject constructor() {

    companion object {
        private const val HOME_CONFIG_NAME: String = "android_home_config"
        private const val TAG: String = "HomeConfigProvider"

        /**
         * Only JsonSyntaxException is caught; it is logged and turned into null, so callers treat
         * null as no configuration.
         */
        fun create(jsonString: String): HomeConfig? {
            return try {
                val gson = Gson()
                gson.fromJson(jsonString, HomeConfig::class.java)
            } catch (e: JsonSyntaxException) {
                PeakLog.error(TAG, e, "error in converting json")
                null
            }
        }
    }

    fun getHomeConfig(): HomeConfig? {
        // The value is read from remote config on every call; nothing is cached here.
        val jsonString = SHRFirebaseApp.getInstance().remoteConfig.getString(HOME_CONFIG_NAME)
        return create(jsonString)
    }
}
