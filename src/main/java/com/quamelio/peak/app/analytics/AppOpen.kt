/*
 * Analytics event for the app being opened, carrying an optional, possibly null, source.
 */
package com.quamelio.peak.app.analytics

data class AppOpen(val source: String? = null) : AnalyticsEvent {
    override val name = "app_open"

    override fun params(): Map<String, String?> = mapOf(
        "source" to source
    )
}
