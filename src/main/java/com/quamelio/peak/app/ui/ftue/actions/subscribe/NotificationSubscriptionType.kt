/*
 * Lists three email subscription states; fromString matches names case-insensitively and falls
 * back to SUBSCRIBED for null or unknown text.
 */
package com.quamelio.peak.app.ui.ftue.actions.subscribe

enum class NotificationSubscriptionType {
    OPTED_IN,
    SUBSCRIBED,
    UNSUBSCRIBED;

    companion object {
        fun fromString(value: String?): NotificationSubscriptionType {
            return when (value?.uppercase()) {
                "OPTED_IN" -> OPTED_IN
                "SUBSCRIBED" -> SUBSCRIBED
                "UNSUBSCRIBED" -> UNSUBSCRIBED
                else -> SUBSCRIBED
            }
        }
    }
}
