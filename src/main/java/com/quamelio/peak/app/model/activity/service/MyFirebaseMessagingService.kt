/*
 * Receives push messages from Firebase Cloud Messaging and turns those carrying a title or body
 * into local notifications. The injected fields are filled by Toothpick in onCreate, so they are
 * usable only after that, and the scope is closed again in onDestroy. Both handleIntent and
 * onMessageReceived stop early when the current user's isAnagenixUser flag is set.
 * onMessageReceived reads title, body and image from the message's intent extras and passes them
 * to showNotification, which either posts at once or hands off to a background thread that fetches
 * the image with Glide and then posts through buildAndShowNotification. New push tokens are
 * forwarded to Adjust.
 */
package com.quamelio.peak.app.model.activity.service

import android.Manifest
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.adjust.sdk.Adjust
import com.quamelio.peak.app.R
import com.quamelio.peak.app.model.article.provider.FirebaseArticleProvider
import com.quamelio.peak.app.model.user.service.IUserService
import com.quamelio.peak.common.util.extensions.isNotNullOrEmpty
import com.quamelio.peak.common.util.log.PeakLog
import com.quamelio.peak.domain.analytics.service.IAnalyticsService
import com.bumptech.glide.Glide
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import toothpick.Toothpick

class MyFirebaseMessagingService : FirebaseMessagingService() {

    @Inject
    lateinit var analyticsService: IAnalyticsService

    @Inject
    lateinit var firebaseArticleProvider: FirebaseArticleProvider

    @Inject
    lateinit var userService: IUserService

    override fun onCreate() {
        super.onCreate()
        // Opens a scope under the application scope, keyed to this service, and injects the three
        // lateinit fields; reading them before this line would throw an uninitialized-property
        // error.
        Toothpick.openScopes(application, this).apply { Toothpick.inject(this@MyFirebaseMessagingService, this) }
    }

    override fun onDestroy() {
        // Releases the per-service scope opened in onCreate.
        Toothpick.closeScope(this)
        super.onDestroy()
    }

