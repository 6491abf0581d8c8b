/*
 * Implements the remote rating calls on top of GameApi, using the SessionProvider's bbuid and
 * session for every request. Each method wraps the API call in rawResult and passes the outcome
 * through transformRawResult<RatingResponse>(). It then logs success at debug level and failure at
 * error level, and returns that Result. Only the bulk upload converts domain ratings to the wire
 * type; the single upload sends just the game id and the numeric rating.
 */
package com.quamelio.peak.data.games.repository.datasource.remote

import com.quamelio.peak.common.util.log.PeakLog
import com.quamelio.peak.common.util.result.Result
import com.quamelio.peak.data.extensions.rawResult
import com.quamelio.peak.data.extensions.transformRawResult
import com.quamelio.peak.data.games.repository.datasource.GameRatingsRemoteDataSource
import com.quamelio.peak.domain.games.model.Rating
import com.quamelio.peak.domain.session.SessionProvider
import com.quamelio.rating.message.response.RatingResponse
import javax.inject.Inject

/**
 * Fields are passed positionally, so their order must follow the RatingResponse.Rating
 * constructor.
 */
private fun Rating.toResponseRating() = RatingResponse.Rating(bbuid, gameId, rating)

/**
 * Keeps the input order, with one wire rating per domain rating.
 */
internal fun ArrayList<Rating>.toResponseRatings() = map { it.toResponseRating() }

internal class PeakGameRatingsRemoteDataSource
@Inject constructor(
    private val gameApi: GameApi,
    private val sessionProvider: SessionProvider
) : GameRatingsRemoteDataSource {

    override suspend fun getRating(gameId: String): Result<RatingResponse> {
        // The session is read when the request runs, so a refreshed session is used without
        // rebuilding this class.
        return Result.Companion.rawResult {
            gameApi.getRating(
                    sessionProvider.session.sessionBbuid,
                    gameId,
                    sessionProvider.session.session
                )
            }.transformRawResult<RatingResponse>()
            .onSuccess { PeakLog.debug(TAG, message = "$it") }
            .onError { PeakLog.error(TAG, it, "Response not valid: $it") }
    }

    override suspend fun getRatings(): Result<RatingResponse> {
        return Result.Companion.rawResult {
            gameApi.getRatings(
                    sessionProvider.session.sessionBbuid,
                    sessionProvider.session.session
                )
            }.transformRawResult<RatingResponse>()
            .onSuccess { PeakLog.debug(TAG, message = "$it") }
            .onError { PeakLog.error(TAG, it, "Response not valid: $it") }
    }

    // The Rating's own bbuid is not sent; the path uses the session's bbuid instead.
    override suspend fun setRating(rating: Rating): Result<RatingResponse> {
        return Result.Companion.rawResult {
            gameApi.setRating(
                    sessionProvider.session.sessionBbuid,
                    rating.gameId,
                    sessionProvider.session.session,
                    rating.rating
                )
            }.transformRawResult<RatingResponse>()
            .onSuccess { PeakLog.debug(TAG, message = "$it") }
            .onError { PeakLog.error(TAG, it, "Response not valid: $it") }
    }

    override suspend fun setRatings(ratings: ArrayList<Rating>): Result<RatingResponse> {
        return Result.Companion.rawResult {
            // The interface takes an ArrayList, hence the cast of the mapped list.
            gameApi.setRatings(
                    sessionProvider.session.sessionBbuid,
                    sessionProvider.session.session,
                    ratings.toResponseRatings() as ArrayList<RatingResponse.Rating>
                )
            }.transformRawResult<RatingResponse>()
            .onSuccess { PeakLog.debug(TAG, message = "$it") }
            .onError { PeakLog.error(TAG, it, "Response not valid: $it") }
    }

    private companion object {
        const val TAG = "GameRatingsDataSource"
    }
}
