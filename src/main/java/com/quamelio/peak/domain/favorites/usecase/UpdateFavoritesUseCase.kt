/*
 * Injectable wrapper: invoking it with a list of game ids suspends and hands the list unchanged to
 * the repository's updateFavorites.
 */
package com.quamelio.peak.domain.favorites.usecase

import com.quamelio.peak.domain.favorites.repository.FavoritesRepository
import javax.inject.Inject

class UpdateFavoritesUseCase @Inject constructor(
    private val favoritesRepository: FavoritesRepository
) {
    suspend operator fun invoke(gameIds: List<String>) {
        favoritesRepository.updateFavorites(gameIds)
    }
}
