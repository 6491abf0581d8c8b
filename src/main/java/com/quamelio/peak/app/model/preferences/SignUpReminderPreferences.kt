package com.quamelio.peak.app.model.preferences

import android.content.Context
import androidx.core.content.edit

/**
 * Stores sign-up reminder dialog flags and timestamps used to:
 * - Mark that the reminder must be shown for a purchase.
 * - Record when the reminder was last shown.
 */
object SignUpReminderPreferences {
    /**
     * Both keys live in the guest-login file, so AppPreferences.handleLogout clears them too.
     */
    private const val KEY_PENDING_PURCHASE = "SignUpRequiredDialogPendingPurchase"
    private const val KEY_LAST_SHOWN_AT = "SignUpRequiredDialogLastShownAt"

    /** Marks that the reminder should be shown for a purchase. */
    fun markPendingSignUpDialogForPurchase(context: Context) {
        val prefs = AppPreferences.getGuestLoginPreferences(context)
        prefs.edit { putBoolean(KEY_PENDING_PURCHASE, true) }
    }

    /** Returns true if a purchase-triggered reminder needs to be displayed. */
    fun isPendingSignUpDialogForPurchase(context: Context): Boolean {
        val prefs = AppPreferences.getGuestLoginPreferences(context)
        return prefs.getBoolean(KEY_PENDING_PURCHASE, false)
    }

    /**
     * Writes false rather than removing the key. Reads give the same result as when it was never
     * set.
     */
    fun clearPendingSignUpDialogForPurchase(context: Context) {
        val prefs = AppPreferences.getGuestLoginPreferences(context)
        prefs.edit { putBoolean(KEY_PENDING_PURCHASE, false) }
    }

    /** Persists the timestamp when the reminder dialog was shown. */
    fun recordDialogShown(context: Context, timestamp: Long) {
        val prefs = AppPreferences.getGuestLoginPreferences(context)
        // The unit of the timestamp is up to the caller; getLastShownInfo returns it unchanged.
        prefs.edit { putLong(KEY_LAST_SHOWN_AT, timestamp) }
    }

    /**
     * Bundles the stored metadata about the most recent reminder impression.
     *
     * @property lastShownAt Timestamp of the last time the dialog was shown, or `0` if never.
     */
    data class LastShownInfo(val lastShownAt: Long)

    /**
     * Returns the last time the reminder dialog was shown.
     *
     * @param context Context used to read shared preferences.
     * @return [LastShownInfo] with timestamp; defaults to `0` when no impression exists.
     */
    fun getLastShownInfo(context: Context): LastShownInfo {
        /**
         * A stored 0 and a missing key read the same, so callers cannot tell them apart.
         */
        val prefs = AppPreferences.getGuestLoginPreferences(context)
        return LastShownInfo(
            lastShownAt = prefs.getLong(KEY_LAST_SHOWN_AT, 0L)
        )
    }

}
