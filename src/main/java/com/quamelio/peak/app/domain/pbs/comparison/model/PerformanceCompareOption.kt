/*
 * Models how the user's performance is compared: not at all, against an age group, or against a
 * job key, which may be null. Each option maps to its own analytics event.
 */
package com.quamelio.peak.app.domain.pbs.comparison.model

import com.quamelio.peak.app.model.statistic.comparaison.SHRAgeGroup
import net.lorlanor.peakalytics.enums.SHRBrainMapSource
import net.lorlanor.peakalytics.event.SHREventBrainmapComparisonAge
import net.lorlanor.peakalytics.event.SHREventBrainmapComparisonProfession
import net.lorlanor.peakalytics.event.type.IAnalyticsEvent

sealed class PerformanceCompareOption {
    object EmptyOption : PerformanceCompareOption()
    class ByAge(val ageGroup: SHRAgeGroup) : PerformanceCompareOption()
    class ByJob(val jobKey: String?) : PerformanceCompareOption()

    /**
     * Passes the source through to the event, and ByAge sends the age group's toString text.
     * EmptyOption yields no event, so callers must handle null.
     */
    fun getAnalyticsEvent(analyticsEventSource: SHRBrainMapSource): IAnalyticsEvent? {
        return when (this) {
            is ByAge -> SHREventBrainmapComparisonAge(analyticsEventSource, this.ageGroup.toString())
            is ByJob -> SHREventBrainmapComparisonProfession(analyticsEventSource, this.jobKey)
            is EmptyOption -> null
        }
    }
}
