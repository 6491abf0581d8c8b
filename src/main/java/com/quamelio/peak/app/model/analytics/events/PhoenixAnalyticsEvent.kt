/*
 * Adds read-only event fields to IAnalyticsEvent: type, local-time string and millisecond time, a
 * JSON payload, a property array, a web-user flag and seconds since last login.
 */
package com.quamelio.peak.app.model.analytics.events

import com.google.gson.JsonArray
import com.google.gson.JsonObject

import net.lorlanor.peakalytics.event.type.IAnalyticsEvent

interface PhoenixAnalyticsEvent : IAnalyticsEvent {
    val eventType: String
    val eventTimeLocal: String
    val eventTimeInMillis: Long
    val payload: JsonObject
    val eventProperties: JsonArray
    val isWebUser: Boolean
    val secondsSinceLastLogin: Int
}
