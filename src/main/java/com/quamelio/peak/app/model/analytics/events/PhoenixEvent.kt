/*
 * Holds one analytics event with its type, local time, JSON payload and a shared properties array.
 * addToEventProperties writes the login fields into the payload and appends a snapshot of the
 * event to eventProperties; toString renders a readable summary.
 */
package com.quamelio.peak.app.model.analytics.events

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject

class PhoenixEvent(override val eventType: String,
                   override val eventTimeLocal: String,
                   override val payload: JsonObject,
                   override val eventProperties: JsonArray,
                   override val isWebUser: Boolean,
                   override val secondsSinceLastLogin: Int,
                   override var eventTimeInMillis: Long = System.currentTimeMillis())
    : PhoenixAnalyticsEvent {

    /**
     * The event name is the event type given at construction.
     */
    override fun getName(): String = eventType

    override fun getVersion() = "1.0.0"

    /**
     * Each call mutates payload and appends another entry, so calling twice yields two entries in
     * eventProperties.
     */
    fun addToEventProperties() {
        payload.addProperty("seconds_since_last_login", secondsSinceLastLogin)
        payload.addProperty("is_web_user", isWebUser)
        // Copies the payload as it stands now, so later changes to payload do not alter the
        // appended entry.
        val payloadObject = Gson().toJsonTree(payload).asJsonObject
        eventProperties.add(JsonObject().apply {
            addProperty("eventType", eventType)
            addProperty("eventTimeLocal", eventTimeLocal)
            add("payload", payloadObject)
        })
    }

    /**
     * Reports both times and serialises payload and properties with a new Gson each call.
     */
    override fun toString() =
        """
            PhoenixEvent:
            - Event Type: $eventType
            - Event Time (Local): $eventTimeLocal
            - Event Time (Millis): $eventTimeInMillis
            - Payload: ${Gson().toJson(payload)}
            - Event Properties: ${Gson().toJson(eventProperties)}
        """.trimIndent()
}
