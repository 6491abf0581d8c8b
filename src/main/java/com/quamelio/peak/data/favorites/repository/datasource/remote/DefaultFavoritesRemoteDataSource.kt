/*
 * Reads and replaces the user's favourites on the server through FavoritesApi, passing the current
 * session string on each call. Both methods catch anything thrown and return it as Result.error
 * instead of propagating it. They then turn the raw OperationResult into a FavouritesResponse with
 * transformRawResult and log either outcome.
 */
package com.quamelio.peak.data.favorites.repository.datasource.remote

import com.quamelio.game.message.OperationResult
import com.quamelio.game.message.response.FavouritesResponse
import com.quamelio.peak.common.util.log.PeakLog
import com.quamelio.peak.common.util.result.Result
import com.quamelio.peak.data.extensions.transformRawResult
import com.quamelio.peak.domain.session.SessionProvider
import javax.inject.Inject

class DefaultFavoritesRemoteDataSource @Inject constructor(
  private val favoritesApi : FavoritesApi,
  private val sessionProvider : SessionProvider
) : FavoritesRemoteDataSource
{
  private companion object
  {
    @Deprecated("Use Tag.of instead")
    const val TAG = "FavoritesDataSource"
  }

  /**
   * {@inheritDoc}
   */
  override suspend fun getFavorites() : Result<FavouritesResponse>
  {
    // The session is read inside the try, so anything that read throws is also returned as an
    // error.
    val rawResult : Result<OperationResult> = try {
      Result.success( favoritesApi.getFavorites( sessionProvider.session.session ) )
    } catch ( e : Throwable ) {
      Result.error( e )
    }

    return rawResult.transformRawResult<FavouritesResponse>().onSuccess() {
      PeakLog.debug( TAG, message = it.toString() )
    }.onError {
      PeakLog.error( TAG, it, "Response not valid: $it" )
    }
  }

  /**
   * {@inheritDoc}
   */
  override suspend fun putFavorites( gameIds : List<String> ): Result<FavouritesResponse>
  {
    // Same flow as getFavorites, except that gameIds are sent as the request body.
    val rawResult : Result<OperationResult> = try {
      Result.success( favoritesApi.putFavorites( sessionProvider.session.session, gameIds ) )
    } catch ( e : Throwable ) {
      Result.error( e )
    }

    return rawResult.transformRawResult<FavouritesResponse>().onSuccess() {
      PeakLog.debug( TAG, message = it.toString() )
    }.onError {
      PeakLog.error( TAG, it, "Response not valid: $it" )
    }
  }
}
