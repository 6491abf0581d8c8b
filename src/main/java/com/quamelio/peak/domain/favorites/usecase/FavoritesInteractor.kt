/*
 * Gathers the seven favorites use cases behind one injected facade, letting callers inject one
 * class rather than seven. Each method delegates straight to its matching use case and returns
 * that result. getFavorites and isFavorite stay non-suspending while the other five suspend,
 * matching the repository they reach through the use cases.
 */
package com.quamelio.peak.domain.favorites.usecase

import javax.inject.Inject

class FavoritesInteractor @Inject constructor(
    private val getFavoritesUseCase: GetFavoritesUseCase,
    private val isFavoritesUseCase: IsFavoriteUseCase,
    private val addFavoriteUseCase: AddFavoriteUseCase,
    private val removeFavoriteUseCase: RemoveFavoriteUseCase,
    private val updateFavoritesUseCase: UpdateFavoritesUseCase,
    private val syncFavoritesUseCase: SyncFavoritesUseCase,
    private val clearFavoritesUseCase: ClearFavoritesUseCase
) {
    fun getFavorites() = getFavoritesUseCase()
    fun isFavorite(gameId: String) = isFavoritesUseCase(gameId)
    suspend fun addFavorite(gameId: String) = addFavoriteUseCase(gameId)
    suspend fun removeFavorite(gameId: String) = removeFavoriteUseCase(gameId)
    suspend fun updateFavorites(gameIds: List<String>) = updateFavoritesUseCase(gameIds)
    suspend fun syncFavorites(allGameIds: List<String>) = syncFavoritesUseCase(allGameIds)
    suspend fun clearFavorites() = clearFavoritesUseCase()
}
