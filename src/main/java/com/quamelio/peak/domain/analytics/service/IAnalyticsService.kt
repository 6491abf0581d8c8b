/*
 * Declares the abstract analytics service that combines the provider, notification and A/B-test
 * tracking interfaces with setup, provider registration, custom attributes and counters of sent
 * events; subclasses supply every member.
 */
package com.quamelio.peak.domain.analytics.service

import com.quamelio.peak.domain.analytics.abtesting.ABTestTracker
import com.quamelio.peak.domain.analytics.provider.AnalyticsEventTime
import com.quamelio.peak.domain.analytics.provider.IAnalyticsProvider
import com.quamelio.peak.domain.analytics.provider.NotificationProvider
import com.quamelio.peak.domain.user.model.User

abstract class IAnalyticsService(): IAnalyticsProvider, NotificationProvider, ABTestTracker {

    abstract fun isLoaded(): Boolean

    abstract fun setupAnalyticsService(user: User)

    abstract fun registerAnalyticService(service : IAnalyticsProvider)

    abstract fun setCustomAttribute(key : String, value: Any)

    abstract fun unsetCustomAttribute(key: String, value: Any)

    /** What the providers that count their events (EventCounterProvider) have sent, for the dev console. */
    abstract val allSentEvents: List<AnalyticsEventTime>

    /**
     * Count of successful sends reported by the implementation; failures below is its counterpart.
     */
    abstract val successes: Int

    abstract val failures: Int
}
