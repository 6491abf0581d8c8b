package com.quamelio.peak.app.flowcontroller.rateus

import android.content.Context
import android.content.SharedPreferences

import com.quamelio.peak.common.util.log.PeakLog

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Tracks "bad moment" events that should suppress rate-us prompts for a block window
 * (default 4 minutes, or the duration passed in by the caller).
 *
 * The block window is calculated at check time via [getBlockWindowMs], so a change of the
 * configured duration or of the override takes effect on the next check.
 *
 * Triggers:
 * - **App Launch** — app was launched; suppresses rate-us until timeout
 * - **Ad Impression** — an ad was displayed; suppresses rate-us until timeout
 * - **Negative PBS** — a set result was below personal best; suppresses until timeout
 * - **Rank Down** — a rank drop was shown; suppresses until timeout
 *
 * Logout clears bad-moment timestamps to prevent stale blocks.
 */
@Singleton
class RateUsBadMomentTracker @Inject constructor(
    context: Context
) {

    companion object {
        private const val TAG = "RateUsController"
        /** Default block window (240 seconds = 4 minutes). */
        private const val DEFAULT_DURATION_SECS = 240
        private const val MS_PER_SECOND = 1000L

        // SharedPrefs keys
        const val KEY_LAST_APP_LAUNCH = "badMomentAppLaunch"
        const val KEY_LAST_AD_IMPRESSION = "badMomentAdImpression"
        const val KEY_LAST_NEGATIVE_PBS = "badMomentNegativePbs"
        const val KEY_LAST_RANK_DOWN = "badMomentRankDown"
        /** Override key: when set to a positive value, replaces the configured block window. */
        const val KEY_BLOCK_WINDOW_OVERRIDE_SECS = "badMomentBlockWindowOverrideSecs"

        // Trigger names
        const val TRIGGER_APP_LAUNCH = "app_launch"
        const val TRIGGER_AD_IMPRESSION = "ad_impression"
        const val TRIGGER_NEGATIVE_PBS = "negative_pbs"
        const val TRIGGER_RANK_DOWN = "rank_down"
    }

    /**
     * The application context is used so this singleton never holds on to an Activity.
     */
    private val prefs: SharedPreferences =
        context.applicationContext.getSharedPreferences("rate_us_global_prefs", Context.MODE_PRIVATE)

    /** Call when the app is launched. */
    fun recordAppLaunch() {
        PeakLog.debug(TAG, message = "BadMoment: recording appLaunch")
        // apply() writes to disk in the background, but later reads in this process see the new
        // value at once. Each call replaces the previous timestamp for this trigger.
        prefs.edit().putLong(KEY_LAST_APP_LAUNCH, System.currentTimeMillis()).apply()
    }

    /** Call when an ad impression is recorded. */
    fun recordAdImpression() {
        PeakLog.debug(TAG, message = "BadMoment: recording adImpression")
        prefs.edit().putLong(KEY_LAST_AD_IMPRESSION, System.currentTimeMillis()).apply()
    }

    /** Call when a set result is below the user's personal best (negative PBS effect). */
    fun recordNegativePbs() {
        PeakLog.debug(TAG, message = "BadMoment: recording negativePbs")
        prefs.edit().putLong(KEY_LAST_NEGATIVE_PBS, System.currentTimeMillis()).apply()
    }

    /** Call when a rank drop is shown. */
    fun recordRankDown() {
        PeakLog.debug(TAG, message = "BadMoment: recording rankDown")
        prefs.edit().putLong(KEY_LAST_RANK_DOWN, System.currentTimeMillis()).apply()
    }

    /**
     * Returns the block window in milliseconds.
     * A positive override takes priority over the configured duration.
     *
     * @param configDurationSecs The configured block window in seconds.
     */
    fun getBlockWindowMs(configDurationSecs: Int = DEFAULT_DURATION_SECS): Long {
        val overrideSecs = prefs.getInt(KEY_BLOCK_WINDOW_OVERRIDE_SECS, 0)
        return if (overrideSecs > 0) {
            // Int times Long is computed as Long, so a large override cannot overflow Int. For
            // example, 240 gives 240000 ms. Zero or a negative override falls through to the
            // configured value.
            overrideSecs * MS_PER_SECOND
        } else {
            configDurationSecs * MS_PER_SECOND
        }
    }

    /** Overrides the block window duration in seconds. */
    fun setBlockWindowOverrideSecs(seconds: Int) {
        // The value is stored without checks. A zero or negative value is ignored by
        // getBlockWindowMs, so it behaves like clearBlockWindowOverride.
        prefs.edit().putInt(KEY_BLOCK_WINDOW_OVERRIDE_SECS, seconds).apply()
    }

    /** Clears the block window override so the configured value is used again. */
    fun clearBlockWindowOverride() {
        prefs.edit().remove(KEY_BLOCK_WINDOW_OVERRIDE_SECS).apply()
    }

    /**
     * Returns true if ANY enabled trigger is within the block window.
     *
     * @param enabledTriggers List of enabled trigger names (e.g. "app_launch", "negative_pbs").
     *   Disabled triggers are skipped. If empty, no bad moment blocks prompts.
     * @param configDurationSecs The configured block window in seconds.
     */
    fun isAnyBadMomentActive(
        enabledTriggers: List<String> = emptyList(),
        configDurationSecs: Int = DEFAULT_DURATION_SECS
    ): Boolean {
        // Returns before any prefs reads or logging.
        if (enabledTriggers.isEmpty()) return false

        // Read once so all four triggers are measured against the same instant.
        val now = System.currentTimeMillis()
        val blockWindowMs = getBlockWindowMs(configDurationSecs)

        // The && short-circuits, so a disabled trigger never reads prefs. Names must match the
        // TRIGGER_ constants exactly, and unknown names are ignored.
        val launch = enabledTriggers.contains(TRIGGER_APP_LAUNCH) && isWithinWindow(now, KEY_LAST_APP_LAUNCH, blockWindowMs)
        val ad = enabledTriggers.contains(TRIGGER_AD_IMPRESSION) && isWithinWindow(now, KEY_LAST_AD_IMPRESSION, blockWindowMs)
        val pbs = enabledTriggers.contains(TRIGGER_NEGATIVE_PBS) && isWithinWindow(now, KEY_LAST_NEGATIVE_PBS, blockWindowMs)
        val rank = enabledTriggers.contains(TRIGGER_RANK_DOWN) && isWithinWindow(now, KEY_LAST_RANK_DOWN, blockWindowMs)

        val result = launch || ad || pbs || rank
        PeakLog.debug(TAG, message = "BadMoment isAnyBadMomentActive=$result (launch=$launch, ad=$ad, pbs=$pbs, rankDown=$rank, windowSecs=${blockWindowMs / MS_PER_SECOND}, enabledTriggers=$enabledTriggers)")
        return result
    }

    private fun isWithinWindow(now: Long, prefsKey: String, timeout: Long): Boolean {
        val ts = prefs.getLong(prefsKey, 0L)
        // A stored 0 is also the default for a missing key, so a trigger that was never recorded
        // or was cleared never blocks. The strict < ends the block exactly at the timeout: with a
        // 240000 ms window, 239999 ms blocks and 240000 ms does not. If the clock is set back
        // before the stored time, the difference is negative and the trigger stays active.
        return ts > 0 && (now - ts) < timeout
    }

    /**
     * Handles logout — clears bad-moment timestamps to prevent stale blocks.
     */
    fun handleLogout() {
        // All four removals go through one editor, so they are applied together. The block window
        // override is kept.
        prefs.edit()
            .remove(KEY_LAST_APP_LAUNCH)
            .remove(KEY_LAST_AD_IMPRESSION)
            .remove(KEY_LAST_NEGATIVE_PBS)
            .remove(KEY_LAST_RANK_DOWN)
            .apply()
    }

    /**
     * Resets all bad-moment timestamps.
     */
    fun resetAll() {
        // Clears the same keys as handleLogout and also keeps the override.
        prefs.edit()
            .remove(KEY_LAST_APP_LAUNCH)
            .remove(KEY_LAST_AD_IMPRESSION)
            .remove(KEY_LAST_NEGATIVE_PBS)
            .remove(KEY_LAST_RANK_DOWN)
            .apply()
    }

    /**
     * Returns a debug snapshot of bad-moment tracker state.
     * Calculates "seconds ago" from stored timestamps.
     *
     * @param enabledTriggers List of enabled trigger names.
     * @param configDurationSecs The configured block window in seconds.
     */
    fun getDebugInfo(
        enabledTriggers: List<String> = emptyList(),
        configDurationSecs: Int = DEFAULT_DURATION_SECS
    ): BadMomentDebugInfo {
        val now = System.currentTimeMillis()
        // Uses the same override rule as isAnyBadMomentActive, so timeoutSeconds shows the window
        // actually in effect.
        val blockWindowMs = getBlockWindowMs(configDurationSecs)
        val launch = prefs.getLong(KEY_LAST_APP_LAUNCH, 0L)
        val ad = prefs.getLong(KEY_LAST_AD_IMPRESSION, 0L)
        val pbs = prefs.getLong(KEY_LAST_NEGATIVE_PBS, 0L)
        val rank = prefs.getLong(KEY_LAST_RANK_DOWN, 0L)

        return BadMomentDebugInfo(
            appLaunchSecondsAgo = if (launch > 0) (now - launch) / MS_PER_SECOND else null,
            adImpressionSecondsAgo = if (ad > 0) (now - ad) / MS_PER_SECOND else null,
            negativePbsSecondsAgo = if (pbs > 0) (now - pbs) / MS_PER_SECOND else null,
            rankDownSecondsAgo = if (rank > 0) (now - rank) / MS_PER_SECOND else null,
            timeoutSeconds = blockWindowMs / MS_PER_SECOND,
            enabledTriggers = enabledTriggers
        )
    }

    /**
     * Snapshot of bad-moment tracker state for debug display.
     */
    data class BadMomentDebugInfo(
        val appLaunchSecondsAgo: Long?,
        val adImpressionSecondsAgo: Long?,
        val negativePbsSecondsAgo: Long?,
        val rankDownSecondsAgo: Long?,
        val timeoutSeconds: Long,
        val enabledTriggers: List<String> = emptyList()
    )
}
