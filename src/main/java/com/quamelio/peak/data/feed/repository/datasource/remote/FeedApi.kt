/*
 * Declares the feed server's HTTP endpoints, which Retrofit implements at runtime. Each call sends
 * a platform query, defaulting to android, and a session query, and each reply is parsed into an
 * OperationResult. The paths start with a slash, so they resolve from the host root of the base
 * URL.
 */
package com.quamelio.peak.data.feed.repository.datasource.remote

import com.quamelio.game.message.OperationResult

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface FeedApi {

    /**
     * platform has a default but comes before session, so callers must pass session by name, as in
     * getFeed(session = s), to keep the android default.
     */
    @GET("/feed/1/card")
    suspend fun getFeed(
        @Query(PARAM_PLATFORM) platform: String = VALUE_PLATFORM,
        @Query(PARAM_SESSION) session: String,
    ): OperationResult

    /**
     * Form encoding sends pro, type, value and gameId as url-encoded body fields, while platform
     * and session stay in the query.
     */
    @FormUrlEncoded
    @POST("/feed/1/achievement")
    suspend fun addAchievement(
        @Query(PARAM_PLATFORM) platform: String = VALUE_PLATFORM,
        @Query(PARAM_SESSION) session: String,
        @Field(PARAM_PRO) isUserPro: Boolean,
        @Field(PARAM_TYPE) achievementType: Int,
        @Field(PARAM_VALUE) value: String,
        @Field(PARAM_GAME_ID) gameId: String,
    ): OperationResult

    /**
     * The body object is written by the Retrofit instance's converter, which serializes the whole
     * achievement list.
     */
    @POST("/feed/1/achievement/bulk")
    suspend fun addAchievements(
        @Query(PARAM_PLATFORM) platform: String = VALUE_PLATFORM,
        @Query(PARAM_SESSION) session: String,
        @Body achievementsBody: AchievementsBody,
    ): OperationResult

    @DELETE("/feed/2/kudos/{bbuid}")
    suspend fun removeKudos(
        @Path(PARAM_TARGET_BBUID) bbuid: String,
        @Query(PARAM_SESSION) session: String,
        @Query(PARAM_PLATFORM) platform: String = VALUE_PLATFORM,
    ): OperationResult

    @FormUrlEncoded
    @POST("/feed/2/kudos/{bbuid}")
    suspend fun sendKudos(
        @Path(PARAM_TARGET_BBUID) bbuid: String,
        @Query(PARAM_SESSION) session: String,
        @Query(PARAM_PLATFORM) platform: String = VALUE_PLATFORM,
        @Field(PARAM_PUBLIC_NAME) publicName: String,
        @Field(PARAM_AVATAR) avatar: Int
    ): OperationResult

    /**
     * PARAM_TARGET_BBUID must match the {bbuid} placeholder in the kudos paths, or Retrofit
     * rejects those methods.
     */
    companion object {
        const val VALUE_PLATFORM = "android"

        const val PARAM_AVATAR = "avatarId"
        const val PARAM_GAME_ID = "gameId"
        const val PARAM_PLATFORM = "platform"
        const val PARAM_PRO = "pro"
        const val PARAM_PUBLIC_NAME = "publicName"
        const val PARAM_SESSION = "session"
        const val PARAM_TARGET_BBUID = "bbuid"
        const val PARAM_TYPE = "type"
        const val PARAM_VALUE = "value"
    }
}