    override fun handleIntent(intent: Intent) {
        // Checked before super.handleIntent, so for these users the intent never reaches the base
        // class dispatch, including onMessageReceived.
        if (userService.user.isAnagenixUser) {
            PeakLog.debug("SHRFirebaseApp", message = "Dropping push intent for Anagenix user.")
            return
        }

        super.handleIntent(intent)
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        // Fall back to the service itself if applicationContext is null
        val context = this.applicationContext ?: this.also {
            PeakLog.debug("SHRFirebaseApp", message = "applicationContext is null, using 'this' instead")
        }
        try {
            PeakLog.debug("SHRFirebaseApp", message = "onNewToken Current FCM Token received")
            // An IllegalArgumentException from Adjust is logged and swallowed, so a token refresh
            // does not crash the service.
            Adjust.setPushToken(token, context)
        } catch (e: IllegalArgumentException) {
            PeakLog.debug("SHRFirebaseApp", message = "IllegalArgumentException in onNewToken: ${e.message}")
        }
    }

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)

        // Repeats the handleIntent check, so no notification is built for these users even when
        // this method is reached.
        if (userService.user.isAnagenixUser) {
            PeakLog.debug("SHRFirebaseApp", message = "Skipping promotional push for Anagenix user.")
            return
        }

        val messageId = message.messageId
        val type = message.messageType
        val data = message.data
        val notification = message.notification
        val from = message.from

        PeakLog.debug(
            "SHRFirebaseApp",
            message = "onMessageReceived - $message, $messageId, $type, $data, $notification. From: $from",
        )

        try {
            val bundle = message.toIntent()?.extras
            if (bundle != null) {
                // Builds one "key = value" line per extra, for logging only; extras {a="x", b=3}
                // give "a = x\nb = 3". A nested Bundle prints through its toString, and a missing
                // value prints as "null".
                val bundleData = bundle.keySet().joinToString("\n") { key ->
                    val value = when (val valueAtKey = bundle.get(key)) {
                        is String -> bundle.getString(key)
                        is Int -> bundle.getInt(key)
                        is Boolean -> bundle.getBoolean(key)
                        is Long -> bundle.getLong(key)
                        is Double -> bundle.getDouble(key)
                        is Float -> bundle.getFloat(key)
                        is Bundle -> bundle.getBundle(key)?.toString()
                        null -> "null"
                        else -> valueAtKey.toString()
                    }
                    "$key = $value"
                }
                PeakLog.debug("SHRFirebaseApp", message = "Bundle Data:\n$bundleData")

                // Title and body default to "" when absent, so a notification is posted only when
                // at least one has text; a missing image key yields null and leads to a text-only
                // notification.
                val title = bundle.getString("gcm.notification.title", "")
                val body = bundle.getString("gcm.notification.body", "")
                val imageUrl = bundle.getString("gcm.notification.image")
                if (title.isNotNullOrEmpty() || body.isNotNullOrEmpty()) {
                    showNotification(title, body, imageUrl)
                }
            } else {
                PeakLog.debug("SHRFirebaseApp", message = "No Bundle data found.")
            }
        } catch (e: Exception) {
            // Any failure while reading the extras is logged, and the message ends without a
            // notification.
            PeakLog.debug("SHRFirebaseApp", message = "Error extracting Bundle: ${e.message}")
        }
    }

    private fun showNotification(title: String?, message: String?, imageUrl: String?) {
        // Must match the channel id literal in buildAndShowNotification, or the notification would
        // target a channel this method never created.
        val channelId = "com.quamelio.peak.app.notifications"
        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager

        // Channels exist only from API 26 onward; creating a channel with an existing id again
        // does not add a second one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(channelId, "Promotional", NotificationManager.IMPORTANCE_HIGH)
            notificationManager.createNotificationChannel(channel)
        }

        if (imageUrl.isNullOrEmpty()) {
            buildAndShowNotification(title, message, null)
        } else {
            loadImageAndShowNotification(title, message, imageUrl)
        }
    }

    private fun buildAndShowNotification(title: String?, message: String?, image: Bitmap?) {
        val builder = NotificationCompat.Builder(this, "com.quamelio.peak.app.notifications")
            .setSmallIcon(R.drawable.ic_peak_logo_compact_blue)
            .setContentTitle(title)
            .setContentText(message)
            .setAutoCancel(true)

        if (image != null) {
            builder.setStyle(NotificationCompat.BigPictureStyle().bigPicture(image))
        }

        val hasNotificationPermission = ActivityCompat.checkSelfPermission(
            this,
            Manifest.permission.POST_NOTIFICATIONS,
        ) == PackageManager.PERMISSION_GRANTED

        // Without the POST_NOTIFICATIONS grant, the built notification is dropped without any log.
        if (hasNotificationPermission) {
            // The id is the current time in milliseconds truncated to Int, so successive posts
            // normally get different ids and do not replace each other.
            NotificationManagerCompat.from(this).notify(System.currentTimeMillis().toInt(), builder.build())
        }
    }

    private fun loadImageAndShowNotification(title: String?, message: String?, imageUrl: String?) {
        // A new single-thread executor runs the blocking image fetch off the calling thread; the
        // shutdown below lets the queued task finish and then ends the thread.
        val executor = Executors.newSingleThreadExecutor()
        executor.execute {
            try {
                val futureTarget = Glide.with(this)
                    .asBitmap()
                    .load(imageUrl)
                    .submit()

                // Waits at most 5 seconds; a timeout or load error goes to the catch, which still
                // posts the notification without the image.
                val bitmap = futureTarget.get(5, TimeUnit.SECONDS)

                buildAndShowNotification(title, message, bitmap)
            } catch (e: Exception) {
                PeakLog.debug("SHRFirebaseApp", message = "Error loading image: ${e.message}")
                buildAndShowNotification(title, message, null)
            }
        }
        executor.shutdown()
    }
}
