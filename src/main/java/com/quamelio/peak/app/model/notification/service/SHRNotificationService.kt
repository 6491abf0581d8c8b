/*
 * Turns the stored daily reminder into one alarm for each enabled weekday, each keyed by its day
 * index as the PendingIntent request code. scheduleDailyReminder first cancels all seven codes,
 * then computes each enabled day's next wall-clock occurrence and sets a one-shot wake-up alarm
 * that targets SHRDailyReminderReceiver. The day index also travels in the intent extras under
 * REQ_CODE, so a later rescheduleAlarmForNextWeek call can re-arm that single day. Saving
 * reminders also toggles the receiver component on or off and sends an analytics event built from
 * the seven day flags and the selected time.
 */
package com.quamelio.peak.app.model.notification.service

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import com.quamelio.peak.app.model.notification.reminder.DailyReminderDAO
import com.quamelio.peak.app.model.notification.reminder.SHRDailyReminder
import com.quamelio.peak.app.model.notification.reminder.SHRDailyReminderReceiver
import com.quamelio.peak.app.model.notification.reminder.SHRReminderType
import com.quamelio.peak.common.util.log.PeakLog
import com.quamelio.peak.domain.analytics.service.IAnalyticsService
import java.util.Calendar
import javax.inject.Inject
import net.lorlanor.peakalytics.enums.SHRReminderSource
import net.lorlanor.peakalytics.event.SHREventReminderSet

