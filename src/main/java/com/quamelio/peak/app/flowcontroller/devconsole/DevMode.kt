package com.quamelio.peak.app.flowcontroller.devconsole

import android.content.Context

import com.quamelio.peak.app.BuildConfig

/**
 * Helper class that allows to check if DEV mode is turned on.
 *
 * The mode is turned on if:
 * - "is_dev_mode" value is true in SharedPreferences
 * - or we have a STAGING build. (BuildConfig.STAGING)
 */
object DevMode
{
	// Read from the dev console's SharedPreferences. A missing value counts as false, and a
	// STAGING build is in DEV mode whatever this value holds.
	const val DEV_MODE_KEY = "is_dev_mode"

	/**
	 * Checks if DEV mode is enabled.
	 *
	 * @return true or false depending on the current configuration.
	 */
	@JvmStatic
	// Same "devPreferences" file as SHRDevConsoleController.getSharedPrefs, read here directly.
	fun isEnabled(context: Context): Boolean = context.getSharedPreferences("devPreferences", Context.MODE_PRIVATE).getBoolean(DEV_MODE_KEY, false)
			|| BuildConfig.STAGING
}
