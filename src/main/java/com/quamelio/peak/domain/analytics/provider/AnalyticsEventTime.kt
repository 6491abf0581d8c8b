/*
 * Wraps one analytics event together with a text timestamp taken when the wrapper is created.
 */
package com.quamelio.peak.domain.analytics.provider

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import net.lorlanor.peakalytics.event.type.IAnalyticsEvent

class AnalyticsEventTime(
    val body: IAnalyticsEvent
) {
    /**
     * Evaluated once at construction as date, underscore, then 24-hour time using the default
     * locale; being a var, it can be reassigned later.
     */
    var time: String = SimpleDateFormat(
        "yyyyMMdd_HHmmss",
        Locale.getDefault()
    ).format(Date())

    companion object {
        const val LimitCount = 1000
    }
}
