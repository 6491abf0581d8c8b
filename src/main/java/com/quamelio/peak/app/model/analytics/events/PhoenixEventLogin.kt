package com.quamelio.peak.app.model.analytics.events

import com.quamelio.peak.app.PeakApplication
import com.quamelio.peak.app.ui.ftue.actions.subscribe.MarketingEmailsSubscriptionService
import com.quamelio.peak.app.ui.ftue.actions.subscribe.NotificationSubscriptionType
import com.quamelio.peak.common.android.util.analytics.DeviceInfo
import com.quamelio.peak.domain.user.model.User
import com.google.gson.JsonArray
import com.google.gson.JsonObject

/**
 * Only eventProperties is required. The other defaults are unused here, and name is always
 * "login".
 */
class PhoenixEventLogin(override var eventProperties: JsonArray,
                        override var eventTimeInMillis: Long = System.currentTimeMillis(),
                        override val eventType: String = "",
                        override val eventTimeLocal: String = "",
                        override val payload: JsonObject = JsonObject(),
                        override val isWebUser: Boolean = false,
                        override val secondsSinceLastLogin: Int = 0)
    : PhoenixAnalyticsEvent {

    override val name = "login"
    override val version = "1.0.0"

    fun addToEventProperties(context: PeakApplication,
                             deviceInfo: DeviceInfo,
                             isSignedInWithAuth: Boolean,
                             currentUser: User?) {
        // Resets the timestamp to when properties are built, overriding the construction-time
        // default.
        eventTimeInMillis = System.currentTimeMillis()
        // Each call appends a new entry rather than replacing an earlier one.
        eventProperties.add(JsonObject().apply {
            addProperty("eventTimeLocal", deviceInfo.getCurrentDeviceTime())
            addProperty("device_manufacturer", deviceInfo.deviceManufacturer)
            addProperty("device_model", deviceInfo.deviceModel)
            addProperty("device_type", deviceInfo.deviceType)
            addProperty("device_memory", deviceInfo.deviceMemory)
            addProperty("display_resolution", deviceInfo.displayResolution)
            addProperty("device_language", deviceInfo.deviceLanguage)
            addProperty("game_language", deviceInfo.gameLanguage)
            addProperty("os_version", deviceInfo.osVersion)
            addProperty("os_name", deviceInfo.osName)
            addProperty("push_notifications_status", deviceInfo.isPushNotificationEnabled())
            // A null app version is sent as an empty string.
            addProperty("app_version", deviceInfo.currentAppVersion ?: "")
            addProperty("signed_in", isSignedInWithAuth)
            // Taken from isPasswordless. It is false when there is no user.
            addProperty("email_verified", currentUser?.isPasswordless ?: false)
            // User-specific keys are omitted entirely, not sent as null, when no user is present.
            currentUser?.let {
                addProperty("is_web_user", currentUser.isWebUser)
                // True only when bbUid is non-null and the stored status is SUBSCRIBED. A missing
                // uid counts as not consented.
                val isEmailConsented = currentUser.bbUid?.let { uuid ->
                    NotificationSubscriptionType.SUBSCRIBED == MarketingEmailsSubscriptionService.getSubscriptionStatus(context, uuid)
                } ?: false
                addProperty("email_consent", isEmailConsented)
                addProperty("gender", currentUser.gender)
                addProperty("age", currentUser.userAge)

            }
        })
    }
}
