/*
 * Injectable wrapper; invoke answers without suspending whether the given game id is a favorite,
 * by asking the repository's isFavorite.
 */
package com.quamelio.peak.domain.favorites.usecase

import com.quamelio.peak.domain.favorites.repository.FavoritesRepository
import javax.inject.Inject

class IsFavoriteUseCase @Inject constructor(
    private val favoritesRepository: FavoritesRepository
) {
    operator fun invoke(gameId: String): Boolean = favoritesRepository.isFavorite(gameId)
}
