/*
 * Decides staleness by calendar day rather than elapsed time: a refresh is due once today's day id
 * exceeds the last update's, or once after forceRefresh.
 */
package com.quamelio.peak.app.util.cache

import com.quamelio.peak.common.util.log.PeakLog
import com.quamelio.peak.common.util.time.TimeUtils

class DayIdRefreshPolicy : RefreshPolicy {
    companion object {
        private const val TAG = "DayIdRefreshPolicy"
    }

    private var forceRefresh: Boolean = false

    override fun shouldRefresh(lastUpdate: Long): Boolean {
        if (forceRefresh) {
            PeakLog.debug(TAG, "Refresh has been forced")
            // Reset so the forced refresh is consumed by this single check.
            forceRefresh = false
            return true
        }
        else {
            PeakLog.debug(TAG, "Refresh hasn't been forced")
        }

        val currentDayId = TimeUtils.getTodayId()
        // An update late yesterday checked early today differs by one day id, so it refreshes even
        // if only minutes passed.
        val lastUpdateDayId = TimeUtils.getDayId(lastUpdate)

        PeakLog.debug(TAG, "current dayId: $currentDayId / last update dayId: $lastUpdateDayId")

        // If current day is > last time we refresh, then we refresh
        return (currentDayId > lastUpdateDayId)
    }

    override fun isForcedRefresh(): Boolean {
        return forceRefresh
    }

    override fun forceRefresh() {
        forceRefresh = true
    }
}
