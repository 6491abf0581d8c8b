/*
 * Keeps the favourite game ids in local storage and mirrors them to a remote source, with local
 * storage as the source of truth. Reads come only from the local source. Each change is written
 * locally first, and then the whole local list is uploaded. The upload result sets the local sync
 * state to IN_SYNC or OUT_OF_SYNC. syncFavorites reads that state to pull the list from the server
 * on first use, retry a pending upload, or do nothing.
 */
package com.quamelio.peak.data.favorites

import com.quamelio.peak.common.util.log.PeakLog
import com.quamelio.peak.common.util.result.Result
import com.quamelio.peak.common.util.threading.CoroutineDispatcherProvider
import com.quamelio.peak.data.favorites.repository.datasource.local.FavoritesLocalDataSource
import com.quamelio.peak.data.favorites.repository.datasource.local.FavoritesSyncState
import com.quamelio.peak.data.favorites.repository.datasource.remote.FavoritesRemoteDataSource
import com.quamelio.peak.domain.favorites.repository.FavoritesRepository

import javax.inject.Inject

import kotlinx.coroutines.withContext

class DefaultFavoritesRepository @Inject constructor(
    private val favoritesLocalDataSource: FavoritesLocalDataSource,
    private val favoritesRemoteDataSource: FavoritesRemoteDataSource,
    private val coroutineDispatcherProvider: CoroutineDispatcherProvider
) : FavoritesRepository {

    companion object {
        /**
         * Used only in loadFavorites to trim the list received from the server; add and update
         * calls here apply no limit.
         */
        const val FAVORITES_MAX_LIMIT = 8
    }

    override fun getFavorites(): List<String> {
        return favoritesLocalDataSource.getFavorites()
    }

    override fun isFavorite(gameId: String): Boolean {
        return favoritesLocalDataSource.isFavorite(gameId)
    }

    override suspend fun addFavorite(gameId: String) {
        favoritesLocalDataSource.addFavorite(gameId)
        // Sends the whole local list, not just this id, so the server copy is replaced. If the
        // upload fails, the local change stays and the state becomes OUT_OF_SYNC.
        uploadFavorites()
    }

    override suspend fun removeFavorite(gameId: String) {
        favoritesLocalDataSource.removeFavorite(gameId)
        uploadFavorites()
    }

    override suspend fun updateFavorites(gameIds: List<String>) {
        favoritesLocalDataSource.updateFavorites(gameIds)
        uploadFavorites()
    }

    /**
     * Synchronises favourites between local and remote sources depending on the local sync state.
     *
     *  NOT_INITIALISED: load the favourites from the server
     *  OUT_OF_SYNC: attempt to upload
     *  IN_SYNC: nothing to do
     *
     *  A failed upload (eg. offline) marks favoritesLocalDataSource as out of sync,
     *  so the upload is retried on the next sync.
     */
    override suspend fun syncFavorites(allGameIds: List<String>) {

        when (favoritesLocalDataSource.getFavoritesSyncState()) {

            FavoritesSyncState.NOT_INITIALISED -> loadFavorites(allGameIds)
            FavoritesSyncState.OUT_OF_SYNC -> uploadFavorites()
            FavoritesSyncState.IN_SYNC -> {
                // No action needed
            }
        }
    }

    override suspend fun clearFavorites() {
        // Pending local changes are pushed before the wipe so they can reach the server; if that
        // upload fails, the data is still cleared.
        if (favoritesLocalDataSource.getFavoritesSyncState() == FavoritesSyncState.OUT_OF_SYNC) {
            uploadFavorites()
        }

        favoritesLocalDataSource.clearFavorites()
    }

    private suspend fun loadFavorites(allGameIds: List<String>) {
        withContext(coroutineDispatcherProvider.io) {
            // An error result passes through, so onSuccess is skipped and the state stays
            // NOT_INITIALISED, which makes the next sync retry the load.
            when (val result = favoritesRemoteDataSource.getFavorites()) {
                is Result.Error -> result
                is Result.Success -> Result.success(result.data.favourites)
            }
        }.onSuccess {
            // Keep only known games, capped at the maximum number of favourites
            val favorites = it.filter { gameId -> allGameIds.contains(gameId) }
                .take(FAVORITES_MAX_LIMIT)
            favoritesLocalDataSource.updateFavorites(favorites)
            // Marked IN_SYNC without an upload, so any ids dropped by the filter remain on the
            // server.
            favoritesLocalDataSource.setFavoritesSyncState(FavoritesSyncState.IN_SYNC)
        }
    }

    private suspend fun uploadFavorites() {

        PeakLog.debug(
            message = "FavoritesSyncState Before: ${favoritesLocalDataSource.getFavoritesSyncState()}"
        )

        withContext(coroutineDispatcherProvider.io) {
            // Reads the local list at upload time, so it includes every local change made so far.
            val result = favoritesRemoteDataSource.putFavorites(getFavorites())
            result.onSuccess {
                favoritesLocalDataSource.setFavoritesSyncState(FavoritesSyncState.IN_SYNC)
            }.onError {
                favoritesLocalDataSource.setFavoritesSyncState(FavoritesSyncState.OUT_OF_SYNC)
            }
        }

        PeakLog.debug(
            message = "FavoritesSyncState After: ${favoritesLocalDataSource.getFavoritesSyncState()}"
        )
    }
}
