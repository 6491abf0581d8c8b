/*
 * Decides whether cached data is stale by checking whether the time since the last update, in
 * milliseconds, exceeds a fixed delay. A pending forced refresh overrides that check for one call.
 */
package com.quamelio.peak.app.util.cache

import com.quamelio.peak.common.util.log.PeakLog
import com.quamelio.peak.common.util.time.TimeUtils

abstract class BaseRefreshPolicy(private val refreshDelay: Long) : RefreshPolicy {
    companion object {
        private const val TAG = "BaseRefreshPolicy"
    }

    protected var forceRefresh: Boolean = false

    override fun shouldRefresh(lastUpdate: Long): Boolean {
        if (forceRefresh) {
            PeakLog.debug(TAG, "Refresh has been forced")
            // Clearing the flag makes a forced refresh apply to one check only, after which
            // isForcedRefresh returns false.
            forceRefresh = false
            return true
        }
        else {
            PeakLog.debug(TAG, "Refresh hasn't been forced")
        }

        PeakLog.debug(TAG,
                "current time: ${TimeUtils.currentTimeMillis()} / " +
                        "lastUpdate: $lastUpdate / " +
                        "refreshDelay: $refreshDelay"
        )
        PeakLog.debug(TAG, "should refresh? ${TimeUtils.currentTimeMillis() - lastUpdate > refreshDelay}")

        // Strictly greater: with a 3600000 delay, exactly one hour elapsed still returns false.
        return (TimeUtils.currentTimeMillis() - lastUpdate) > refreshDelay
    }

    override fun isForcedRefresh(): Boolean {
        return forceRefresh
    }

    override fun forceRefresh() {
        forceRefresh = true
    }
}
