/*
 * Injectable wrapper; invoke runs without a coroutine and returns the repository's list of
 * favorite game ids as given.
 */
package com.quamelio.peak.domain.favorites.usecase

import com.quamelio.peak.domain.favorites.repository.FavoritesRepository
import javax.inject.Inject

class GetFavoritesUseCase @Inject constructor(
    private val favoritesRepository: FavoritesRepository
) {
    operator fun invoke(): List<String> = favoritesRepository.getFavorites()
}
