/*
 * Creates notification channels and builds notifications for the app. buildNotification registers
 * the services channel and then builds an ongoing, service-category notification on it.
 * setupNotificationChannel creates or updates a channel, taking its importance from
 * getNotificationImportance. getNotificationPriority gives the NotificationCompat priority for a
 * channel ID, which is used on platforms without channels; reminder receivers call it alongside
 * setupNotificationChannel so both mechanisms get matching levels. The channel IDs are top-level
 * constants shared across the notification package.
 */
package com.quamelio.peak.app.model.notification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.RemoteException

import androidx.core.app.NotificationCompat

import com.quamelio.peak.app.R
import com.quamelio.peak.app.model.language.LocaleContextWrapper
import com.quamelio.peak.common.games.utils.ResUtils
import com.quamelio.peak.common.util.log.PeakLog

object SHRNotificationUtil {


    private const val TAG = "SHRNotificationUtil"

    /**
     * Note that this builder will default to showing notifications on LOW importantance which disables sound,
     * vibration and on-screen pop ups
     */
    @JvmStatic
    fun buildNotification(context: Context): Notification {
        // this method is to be used on low importance notifications which do not present an on-screen popup/alert
        setupNotificationChannel(context, CHANNEL_SERVICES, R.string.push_notification_assets_channel_name, R.string.push_notification_assets_channel_description)
        // The services channel is registered just above, so it exists before any notification that
        // names it is posted on API 26 and later.
        return NotificationCompat.Builder(context, CHANNEL_SERVICES)
                .setOngoing(true)
                .setSmallIcon(R.drawable.ic_icon_notification)
                .setCategory(NotificationCompat.CATEGORY_SERVICE)
                .setPriority(getNotificationPriority(CHANNEL_SERVICES))
                .setAutoCancel(true)
                .setChannelId(CHANNEL_SERVICES)
                .build()
    }

    @JvmStatic
    fun setupNotificationChannel(context: Context, channelId: String, channelNameResId: Int, channelDescResId: Int): NotificationChannel? {

        // Always wrap context when accessing app's resources
        val wrapped = LocaleContextWrapper.wrap(context.applicationContext)
        val notificationManager = wrapped.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // A resource ID of 0 means no string was given, so the default channel name and
        // description are used; for example, passing 0 as channelNameResId gives the channel the
        // default name.
        val channelName = if (channelNameResId != 0) channelNameResId else R.string.push_notification_default_channel_name
        val channelDescription = if (channelDescResId != 0) channelDescResId else R.string.push_notification_default_channel_description

        // Importance depends only on the channel ID: the services and notifications channels get
        // IMPORTANCE_LOW, and any other ID, such as reminders, gets IMPORTANCE_DEFAULT.
        val importance = getNotificationImportance(channelId)

        val channel = NotificationChannel(
                channelId,
                ResUtils.getStringResource(wrapped, channelName),
                importance
        )
        PeakLog.debug(TAG, message = "Creating/updating channel: $channel")
        try {
            channel.description = ResUtils.getStringResource(wrapped, channelDescription)
            // Calling this with an ID that is already registered updates that channel instead of
            // failing, so the method can run before every notification.
            notificationManager.createNotificationChannel(channel)
            PeakLog.debug(TAG, message = "Channel $channelId successfully created? ${notificationManager.getNotificationChannel(channelId) != null}")
        } catch (exception: RemoteException) {
            // A RemoteException is logged, wrapped in a RuntimeException, and not rethrown; the
            // log also records whether the channel already exists.
            val alreadyExists = notificationManager.getNotificationChannel(channelId) != null
            PeakLog.error(TAG, RuntimeException("Error creating channel. Channel $channel with id:$channelId could not be created. Already exists? $alreadyExists: ${exception.message}", exception))
        }
        // The constructed channel is returned whether or not registration succeeded, so this
        // method never returns null despite its nullable type.
        return channel
    }

    @JvmStatic
    private fun getNotificationImportance(channelId: String): Int {
        return when (channelId) {
            CHANNEL_SERVICES -> NotificationManager.IMPORTANCE_LOW
            CHANNEL_NOTIFICATIONS -> NotificationManager.IMPORTANCE_LOW
            else -> NotificationManager.IMPORTANCE_DEFAULT
        }
    }

    @JvmStatic
    fun getNotificationPriority(channelId: String): Int {
        // Only the reminders channel gets PRIORITY_DEFAULT; the notifications channel and every
        // other ID, including services, get PRIORITY_LOW.
        return when (channelId) {
            CHANNEL_NOTIFICATIONS -> NotificationCompat.PRIORITY_LOW
            CHANNEL_REMINDERS -> NotificationCompat.PRIORITY_DEFAULT
            else -> NotificationCompat.PRIORITY_LOW
        }
    }

}

//Channel ID
const val CHANNEL_NOTIFICATIONS = "com.quamelio.peak.app.notifications"
/**
 * These strings are compared in the when blocks above and also identify the channels to the
 * system, so a changed value would create a separate channel.
 */
const val CHANNEL_SERVICES = "com.quamelio.peak.app.services"
const val CHANNEL_REMINDERS = "com.quamelio.peak.app.reminders"
