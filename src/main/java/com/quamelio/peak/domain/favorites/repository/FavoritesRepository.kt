/*
 * Declares favorites storage keyed by game id strings; getFavorites and isFavorite return
 * directly, while the other five members suspend.
 */
package com.quamelio.peak.domain.favorites.repository

interface FavoritesRepository {
    suspend fun addFavorite(gameId: String)
    suspend fun removeFavorite(gameId: String)
    suspend fun updateFavorites(gameIds: List<String>)
    fun getFavorites(): List<String>
    fun isFavorite(gameId: String): Boolean
    suspend fun clearFavorites()
    suspend fun syncFavorites(allGameIds: List<String>)
}
