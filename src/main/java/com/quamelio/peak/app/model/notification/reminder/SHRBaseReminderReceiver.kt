/*
 * Turns a reminder broadcast into a notification. Subclasses supply the base builder and the
 * reminder type. handleReceive adds the icon, colour, reminders channel, priority and a tap action
 * that opens SplashActivity tagged with the reminder type. After posting, it sends a
 * reminder-trigger analytics event and then always hands off to the base receiver's handleReceive.
 * The injected services are nullable fields, and each call on them is skipped when the field is
 * null.
 */
package com.quamelio.peak.app.model.notification.reminder

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat

import com.quamelio.peak.app.R
import com.quamelio.peak.app.model.language.LocaleContextWrapper
import com.quamelio.peak.app.model.notification.BaseBroadcastReceiver
import com.quamelio.peak.app.model.notification.CHANNEL_REMINDERS
import com.quamelio.peak.app.model.notification.SHRNotificationUtil
import com.quamelio.peak.app.model.user.service.IUserService
import com.quamelio.peak.app.ui.general.SplashActivity
import com.quamelio.peak.common.util.log.PeakLog
import com.quamelio.peak.domain.analytics.service.IAnalyticsService

import javax.inject.Inject

import net.lorlanor.peakalytics.event.SHREventReminderTrigger

abstract class SHRBaseReminderReceiver : BaseBroadcastReceiver() {
    @Inject
    @JvmField
    var analyticsService: IAnalyticsService? = null

    @Inject
    @JvmField
    var userService: IUserService? = null

    override fun handleReceive(context: Context, intent: Intent) {
        // isConditionMet returns true, so this branch runs on every broadcast.
        val conditionsMet = isConditionMet()
        if (conditionsMet) {
            PeakLog.debug(TAG, message = "${getReminderType()} reminder push notification received")
            val wrapped = LocaleContextWrapper.wrap(context)
            val resIntent = Intent(wrapped, SplashActivity::class.java)
            // The reminder type's toString goes into the SOURCE_KEY extra so the launched activity
            // can read which reminder opened it.
            resIntent.putExtra(SOURCE_KEY, getReminderType().toString())
            setData(resIntent)
            val notManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Channels exist only on API 26 and later, so the reminders channel is created or
            // updated only there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                SHRNotificationUtil.setupNotificationChannel(context, CHANNEL_REMINDERS, R.string.push_notification_reminders_channel_name,
                        R.string.push_notification_reminders_channel_description)
            }
            // The common settings are applied after the subclass builder, so they replace any
            // icon, channel or priority the subclass set.
            val mBuilder = getNotificationBuilder(wrapped)
                    .setSmallIcon(R.drawable.ic_icon_notification)
                    .setColor(ContextCompat.getColor(context, R.color.peak_blue_default))
                    .setChannelId(CHANNEL_REMINDERS)
                    .setPriority(SHRNotificationUtil.getNotificationPriority(CHANNEL_REMINDERS))
                    .setAutoCancel(true)
            // Request code 0 with FLAG_UPDATE_CURRENT means reminders share one PendingIntent, and
            // each newer one replaces the previous extras; FLAG_IMMUTABLE is required when
            // targeting API 31 and later.
            mBuilder.setContentIntent(PendingIntent.getActivity(wrapped, 0, resIntent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT))

            // The fixed ID 100 makes this notification replace any earlier one with that ID,
            // including the one posted by the daily reminder receiver.
            notManager.notify(100, mBuilder.build())

            // Inside run, user refers to the user service's property, and analytics is set up with
            // that user before the event is sent.
            userService?.run {
                analyticsService?.setupAnalyticsService(user)
                analyticsService?.sendEvent(SHREventReminderTrigger(getReminderType().compat))
            }
        }
        // This is called whether or not the condition held.
        super.handleReceive(context, intent)
    }

    /**
     * Returns the builder to use to display the notification.
     *
     * @param context the context
     * @return the NotificationCompat.Builder
     */
    protected abstract fun getNotificationBuilder(context: Context): NotificationCompat.Builder

    protected fun isConditionMet(): Boolean {
        return true
    }

    /**
     * Returns the reminder type.
     *
     * @return the reminder type
     */
    protected abstract fun getReminderType(): SHRReminderType

    /**
     * Method where intent can be modified before display the notification. Good place to set data into the intent.
     *
     */
    protected fun setData(intent: Intent) {}

    companion object {
        const val TAG = "Reminder"
        const val SOURCE_KEY = "source"
    }
}
