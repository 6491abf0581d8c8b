/*
 * Keeps game ratings in step between a remote source and a local store. Writes and bulk loads go
 * to the remote source on the IO dispatcher. The local store is updated only after the remote call
 * succeeds. Single lookups read the local store alone.
 */
package com.quamelio.peak.data.games.repository

import com.quamelio.peak.common.util.result.Result
import com.quamelio.peak.common.util.threading.CoroutineDispatcherProvider
import com.quamelio.peak.data.games.repository.datasource.GameRatingsLocalDataSource
import com.quamelio.peak.data.games.repository.datasource.GameRatingsRemoteDataSource
import com.quamelio.peak.domain.games.model.Rating
import com.quamelio.peak.domain.games.repository.GamesRatingRepository
import javax.inject.Inject
import kotlinx.coroutines.withContext

/**
 * Default implementation of GamesRatingRepository in order to load a list of rating.
 */
class DefaultGamesRatingRepository @Inject constructor(
    private val gameRatingsRemoteDataSource: GameRatingsRemoteDataSource,
    private val gameRatingsLocalDataSource: GameRatingsLocalDataSource,
    private val coroutineDispatcherProvider: CoroutineDispatcherProvider
) : GamesRatingRepository {

    /**
     * Reads only the local store on the caller's thread, so it sees just ratings saved by earlier
     * successful rateGame or loadRatings calls.
     */
    override fun getRating(gameId: String): Rating? {
        return gameRatingsLocalDataSource.getRating(gameId)
    }

    override suspend fun clearRatings() {
        withContext(coroutineDispatcherProvider.io) {
            gameRatingsLocalDataSource.clearRatings()
        }
    }

    override suspend fun rateGame(rating: Rating) {
        withContext(coroutineDispatcherProvider.io) {
            val response = gameRatingsRemoteDataSource.setRating(rating)

            // The local copy is written only when the remote save succeeds, and the remote result
            // is not returned to the caller.
            response.onSuccess {
                gameRatingsLocalDataSource.saveRating(rating)
            }
        }
    }

    override suspend fun loadRatings(): Result<List<Rating>> {
        return withContext(coroutineDispatcherProvider.io) {
            val ratingsResult = gameRatingsRemoteDataSource.getRatings()

            // Success is mapped from network ratings to domain ratings, while Error passes through
            // unchanged.
            val result = when (ratingsResult) {
                is Result.Success -> {
                    Result.success(ratingsResult.data.ratings.toRatings())
                }
                is Result.Error -> ratingsResult
            }

            // The mapped list is cached only on success, and the value of onSuccess is what the
            // method returns.
            result.onSuccess {
                gameRatingsLocalDataSource.saveRatings(it as ArrayList<Rating>)
            }
        }
    }
}
