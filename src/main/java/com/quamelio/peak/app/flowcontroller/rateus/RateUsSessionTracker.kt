package com.quamelio.peak.app.flowcontroller.rateus

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Tracks app-level session signals for Rate Us eligibility, independent of user state.
 *
 * A **session** is a foreground event that occurs after the app has been in the background
 * for more than [SESSION_TIMEOUT_MS]. On every foreground (cold or warm start) the caller
 * is responsible for invoking [onAppForegrounded], and on every background [onAppBackgrounded],
 * which this class uses to apply the session-timeout logic internally.
 *
 * Stores two pieces of state in a dedicated SharedPreferences file (not user-scoped):
 * - [KEY_INSTALL_DATE]: wall-clock ms of the very first app open.
 * - [KEY_SESSION_COUNT]: total number of qualifying foreground sessions.
 *
 * [handleLogout] clears the session count (but not the install date) so that each new
 * user on the same device starts fresh.
 */
@Singleton
class RateUsSessionTracker @Inject constructor(context: Context) {

    /**
     * Field-injected. It must be set before the first onAppForegrounded, which reads it on its
     * first branch.
     */
    @Inject
    lateinit var badMomentTracker: RateUsBadMomentTracker

    /**
     * The application context avoids holding an activity. The file is shared by every user on the
     * device.
     */
    private val prefs: SharedPreferences =
        context.applicationContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    /**
     * Kept only in memory, so every new process starts at 0 and its first foreground counts as a
     * session.
     */
    private var lastForegroundTimestamp: Long = 0L

    /**
     * Must be called on every app foreground (cold or warm start). Internally determines
     * whether this counts as a new session (first foreground, or background > [SESSION_TIMEOUT_MS]).
     */
    fun onAppForegrounded() {
        val now = System.currentTimeMillis()
        // When the timestamp is 0, elapsed is meaningless. The zero check below must stay first.
        val elapsed = now - lastForegroundTimestamp

        when {
            // First foreground since process start (or since logout)
            lastForegroundTimestamp == 0L -> {
                initInstallDateIfNeeded()
                incrementSessionCount()
                // Runs once per process and again after each logout, never on later foregrounds.
                badMomentTracker.recordAppLaunch()
            }
            // App was backgrounded long enough to count as a new session
            elapsed > SESSION_TIMEOUT_MS -> incrementSessionCount()
            // Short background/foreground cycle — not a new session
            else -> { /* no-op */ }
        }

        // Updated on every foreground, including short cycles. The timeout is measured from the
        // last background (see onAppBackgrounded).
        lastForegroundTimestamp = now
    }

    /**
     * Must be called on every app background, so that time spent in the foreground does not count
     * toward [SESSION_TIMEOUT_MS].
     */
    fun onAppBackgrounded() {
        // A 0 timestamp stays, so the next foreground is still taken as the first.
        if (lastForegroundTimestamp != 0L) lastForegroundTimestamp = System.currentTimeMillis()
    }

    /**
     * Returns the number of fully elapsed 24-hour periods since the app was first opened.
     * Returns 0 before the first 24h have elapsed or if no install date is recorded.
     */
    fun getDaysSinceInstall(): Int {
        val installDate = prefs.getLong(KEY_INSTALL_DATE, 0L)
        if (installDate == 0L) return 0
        // Integer division floors, so 36 hours after install gives 1 day and 23 hours gives 0.
        return ((System.currentTimeMillis() - installDate) / MS_PER_DAY).toInt()
    }

    /** Total number of qualifying sessions recorded. */
    fun getSessionCount(): Int = prefs.getInt(KEY_SESSION_COUNT, 0)

    /**
     * Resets the session count so the next user on this device starts counting sessions
     * from zero. Install date is intentionally preserved.
     * Also resets [lastForegroundTimestamp] so the next [onAppForegrounded] call is treated
     * as the first session.
     */
    fun handleLogout() {
        // The next foreground then takes the first branch: it counts a session and records a
        // launch.
        lastForegroundTimestamp = 0L
        // KEY_INSTALL_DATE is deliberately left in place, so days since install spans users.
        prefs.edit { remove(KEY_SESSION_COUNT) }
    }

    private fun initInstallDateIfNeeded() {
        // 0 is the "not yet recorded" sentinel, so an existing install date is never overwritten.
        if (prefs.getLong(KEY_INSTALL_DATE, 0L) == 0L) {
            prefs.edit { putLong(KEY_INSTALL_DATE, System.currentTimeMillis()) }
        }
    }

    private fun incrementSessionCount() {
        // Starts at 1 when the key is absent. edit {} applies asynchronously, but the in-memory
        // value updates at once.
        prefs.edit { putInt(KEY_SESSION_COUNT, getSessionCount() + 1) }
    }

    companion object {
        const val PREFS_NAME = "rate_us_global_prefs"
        const val KEY_INSTALL_DATE = "installDate"
        const val KEY_SESSION_COUNT = "sessionCount"

        /** Background duration that must be exceeded before the next open counts as a new session. */
        const val SESSION_TIMEOUT_MS = 5L * 60 * 1_000 // 5 minutes

        /**
         * 24 × 60 × 60 × 1000.
         */
        private const val MS_PER_DAY = 86_400_000L
    }
}
