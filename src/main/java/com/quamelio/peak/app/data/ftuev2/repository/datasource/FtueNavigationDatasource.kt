package com.quamelio.peak.app.data.ftuev2.repository.datasource

import com.quamelio.peak.app.domain.ftuev2.model.FtueScreenName

/**
 * FTUE specific datasource that contains data to access and persist/sync it.
 *
 */
interface FtueNavigationDatasource {

    /**
     * Persists that the ftue 2 for the screen has been seen
     *
     * @param screen the screen visited
     * @param visited whether *screen* has been seen
     */
    fun storeVisited(screen: FtueScreenName, visited: Boolean)

    /**
     * Whether the ftue 2 for the screen has been seen
     *
     * @param screen the screen cached visited
     */
    fun isVisited(screen: FtueScreenName): Boolean

    /**
     * Removes all stored data; the shared-preferences implementation wipes the whole file, so
     * every screen then reads as not visited.
     */
    fun clearData()
}
