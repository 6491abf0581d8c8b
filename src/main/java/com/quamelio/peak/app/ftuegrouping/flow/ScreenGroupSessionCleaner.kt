/*
 * Resets all screen group state in one call by clearing the stored config, progress and cache, and
 * then resetting the loader.
 */
package com.quamelio.peak.app.ftuegrouping.flow

import com.quamelio.peak.app.ftuegrouping.cache.ScreenGroupCacheManager
import com.quamelio.peak.app.ftuegrouping.cache.ScreenGroupConfigStore
import com.quamelio.peak.app.ftuegrouping.cache.ScreenGroupProgressStore

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Clears screen group config/cache/progress and resets the loader on logout.
 */
@Singleton
class ScreenGroupSessionCleaner @Inject constructor(
    private val configStore: ScreenGroupConfigStore,
    private val progressStore: ScreenGroupProgressStore,
    private val cacheManager: ScreenGroupCacheManager,
    private val loader: ScreenGroupLoader
) {
    /**
     * Every step runs unconditionally in this order, and an exception from one step stops the
     * steps after it.
     */
    fun handleLogout() {
        configStore.clear()
        progressStore.clear()
        cacheManager.clear()
        loader.reset()
    }
}
