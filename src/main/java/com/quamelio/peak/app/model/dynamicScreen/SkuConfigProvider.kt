/*
 * Reads the android_screen_config string from Firebase Remote Config and parses it with Gson into
 * a ScreenConfig, while create parses a caller-supplied string the same way; both log and return
 * null on malformed JSON.
 */
package com.quamelio.peak.app.model.dynamicScreen

import com.quamelio.peak.app.util.SHRFirebaseApp
import com.quamelio.peak.common.util.log.PeakLog
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import javax.inject.Inject

class SkuConfigProvider @Inject constructor() {

	fun getScreenConfig(): ScreenConfig? {
		val res = SHRFirebaseApp.getInstance().remoteConfig.getString(SCREEN_CONFIG_NAME)
		return try {
			Gson().fromJson(res, ScreenConfig::class.java)
		} catch (e: JsonSyntaxException) {
			PeakLog.error(TAG, e, "error parsing $SCREEN_CONFIG_NAME")
			null
		}
	}

	companion object {
		private const val TAG = "SkuConfigProvider"
		private const val SCREEN_CONFIG_NAME = "android_screen_config"

		fun create(jsonString: String): ScreenConfig? {
			return try {
				Gson().fromJson(jsonString, ScreenConfig::class.java)
			} catch (e: JsonSyntaxException) {
				PeakLog.error(TAG, e, "error in converting json")
				null
			}
		}
	}
}
