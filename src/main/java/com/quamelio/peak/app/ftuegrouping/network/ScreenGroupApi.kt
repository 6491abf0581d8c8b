package com.quamelio.peak.app.ftuegrouping.network

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Intelligent Onboarding Service (IOS) API:
 *   POST /1/dynamic-screens/variants/sync?session={sessionId}
 *   GET  /1/dynamic-screens/groups/{groupName}/variants/filter?session={sessionId}
 */
interface ScreenGroupApi {

    /**
     * Loads the synced payload for a batch of screen variants.
     *
     * @param session Session ID query parameter
     * @param query The screen variant names, sent as the `query` form field.
     */
    @FormUrlEncoded
    @POST("1/dynamic-screens/variants/sync")
    suspend fun syncScreenPayloads(
        @Query("session") session: String,
        @Field("query") query: String
    ): ScreenPayloadSyncResponse

    /**
     * Fetches the filtered screen variants assigned to [groupName].
     *
     * @param groupName The group name.
     * @param session Session token.
     */
    @GET("1/dynamic-screens/groups/{groupName}/variants/filter")
    suspend fun getGroupVariants(
        @Path("groupName") groupName: String,
        @Query("session") session: String,
    ): ScreenGroupVariantsResponse
}
