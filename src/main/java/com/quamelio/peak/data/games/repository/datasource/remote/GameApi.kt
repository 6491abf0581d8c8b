/*
 * Declares Retrofit calls for the rating endpoints under rating/1/{bbuid}: fetch and send all
 * ratings for a bbuid, and fetch and send one game's rating. Every call carries the session as a
 * query parameter and returns a raw OperationResult for the caller to unwrap.
 */
package com.quamelio.peak.data.games.repository.datasource.remote

import com.quamelio.game.message.OperationResult
import com.quamelio.rating.message.response.RatingResponse
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * This interface describes all the endpoints declared in the Game Service.
 */
internal interface GameApi {

    /**
     * The whole list is sent as the request body through the configured converter.
     */
    @POST("rating/1/{bbuid}")
    suspend fun setRatings(
            @Path(PARAM_BBUID) bbuid: String,
            @Query(PARAM_SESSION) session: String,
            @Body ratings: ArrayList<RatingResponse.Rating>
    ): OperationResult

    @GET("rating/1/{bbuid}")
    suspend fun getRatings(
            @Path(PARAM_BBUID) bbuid: String,
            @Query(PARAM_SESSION) session: String
    ): OperationResult

    @GET("rating/1/{bbuid}/game/{gameId}")
    suspend fun getRating(
            @Path(PARAM_BBUID) bbuid: String,
            @Path(PARAM_GAME_ID) gameId: String,
            @Query(PARAM_SESSION) session: String
    ): OperationResult

    @FormUrlEncoded
    @POST("rating/1/{bbuid}/game/{gameId}")
    suspend fun setRating(
            @Path(PARAM_BBUID) bbuid: String,
            @Path(PARAM_GAME_ID) gameId: String,
            @Query(PARAM_SESSION) session: String,
            @Field(PARAM_RATING) rating: Int
    ): OperationResult

    /**
     * PARAM_BBUID and PARAM_GAME_ID must match the path placeholders, or Retrofit rejects the
     * method.
     */
    companion object {
        const val PARAM_BBUID = "bbuid"
        const val PARAM_GAME_ID = "gameId"
        const val PARAM_SESSION = "session"
        const val PARAM_RATING = "rating"
    }
}