class SHRNotificationService
    @Inject
    constructor(
        private val context: Context,
        private val dailyReminderDAO: DailyReminderDAO,
        private val analyticsService: IAnalyticsService,
    ) : INotificationService {
        // This initializer must stay above the init block, because Kotlin runs initializers in
        // declaration order and init already schedules alarms through alarmManager.
        private val alarmManager: AlarmManager =
            context.applicationContext.getSystemService(
                Context.ALARM_SERVICE,
            ) as AlarmManager
        private var source: SHRReminderSource? = null
        private var sharedPreferences: SharedPreferences? = null

        // On construction, alarms are re-armed from whatever reminder the DAO loads.
        init {
            val drd = getCurrentDailyReminder()
            if (drd != null) {
                scheduleDailyReminder(context, drd)
            }
        }

        // The first context passed in opens the cached preferences, and later calls reuse that
        // instance whatever context they pass.
        private fun getPreferences(context: Context): SharedPreferences {
            if (sharedPreferences == null) {
                sharedPreferences =
                    context.getSharedPreferences(
                        PREFS_NAME,
                        Context.MODE_PRIVATE,
                    )
            }
            return sharedPreferences!!
        }

        override fun setSource(source: SHRReminderSource) {
            this.source = source
        }

        override fun getCurrentDailyReminder(): SHRDailyReminder = dailyReminderDAO.load()

        override fun hasSetReminders(): Boolean = getCurrentDailyReminder().isReminderSet

        override fun isReminderCustomised(): Boolean = dailyReminderDAO.isReminderCustomised

        override fun setReminderCustomised() {
            dailyReminderDAO.setReminderCustomised(true)
        }

        // Disabling the receiver component stops the system delivering broadcasts to it;
        // DONT_KILL_APP keeps the app process running while the setting changes.
        private fun enableBootSetting(enable: Boolean) {
            val receiver =
                ComponentName(
                    context.applicationContext,
                    SHRDailyReminderReceiver::class.java,
                )

            if (enable) {
                context.packageManager.setComponentEnabledSetting(
                    receiver,
                    PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                    PackageManager.DONT_KILL_APP,
                )
            } else {
                context.packageManager.setComponentEnabledSetting(
                    receiver,
                    PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                    PackageManager.DONT_KILL_APP,
                )
            }
        }

        override fun saveDailyReminder(
            context: Context,
            dailyReminder: SHRDailyReminder,
        ) {
            scheduleDailyReminder(context, dailyReminder)
            dailyReminderDAO.save(dailyReminder)
            // This runs after save because hasSetReminders reloads from the DAO, so it sees the
            // reminder just stored.
            enableBootSetting(hasSetReminders())
        }

        fun cancelAlarm(
            applicationContext: Context,
            requestId: Int,
            intent: Intent? = null,
        ) {
            PeakLog.debug(
                SHRNotificationService.TAG,
                null,
                "($requestId) reminder cancel notification ",
            )

            // Android matches PendingIntents by request code and intent filter data and ignores
            // extras, so a plain intent cancels an alarm that was scheduled with a REQ_CODE extra.
            val broadcastIntent: PendingIntent =
                PendingIntent.getBroadcast(
                    applicationContext,
                    requestId,
                    intent
                        ?: Intent(
                            applicationContext,
                            SHRDailyReminderReceiver::class.java,
                        ),
                    getPendingIntentFlags(true),
                )
            alarmManager.cancel(broadcastIntent)
        }

        override fun cancelReminder(
            applicationContext: Context,
            type: SHRReminderType,
        ) {
            PeakLog.debug(
                SHRNotificationService.TAG,
                null,
                "$type reminder cancel notifications ------",
            )
            when (type) {
                SHRReminderType.SHRDailyReminder ->
                    Intent(
                        applicationContext,
                        SHRDailyReminderReceiver::class.java,
                    ).apply {
                        // Every one of the seven day codes is cancelled, whichever days the
                        // reminder has enabled, and one Intent instance is reused for all of them.
                        for (i in 0..6) {
                            cancelAlarm(applicationContext, getReminderRequestCode(i), this)
                        }
                    }
            }
        }

        override fun sendDailyRemindersAnalytics(
            context: Context,
            dailyReminder: SHRDailyReminder,
        ) {
            // If no source was set, the side bar source is used and a warning is logged.
            if (source == null) {
                source = SHRReminderSource.SHRReminderSourceSideBar
                PeakLog.warning(
                    SHRNotificationService.TAG,
                    Exception("ReminderService source was null"),
                    null,
                )
            }

            // Day flags use index 0 for Monday, so Sunday is read from index 6.
            val sunday =
                if (dailyReminder.getDay(6)) {
                    1
                } else {
                    0
                }
            val monday =
                if (dailyReminder.getDay(0)) {
                    1
                } else {
                    0
                }
            val tuesday =
                if (dailyReminder.getDay(1)) {
                    1
                } else {
                    0
                }
            val wednesday =
                if (dailyReminder.getDay(2)) {
                    1
                } else {
                    0
                }
            val thursday =
                if (dailyReminder.getDay(3)) {
                    1
                } else {
                    0
                }
            val friday =
                if (dailyReminder.getDay(4)) {
                    1
                } else {
                    0
                }
            val saturday =
                if (dailyReminder.getDay(5)) {
                    1
                } else {
                    0
                }

            // Hour and minute are zero-padded to two digits, for example 9 and 5 give "09:05",
            // while 14 and 30 give "14:30".
            val time =
                StringBuilder()
                    .apply {
                        if (dailyReminder.lastSelectedHour < TEN_DIGIT) append("0")
                        append(dailyReminder.lastSelectedHour)
                        append(":")
                        if (dailyReminder.lastSelectedMinute < TEN_DIGIT) append("0")
                        append(dailyReminder.lastSelectedMinute)
                    }.toString()

            val event =
                SHREventReminderSet(
                    source,
                    sunday,
                    monday,
                    tuesday,
                    wednesday,
                    thursday,
                    friday,
                    saturday,
                    time,
                )
            analyticsService.sendEvent(event)
            analyticsService.setCustomAttribute("reminders", dailyReminder.numberOfRemindersSet)
        }

        override fun scheduleDailyReminder(
            context: Context,
            dailyReminder: SHRDailyReminder,
        ) {
            val applicationContext = context.applicationContext

            // Cancelling first ensures that days switched off lose their old alarms, since only
            // enabled days are scheduled again below.
            cancelReminder(applicationContext, SHRReminderType.SHRDailyReminder)

            for (i in dailyReminder.days.indices) {
                if (dailyReminder.getDay(i)) {
                    addDayToCalendar(applicationContext, dailyReminder, i)
                }
            }
        }

        private fun addDayToCalendar(
            applicationContext: Context,
            dailyReminder: SHRDailyReminder,
            i: Int,
        ) {
            // Day index 0 is Monday; map it onto Calendar.DAY_OF_WEEK (Sunday = 1)
            var dayOfWeek = i + 2
            // For example, i = 0 gives 2 (Monday), i = 5 gives 7 (Saturday), and i = 6 gives 8,
            // which wraps to 1 (Sunday).
            if (dayOfWeek == 8) dayOfWeek = 1
            // Each day keeps its own hour, minute and second, so different days can fire at
            // different times.
            val timeInMillis =
                getNextOccurrence(
                    dayOfWeek,
                    dailyReminder.hours[i],
                    dailyReminder.minutes[i],
                    dailyReminder.seconds[i],
                )
            scheduleExactAlarm(applicationContext, getReminderRequestCode(i), timeInMillis)
        }

        // Returns the epoch milliseconds of the next time on the given Calendar.DAY_OF_WEEK, in
        // the device's default time zone.
        private fun getNextOccurrence(
            dayOfWeek: Int,
            hour: Int,
            minute: Int,
            second: Int,
        ): Long {
            val currentCal = Calendar.getInstance()
            val reminderCal =
                Calendar.getInstance().apply {
                    this[Calendar.HOUR_OF_DAY] = hour
                    this[Calendar.MINUTE] = minute
                    this[Calendar.SECOND] = second
                    this[Calendar.MILLISECOND] = 0

                    // Negative differences wrap into the next week; for example, today Wednesday
                    // (4) and target Monday (2) give -2, then 5 days ahead.
                    var daysAhead = dayOfWeek - currentCal[Calendar.DAY_OF_WEEK]
                    if (daysAhead < 0) daysAhead += 7

                    // If the alarm is for today but the time already happened, push 7 days
                    add(
                        Calendar.DAY_OF_YEAR,
                        if (daysAhead == 0 && timeInMillis <= currentCal.timeInMillis) {
                            // Inside apply, timeInMillis is the reminder calendar's own time,
                            // today at the set hour, so an equal or earlier time than now counts
                            // as already passed.
                            7
                        } else {
                            daysAhead
                        },
                    )
                }
            return reminderCal.timeInMillis
        }

        // Each day uses a distinct request code, so up to seven of these PendingIntents exist side
        // by side, and FLAG_UPDATE_CURRENT refreshes the extras of an existing one.
        private fun scheduleExactAlarm(
            applicationContext: Context,
            requestId: Int,
            timeInMillis: Long,
        ) {
            val intent = Intent(applicationContext, SHRDailyReminderReceiver::class.java)
            val bundle =
                Bundle().apply {
                    putInt(SHRNotificationService.REQ_CODE, requestId)
                }
            intent.putExtras(bundle)

            val pendingIntent: PendingIntent =
                PendingIntent.getBroadcast(
                    applicationContext,
                    requestId,
                    intent,
                    getPendingIntentFlags(true),
                )

            // This alarm fires only once, so after it fires the day has no alarm until
            // rescheduleAlarmForNextWeek or scheduleDailyReminder sets a new one.
            alarmManager.setAndAllowWhileIdle(
                AlarmManager.RTC_WAKEUP,
                timeInMillis,
                pendingIntent,
            )

            PeakLog.debug(
                SHRNotificationService.TAG,
                null,
                "($requestId) reminder scheduled at $timeInMillis",
            )
        }

        // Because the intent and request code match the one-shot alarm for the same id, this
        // repeating elapsed-time alarm replaces it instead of adding a second alarm.
        fun setNextRepeating(
            applicationContext: Context,
            requestId: Int,
            interval: Long,
        ) {
            val next: Intent =
                Intent(applicationContext, SHRDailyReminderReceiver::class.java).apply {
                    val extras = Bundle()
                    extras.putInt(SHRNotificationService.REQ_CODE, requestId)
                    putExtras(extras)
                }
            val type = SHRReminderType.SHRDailyReminder
            val pendingIntent =
                PendingIntent.getBroadcast(
                    applicationContext,
                    requestId,
                    next,
                    getPendingIntentFlags(true),
                )

            alarmManager.setRepeating(
                AlarmManager.ELAPSED_REALTIME_WAKEUP,
                SystemClock.elapsedRealtime() + interval,
                interval,
                pendingIntent,
            )

            val time = SystemClock.elapsedRealtime() + interval
            PeakLog.debug(
                SHRNotificationService.TAG,
                null,
                "$type ($requestId) reminder push notification scheduled at $time, interval: $interval",
            )
        }

        override fun rescheduleAlarmForNextWeek(
            context: Context,
            requestCode: Int,
        ) {
            // Only day indexes that are still enabled in the freshly loaded reminder get a new
            // alarm.
            if (requestCode in 0..<7) {
                val reminder = getCurrentDailyReminder()
                if (reminder.getDay(requestCode)) {
                    val applicationContext = context.applicationContext
                    // When this runs at or after that day's set time, getNextOccurrence lands on
                    // the same weekday of the next week.
                    addDayToCalendar(applicationContext, reminder, requestCode)
                }
            }
        }

        // FLAG_MUTABLE exists only from Android 12 (S), so on older versions a mutable request
        // falls through to FLAG_UPDATE_CURRENT alone.
        private fun getPendingIntentFlags(isMutable: Boolean = false): Int =
            when {
                isMutable && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ->
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
                !isMutable ->
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                else -> PendingIntent.FLAG_UPDATE_CURRENT
            }

        fun handleLogout() {
            clearReminderPreferences(context)
        }

        // Only the NotificationsFile preferences are cleared here; scheduled alarms and
        // dailyReminderDAO are not touched.
        override fun clearReminderPreferences(context: Context) {
            PeakLog.debug("peak_logout", null, "NotificationService")
            getPreferences(context).edit().clear().apply()
        }

        companion object {
            private const val TAG: String = "Reminder"

            const val PREFS_NAME = "NotificationsFile"

            const val SERVICE_CHANNEL_ID =
                "com.quamelio.peak.app.services"
            const val REMINDERS_CHANNEL_ID =
                "com.quamelio.peak.app.reminders"
            const val NOTIFICATION_CHANNEL_ID =
                "com.quamelio.peak.app.notifications"
            const val DEV_CONSOLE_NOTIFICATION_ID = 200
            const val REMINDER_NOTIFICATION_ID: Int = 100

            const val REMINDER_REQUEST_ID = 0
            /**
             * Extras key under which scheduled intents carry their day index.
             */
            const val REQ_CODE = "reqCode"
            /**
             * Values below this get a leading zero in the analytics time string.
             */
            private const val TEN_DIGIT: Int = 10
        }

        // The request code equals the day index, which is why rescheduleAlarmForNextWeek can pass
        // a request code straight on as a day index.
        private fun getReminderRequestCode(day: Int): Int = day
    }
