/*
 * Suspendable remote calls that fetch favourites or send a list of game IDs, each returning a
 * Result.
 */
package com.quamelio.peak.data.favorites.repository.datasource.remote

import com.quamelio.game.message.response.FavouritesResponse
import com.quamelio.peak.common.util.result.Result

interface FavoritesRemoteDataSource {
    suspend fun getFavorites(): Result<FavouritesResponse>
    suspend fun putFavorites(gameIds: List<String>): Result<FavouritesResponse>
}
