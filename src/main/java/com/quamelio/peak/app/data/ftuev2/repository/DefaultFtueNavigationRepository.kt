/*
 * Passes FTUE screen-visited reads, writes and clearing straight to an injected
 * FtueNavigationDatasource, adding no caching or logic of its own.
 */
package com.quamelio.peak.app.data.ftuev2.repository

import com.quamelio.peak.app.data.ftuev2.repository.datasource.FtueNavigationDatasource
import com.quamelio.peak.app.domain.ftuev2.model.FtueScreenName
import com.quamelio.peak.app.domain.ftuev2.repository.FtueNavigationRepository

import javax.inject.Inject

/**
 * Default implementation of [FtueNavigationRepository] used by concrete app
 *
 */
class DefaultFtueNavigationRepository @Inject constructor(private val localDataSource: FtueNavigationDatasource) :
    FtueNavigationRepository {

    /**
     * Delegates unchanged, so storing false records the screen as not visited rather than removing
     * its entry.
     */
    override fun storeVisited(screen: FtueScreenName, visited: Boolean) {
        localDataSource.storeVisited(screen, visited)
    }

    override fun isVisited(screen: FtueScreenName): Boolean = localDataSource.isVisited(screen)

    override fun clearData() {
        localDataSource.clearData()
    }

}
