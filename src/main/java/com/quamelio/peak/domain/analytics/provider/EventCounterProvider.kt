/*
 * Exposes success and failure counts and a nullable list of timestamped sent events.
 */
package com.quamelio.peak.domain.analytics.provider

interface EventCounterProvider {
    fun getSuccesses(): Int
    fun getFailures(): Int
    fun getAllSentEvents(): List<AnalyticsEventTime>?
}
