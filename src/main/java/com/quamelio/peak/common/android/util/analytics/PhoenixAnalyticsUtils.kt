/*
 * Stores the login time in a private SharedPreferences file and later turns it into whole seconds
 * elapsed, alongside shared event-name constants. If the context is null, every method logs a
 * warning and stops, and the reading methods return zero.
 */
package com.quamelio.peak.common.android.util.analytics

import android.content.Context

import androidx.core.content.edit

import com.quamelio.peak.common.util.log.PeakLog

import kotlin.math.roundToInt

class PhoenixAnalyticsUtils(private val context: Context?) {

    companion object {
        // region Event names
        const val SIGIN_AUTH_EVENT = "pk_signin_auth"
        const val AD_VIEW_EVENT = "ad_view"
        const val PAGE_VIEW_EVENT = "page_view"
        const val STEP_COMPLETE_EVENT = "pk_step_complete"
        const val EMAIL_CHANGE_EVENT = "pk_email_change"
        // endregion

        // region SharedPreferences
        private const val PHOENIX_ANALYTICS_PREFS = "phoenix_analytics_prefs"
        private const val LAST_LOGIN_TIME_IN_MILLIS = "last_login_time_in_millis"
        // endregion

        private const val TAG = "PhoenixAnalyticsProvider"

        /**
         * A Double, so the millisecond difference is divided in floating point and then rounded
         * rather than truncated.
         */
        private const val MILLIS_TO_SECONDS = 1000.0
    }

    /**
     * Saves the epoch time in milliseconds during login
     */
    fun saveLastLoginTimeInMillis(lastLoginTimeInMillis: Long) {
        context ?: run {
            PeakLog.warning(TAG, message = "Context is null in saveLastLoginTimeInMillis")
            return
        }
        PeakLog.debug(TAG, message = "saveLastLoginTimeInMillis = $lastLoginTimeInMillis")
        // The core-ktx edit block applies the change rather than committing it. Later reads in
        // this process see the value at once, while the disk write happens asynchronously.
        context.getSharedPreferences(PHOENIX_ANALYTICS_PREFS, Context.MODE_PRIVATE).edit {
            putLong(LAST_LOGIN_TIME_IN_MILLIS, lastLoginTimeInMillis)
        }
    }

    /**
     * Gets the epoch time in milliseconds of last login
     */
    private fun getLastLoginTimeInMillis(): Long {
        context ?: run {
            PeakLog.warning(TAG, message = "Context is null in getLastLoginTimeInMillis")
            return 0L
        }
        // With nothing saved yet, the default is the current time, so the elapsed seconds come out
        // near zero instead of the whole epoch time.
        return context.getSharedPreferences(PHOENIX_ANALYTICS_PREFS, Context.MODE_PRIVATE)
            .getLong(LAST_LOGIN_TIME_IN_MILLIS, System.currentTimeMillis())
    }

    /**
     * Get seconds since last Log In event.
     */
    fun getSecondsSinceLastLoginEvent(): Int {
        context ?: run {
            PeakLog.warning(TAG, message = "Context is null in getSecondsSinceLastLoginEvent")
            return 0
        }
        // Example: a saved time of 1,000,000 ms and a current time of 1,090,600 ms give 90.6
        // seconds, which rounds to 91. A saved time later than now yields a negative count.
        val timeDiff = ((System.currentTimeMillis() - getLastLoginTimeInMillis()) / MILLIS_TO_SECONDS).roundToInt()
        // This reads the preference a second time, so the logged login time comes from a separate
        // read than the one used for timeDiff.
        PeakLog.debug(TAG, message = "getSecondsSinceLastLoginEvent = ${getLastLoginTimeInMillis()}, timeDiff = $timeDiff")
        return timeDiff
    }
}
