/*
 * Single hook for recording that a push notification from a campaign was opened.
 */
package com.quamelio.peak.domain.analytics.provider

interface NotificationProvider {
    fun logPushNotificationOpened(campaignId: String)
}
