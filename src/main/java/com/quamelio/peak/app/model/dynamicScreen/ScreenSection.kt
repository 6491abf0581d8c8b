package com.quamelio.peak.app.model.dynamicScreen

/**
 * Identifies which "bucket" of the Firebase `android_screen_config` blob a given screen belongs to.
 */
enum class ScreenSection(val jsonKey: String) {
	/**
	 * jsonKey must match the SerializedName keys on ScreenConfig.
	 */
	FTUE("ftueScreen"),
	POST_FTUE("postFTUEScreen")
}
