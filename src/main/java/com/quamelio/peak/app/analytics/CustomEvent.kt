package com.quamelio.peak.app.analytics

/**
 * Custom event with attached parameters.
 *
 * @param name name for the event
 * @param attributes Optional parameters for this event
 */
data class CustomEvent(override val name: String,
                       private val attributes: Map<String, Any> = emptyMap()) : AnalyticsEvent {
    /**
     * Attributes are returned unchanged. toFirebaseBundle later drops blank keys and truncates
     * long ones.
     */
    override fun params(): Map<String, Any?> = attributes
}
