/*
 * Records when a login happened and reports how many seconds have passed since then, rounded to a
 * whole number. The timestamp lives in a private SharedPreferences file. saveLastLoginTimeInMillis
 * must run first for the elapsed value to mean anything, because before any save the stored value
 * falls back to the current time. With a null context nothing is saved and the elapsed value is 0.
 */
package com.quamelio.peak.common.android.util.analytics

import android.content.Context
import com.quamelio.peak.common.util.log.PeakLog
import kotlin.math.roundToInt

class AnalyticsUtils(
  private val context: Context?
) {

  /**
   * Stores the current time in milliseconds as the last login time.
   */
  fun saveLastLoginTimeInMillis() {
    val currentTimeInMillis = System.currentTimeMillis()

    context?.let {
      PeakLog.debug(TAG, message = "saveLastLoginTimeInMillis = $currentTimeInMillis")

      with(
        context.getSharedPreferences(ANALYTICS_UTILS_PREFS, Context.MODE_PRIVATE).edit()
      ) {
        putLong(LAST_LOGIN_TIME_IN_MILLIS, currentTimeInMillis)
        // apply writes to disk asynchronously, but the in-memory preferences update at once, so a
        // read right after still sees the new value.
        apply()
      }
    } ?: PeakLog.warning(TAG, message = "Context is null in saveLastLoginTimeInMillis")
  }

  /**
   * Calculates the time elapsed since the last saved login time.
   *
   * @return elapsed time in seconds, rounded; 0 when there is no context
   */
  fun getSecondsSinceLastLoginEvent(): Int =
    context?.let {
      val currentTimeInMillis = System.currentTimeMillis()
      val timeDiffInMillis = currentTimeInMillis - getLastLoginTimeInMillis()
      // Example: a difference of 2500 ms gives 2.5, which roundToInt turns into 3, while 2499 ms
      // gives 2.
      val timeDiffInSeconds = timeDiffInMillis.toDouble() / MILLIS_TO_SECONDS

      PeakLog.debug(
        TAG,
        message = "getSecondsSinceLastLoginEvent = ${getLastLoginTimeInMillis()}, " +
          "timeDiff = ${timeDiffInSeconds.roundToInt()}"
      )

      timeDiffInSeconds.roundToInt()
    } ?: run {
      PeakLog.warning(
        tag = TAG,
        message = "Context is null in getSecondsSinceLastLoginEvent"
      )
      0
    }

  private fun getLastLoginTimeInMillis(): Long =
    context?.let {
      val sharedPref = context.getSharedPreferences(ANALYTICS_UTILS_PREFS, Context.MODE_PRIVATE)
      val currentTimeInMillis = System.currentTimeMillis()

      // The default is the read time rather than 0, so a missing entry yields an elapsed time near
      // zero instead of the whole epoch.
      sharedPref.getLong(LAST_LOGIN_TIME_IN_MILLIS, currentTimeInMillis)
    } ?: run {
      PeakLog.warning(tag = TAG, message = "Context is null in getLastLoginTimeInMillis")
      0L
    }

  companion object {
    private const val TAG = "AnalyticsUtils"

    private const val ANALYTICS_UTILS_PREFS = "analytics_utils_prefs"
    private const val LAST_LOGIN_TIME_IN_MILLIS = "last_login_time_in_millis"

    private const val MILLIS_TO_SECONDS = 1000.0
  }
}
