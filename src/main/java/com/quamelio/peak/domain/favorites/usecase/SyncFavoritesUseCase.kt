/*
 * Injectable wrapper: invoking it with a list of game ids suspends and passes the list unchanged
 * to the repository's syncFavorites.
 */
package com.quamelio.peak.domain.favorites.usecase

import com.quamelio.peak.domain.favorites.repository.FavoritesRepository
import javax.inject.Inject

class SyncFavoritesUseCase @Inject constructor(
    private val favoritesRepository: FavoritesRepository
) {
    suspend operator fun invoke(allGameIds: List<String>) {
        favoritesRepository.syncFavorites(allGameIds)
    }
}
