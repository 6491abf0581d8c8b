/*
 * Retrofit endpoints for favourites. GET reads the list and PUT sends a new one. Each takes the
 * session as a query parameter and returns a raw OperationResult.
 */
package com.quamelio.peak.data.favorites.repository.datasource.remote

import com.quamelio.game.message.OperationResult
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Query

interface FavoritesApi
{
  companion object
  {
    const val PARAM_SESSION = "session"
  }

  @GET( "/v1/favourites" )
  suspend fun getFavorites(
    @Query( PARAM_SESSION ) session : String
  ) : OperationResult

  @PUT( "/v1/favourites" )
  suspend fun putFavorites(
    @Query( PARAM_SESSION ) session : String,
    @Body ratings : List<String>
  ) : OperationResult
}
