/*
 * Contract for deciding when cached data is stale, with one-shot forcing.
 */
package com.quamelio.peak.app.util.cache

interface RefreshPolicy {
    fun shouldRefresh(lastUpdate: Long): Boolean

    fun isForcedRefresh(): Boolean

    fun forceRefresh()
}
