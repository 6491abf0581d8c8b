/*
 * Injectable wrapper whose suspending invoke passes straight through to the repository's
 * clearFavorites, adding no checks of its own.
 */
package com.quamelio.peak.domain.favorites.usecase

import com.quamelio.peak.domain.favorites.repository.FavoritesRepository
import javax.inject.Inject

class ClearFavoritesUseCase @Inject constructor(
    private val favoritesRepository: FavoritesRepository
) {
    suspend operator fun invoke() = favoritesRepository.clearFavorites()
}
