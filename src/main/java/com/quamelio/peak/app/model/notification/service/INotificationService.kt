/*
 * Declares the reminder operations a notification service offers: saving, scheduling, cancelling
 * and weekly re-arming of daily reminders, reading the stored reminder, reporting it to analytics,
 * and clearing the preferences and the customised flag.
 */
package com.quamelio.peak.app.model.notification.service

import android.content.Context
import com.quamelio.peak.app.model.notification.reminder.SHRDailyReminder
import com.quamelio.peak.app.model.notification.reminder.SHRReminderType
import net.lorlanor.peakalytics.enums.SHRReminderSource

interface INotificationService {
    fun saveDailyReminder(
        context: Context,
        dailyReminder: SHRDailyReminder,
    )

    fun setSource(source: SHRReminderSource)

    fun cancelReminder(
        context: Context,
        type: SHRReminderType,
    )

    fun scheduleDailyReminder(
        context: Context,
        dailyReminder: SHRDailyReminder,
    )

    /**
     * SHRNotificationService reads requestCode as a day index, 0 for Monday through 6 for Sunday,
     * and ignores any other value.
     */
    fun rescheduleAlarmForNextWeek(
        context: Context,
        requestCode: Int,
    )

    fun hasSetReminders(): Boolean

    fun getCurrentDailyReminder(): SHRDailyReminder

    fun sendDailyRemindersAnalytics(
        context: Context,
        dailyReminder: SHRDailyReminder,
    )

    fun clearReminderPreferences(context: Context)

    fun isReminderCustomised(): Boolean
    fun setReminderCustomised()
}
