/*
 * Declares suspend Retrofit endpoints that post a raw analytics body and return the parsed
 * OperationResult; Retrofit leaves out the session query parameter when it is null.
 */
package com.quamelio.peak.app.rpc.api

import com.quamelio.game.message.OperationResult
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query

interface PhoenixAnalyticsServerApi {

    /**
     * Sends analytics events to the server through HTTP REST call
     */
    @POST("1/analytics")
    suspend fun sendEvent(@Query("session") session: String?,
                          @Body events: RequestBody): OperationResult

    /**
     * Same contract as sendEvent, on the login analytics path.
     */
    @POST("1/analytics/login")
    suspend fun sendLoginEvent(@Query("session") session: String?,
                               @Body events: RequestBody): OperationResult
}
