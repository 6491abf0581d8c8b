package com.quamelio.peak.app.model.ftue.guest.login

import android.content.Context

import com.quamelio.peak.app.domain.user.model.Day
import com.quamelio.peak.app.domain.user.usecase.IsUserCreationDayWithin
import com.quamelio.peak.app.model.preferences.AppPreferences
import com.quamelio.peak.app.model.preferences.put
import com.quamelio.peak.app.model.user.service.IUserService
import com.quamelio.peak.common.util.time.TimeUtils

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Reminder state lives in the guest-login preferences, so it persists across sessions.
 */
@Singleton
class GuestLoginRepository @Inject internal constructor(
    private val context: Context,
    private val userService: IUserService,
    private val isUserCreationDayWithin: IsUserCreationDayWithin) {

    fun saveRegistrationReminderWasShown() {
        AppPreferences.getGuestLoginPreferences(context).put(true to REGISTRATION_REMINDER_WAS_SHOWN)
    }

    /**
     * Returns true if the registration reminder was shown in the past
     */
    private fun wasRegistrationReminderShown(context: Context): Boolean =
        AppPreferences.getGuestLoginPreferences(context).getBoolean(REGISTRATION_REMINDER_WAS_SHOWN, false)

    /**
     * Returns true if the registration reminder should be shown to the user
     * It is shown only once, to unregistered users whose account is at least
     * REGISTRATION_REMINDER_DAY days old.
     */
    fun shouldShowRegistrationReminder(): Boolean {
        // The shown-once flag is checked first, so no user lookup happens after the reminder has
        // been shown.
        if (wasRegistrationReminderShown(context)) {
            return false
        }

        val user = userService.getUser() ?: return false
        // The reminder needs an unregistered user at least 8 days old. A user created 7 days ago
        // gets false, and one created 8 days ago gets true.
        return !user.hasRegistered() && user.nbDaysSinceCreation >= REGISTRATION_REMINDER_DAY
    }

    /**
     * Returns true if the registration reminder in the stats screen should be shown to the user
     * Registration reminders are shown following a weekly cadence: once dismissed, it won't be
     * displayed again for the next seven days.
     */
    fun shouldShowStatsScreenRegistrationReminder(): Boolean {
        val user = userService.getUser() ?: return false

        if (user.hasRegistered()) return false

        // Returns false while isUserCreationDayWithin reports Day.D0.
        if (isUserCreationDayWithin.execute(Day.D0)) return false

        return !hasBeenDismissedThisWeek(context)
    }

    private val todayId: Int
        get() = TimeUtils.getTodayId()

    /**
     * Day ids are compared as plain integers. If nothing is stored, the default 0 stands in for
     * the last dismissal day.
     */
    private fun hasBeenDismissedThisWeek(context: Context): Boolean {
        val lastDismissalDayId =
            AppPreferences.getGuestLoginPreferences(context).getInt(
                STATS_SCREEN_REGISTRATION_REMINDER_DISMISSED_DAY_ID,
                0
            )
        // If dismissed on day 100, the reminder stays hidden on days 100 through 106 and returns
        // on day 107.
        return todayId - lastDismissalDayId < 7
    }

    fun onStatsScreenRegistrationReminderDismissed() {
        AppPreferences.getGuestLoginPreferences(context).put(todayId to STATS_SCREEN_REGISTRATION_REMINDER_DISMISSED_DAY_ID)
    }

    companion object {
        private const val REGISTRATION_REMINDER_WAS_SHOWN = "RegistrationReminderWasShown"
        private const val STATS_SCREEN_REGISTRATION_REMINDER_DISMISSED_DAY_ID = "StatsScreenRegistrationReminderDismissedDayId"
        private const val REGISTRATION_REMINDER_DAY = 8
    }
}
