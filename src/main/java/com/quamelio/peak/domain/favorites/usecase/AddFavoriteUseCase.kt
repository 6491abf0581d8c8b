/*
 * Injectable single-action wrapper: invoking it with a game id suspends and forwards that id
 * unchanged to the repository's addFavorite.
 */
package com.quamelio.peak.domain.favorites.usecase

import com.quamelio.peak.domain.favorites.repository.FavoritesRepository
import javax.inject.Inject

class AddFavoriteUseCase @Inject constructor(
    private val favoritesRepository: FavoritesRepository
) {
    suspend operator fun invoke(gameId: String) {
        favoritesRepository.addFavorite(gameId)
    }
}
