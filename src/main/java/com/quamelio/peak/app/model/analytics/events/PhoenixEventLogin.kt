/*
 * Builds the "login" analytics event by appending one JSON object of device and user details to
 * the caller-supplied eventProperties array. The inherited type, local time, payload and user
 * fields default to empty or false and are not read here. addToEventProperties restamps the event
 * time and gathers device facts from DeviceInfo, adding user facts only when a user is given.
 */
package com.quamelio.peak.app.model.analytics.events

import com.quamelio.peak.app.PeakApplication
import com.quamelio.peak.app.ui.ftue.actions.subscribe.MarketingEmailsSubscriptionService
import com.quamelio.peak.app.ui.ftue.actions.subscribe.NotificationSubscriptionType
import com.quamelio.peak.common.android.util.analytics.DeviceInfo
import com.quamelio.peak.domain.user.model.User
import com.google.gson.JsonArray
import com.google.gson.JsonObject

class PhoenixEventLogin(override var eventProperties: JsonArray,
                        override var eventTimeInMillis: Long = System.currentTimeMillis(),
                        override val eventType: String = "",
                        override val eventTimeLocal: String = "",
                        override val payload: JsonObject = JsonObject(),
                        override val isWebUser: Boolean = false,
                        override val secondsSinceLastLogin: Int = 0)
    : PhoenixAnalyticsEvent {

    /**
     * Fixed name, independent of the eventType property.
     */
    override fun getName() = "login"
    override fun getVersion() = "1.0.0"

    /**
     * Each call appends one more object and overwrites eventTimeInMillis.
     */
    fun addToEventProperties(context: PeakApplication,
                             deviceInfo: DeviceInfo,
                             isSignedInWithAuth: Boolean,
                             currentUser: User?) {
        // The time of the call replaces the time set at construction.
        eventTimeInMillis = System.currentTimeMillis()
        eventProperties.add(JsonObject().apply {
            addProperty("eventTimeLocal", deviceInfo.getCurrentDeviceTime())
            addProperty("device_manufacturer", deviceInfo.getDeviceManufacturer())
            addProperty("device_model", deviceInfo.getDeviceModel())
            addProperty("device_type", deviceInfo.getDeviceType())
            addProperty("device_memory", deviceInfo.getDeviceMemory())
            addProperty("display_resolution", deviceInfo.getDisplayResolution())
            addProperty("device_language", deviceInfo.getDeviceLanguage())
            addProperty("game_language", deviceInfo.getGameLanguage())
            addProperty("os_version", deviceInfo.getOSVersion())
            addProperty("os_name", deviceInfo.getOSName())
            addProperty("push_notifications_status", deviceInfo.isPushNotificationEnabled())
            // A missing app version is sent as an empty string, not omitted.
            addProperty("app_version", deviceInfo.getCurrentAppVersion() ?: "")
            addProperty("signed_in", isSignedInWithAuth)
            // email_verified comes from isPasswordless and is false when there is no user.
            addProperty("email_verified", currentUser?.isPasswordless ?: false)
            // With a null user, is_web_user, email_consent, gender and age are left out entirely.
            currentUser?.let {
                addProperty("is_web_user", currentUser.isWebUser)
                // Consent is true only when the user has a bbUid and its marketing email status is
                // SUBSCRIBED; a null bbUid gives false.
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
