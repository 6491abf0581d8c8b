/*
 * Injectable single-action wrapper: invoking it with a game id suspends and forwards that id
 * unchanged to the repository's removeFavorite.
 */
package com.quamelio.peak.domain.favorites.usecase

import com.quamelio.peak.domain.favorites.repository.FavoritesRepository
import javax.inject.Inject

class RemoveFavoriteUseCase @Inject constructor(
    private val favoritesRepository: FavoritesRepository
) {
    suspend operator fun invoke(gameId: String) {
        favoritesRepository.removeFavorite(gameId)
    }
}
