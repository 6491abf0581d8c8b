/*
 * Checks how the analytics service fans events out. Each registered provider whose supports() is
 * true gets the event, and the dev console counters add up only the providers that also count
 * their events.
 */
package com.quamelio.peak.app.model.analytics.service

import com.quamelio.peak.domain.analytics.provider.AnalyticsEventTime
import com.quamelio.peak.domain.analytics.provider.EventCounterProvider
import com.quamelio.peak.domain.analytics.provider.IAnalyticsProvider
import com.quamelio.peak.domain.user.model.User
import net.lorlanor.peakalytics.event.type.IAnalyticsEvent
import org.junit.Assert.assertEquals
import org.junit.Test

class SHRAnalyticsServiceTest {

    /**
     * A provider whose supports() answer is fixed at construction and which keeps every event it
     * is sent.
     */
    private class Recorder(private val takes: Boolean) : IAnalyticsProvider {
        val received = mutableListOf<IAnalyticsEvent>()
        override fun update(user: User) {}
        override fun supports(event: IAnalyticsEvent) = takes
        override fun sendEvent(event: IAnalyticsEvent) { received += event }
    }

    @Test
    fun anEventReachesEachProviderThatTakesIt() {
        val service = SHRAnalyticsService(null, null)
        val taking = Recorder(true)
        val refusing = Recorder(false)
        service.registerAnalyticService(taking)
        service.registerAnalyticService(refusing)
        val event = object : IAnalyticsEvent {
            override fun getName() = "game_played"
            override fun getVersion() = "1"
        }

        service.sendEvent(event)

        assertEquals(listOf(event), taking.received)
        // The refusing provider got nothing, even though it was registered after the taking one.
        assertEquals(emptyList<IAnalyticsEvent>(), refusing.received)
    }

    /**
     * A provider that also counts: it has fixed success and failure counts and a sent-event list
     * that may be null.
     */
    private class Counter(private val sent: List<AnalyticsEventTime>?, private val ok: Int, private val failed: Int) :
        IAnalyticsProvider, EventCounterProvider {
        override fun update(user: User) {}
        override fun sendEvent(event: IAnalyticsEvent) {}
        override fun getSuccesses() = ok
        override fun getFailures() = failed
        override fun getAllSentEvents() = sent
    }

    @Test
    fun theDevConsoleCountersSumTheProvidersThatCountTheirEvents() {
        val service = SHRAnalyticsService(null, null)
        val event = AnalyticsEventTime(object : IAnalyticsEvent {
            override fun getName() = "game_played"
            override fun getVersion() = "1"
        })
        service.registerAnalyticService(Counter(listOf(event), 2, 1))
        service.registerAnalyticService(Counter(null, 3, 0))
        service.registerAnalyticService(Recorder(true))

        // The events are the first counter's list plus nothing from the null one. Successes are 2
        // + 3 = 5 and failures 1 + 0 = 1. The Recorder adds nowhere, since it is not an
        // EventCounterProvider.
        assertEquals(listOf(event), service.allSentEvents)
        assertEquals(5, service.successes)
        assertEquals(1, service.failures)
    }
}
