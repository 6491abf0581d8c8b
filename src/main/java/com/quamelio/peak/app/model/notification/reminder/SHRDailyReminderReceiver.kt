/*
 * Handles both the daily reminder alarm and device boot broadcasts. On a boot action, it asks the
 * notification service to schedule the stored daily reminder again. On any other action, or none,
 * it posts the daily notification, records analytics, passes the alarm's request code to the
 * notification service to reschedule it for the next week, and then calls the base handleReceive.
 * notify makes sure the reminders channel exists on API 26 and later, and builds the notification
 * from localized strings taken from the wrapped context. The base handleReceive is reached only on
 * the alarm path, never after a boot.
 */
package com.quamelio.peak.app.model.notification.reminder

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Build

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat

import com.quamelio.peak.app.R
import com.quamelio.peak.app.model.language.LocaleContextWrapper
import com.quamelio.peak.app.model.notification.BaseBroadcastReceiver
import com.quamelio.peak.app.model.notification.CHANNEL_REMINDERS
import com.quamelio.peak.app.model.notification.SHRNotificationUtil
import com.quamelio.peak.app.model.notification.reminder.SHRBaseReminderReceiver.Companion.SOURCE_KEY
import com.quamelio.peak.app.model.notification.reminder.SHRBaseReminderReceiver.Companion.TAG
import com.quamelio.peak.app.model.notification.service.INotificationService
import com.quamelio.peak.app.model.user.service.IUserService
import com.quamelio.peak.app.ui.general.SplashActivity
import com.quamelio.peak.common.games.utils.ResUtils
import com.quamelio.peak.common.util.log.PeakLog
import com.quamelio.peak.domain.analytics.service.IAnalyticsService

import javax.inject.Inject

import net.lorlanor.peakalytics.event.SHREventReminderTrigger

/**
 * This class is handling the reception of the daily reminder alarm.
 */
class SHRDailyReminderReceiver : BaseBroadcastReceiver() {
    @Inject
    @JvmField
    var notificationService: INotificationService? = null
    @Inject
    @JvmField
    var analyticsService: IAnalyticsService? = null
    @Inject
    @JvmField
    var userService: IUserService? = null


    override fun handleReceive(context: Context, intent: Intent) {

        //Get the request code to use it later if needed
        val reqCode = intent.getIntExtra(REQ_CODE, 0)
        PeakLog.debug(TAG, null, "$REMINDER_TYPE reminder push notification received : $reqCode")

        val wrapped = LocaleContextWrapper.wrap(context)
        // After a device boot, reschedule the current daily reminder
        if (intent.action != null && (intent.action == "android.intent.action.BOOT_COMPLETED" ||
                        intent.action == "android.intent.action.QUICKBOOT_POWERON" ||
                        intent.action == "com.htc.intent.action.QUICKBOOT_POWERON")) {
            notificationService?.run {
                val currentReminder = getCurrentDailyReminder()
                // If no daily reminder is stored, nothing is scheduled.
                if (currentReminder != null) {
                    scheduleDailyReminder(context, currentReminder)
                }
            }
        } else {
            val resIntent = Intent(wrapped, SplashActivity::class.java)
            // NEW_TASK is needed to start an activity from a receiver context, and CLEAR_TASK
            // makes a tap start a fresh task at the splash screen.
            resIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            resIntent.putExtra(SOURCE_KEY, REMINDER_TYPE.toString())
            val notManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notify(context, wrapped, resIntent, notManager)
            // Analytics is set up with the user only when the user service is present, but the
            // event below is sent whenever the analytics service exists.
            userService?.run {
                analyticsService?.setupAnalyticsService(user)
            }
            analyticsService?.sendEvent(SHREventReminderTrigger(REMINDER_TYPE.compat))
            // With no extra, reqCode is 0, and that value is what gets passed here.
            notificationService?.rescheduleAlarmForNextWeek(context, reqCode)
            // Unlike the boot path, this one passes the wrapped, localized context to the base
            // class.
            super.handleReceive(wrapped, intent)
        }
    }

    private fun notify(context: Context, wrappedContext: Context, resIntent: Intent, notManager: NotificationManager) {
        val mBuilder: NotificationCompat.Builder
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = SHRNotificationUtil.setupNotificationChannel(context, CHANNEL_REMINDERS, R.string.push_notification_reminders_channel_name,
                    R.string.push_notification_reminders_channel_description)
            // The flag is set on the returned channel object after setupNotificationChannel has
            // registered it.
            channel?.enableVibration(true)
        }
        mBuilder = NotificationCompat.Builder(wrappedContext, CHANNEL_REMINDERS).apply {
            setSmallIcon(R.drawable.ic_icon_notification)
            // The large icon is decoded from the same drawable as the small icon, using the
            // unwrapped context's resources.
            setLargeIcon(BitmapFactory.decodeResource(context.resources, R.drawable.ic_icon_notification))
            setContentTitle(ResUtils.getStringResource(wrappedContext, R.string.notifications_daily_title))
            setContentText(ResUtils.getStringResource(wrappedContext, R.string.notifications_daily_body))
            setColor(ContextCompat.getColor(wrappedContext, R.color.peak_blue_default))
            setChannelId(CHANNEL_REMINDERS)
            // For the reminders channel this resolves to PRIORITY_DEFAULT, which matches that
            // channel's IMPORTANCE_DEFAULT.
            setPriority(SHRNotificationUtil.getNotificationPriority(CHANNEL_REMINDERS))
            setAutoCancel(true)
        }

        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and refreshes its
        // extras each time.
        mBuilder.setContentIntent(PendingIntent.getActivity(wrappedContext, 0, resIntent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT))
        val notification = mBuilder.build()
        // ID 100 is also used by SHRBaseReminderReceiver, so either reminder replaces the other's
        // notification.
        notManager.notify(100, notification)
    }

    companion object {
        const val REQ_CODE = "reqCode"
        /**
         * Every notification and analytics event from this receiver is tagged with this fixed
         * reminder type.
         */
        private val REMINDER_TYPE = SHRReminderType.SHRDailyReminder
    }
}
