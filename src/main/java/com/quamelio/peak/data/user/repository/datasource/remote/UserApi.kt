/*
 * Declares the Retrofit endpoint that resets the user's identity with a GET request, passing the
 * session as a query parameter and returning the server's OperationResult.
 */
package com.quamelio.peak.data.user.repository.datasource.remote

import com.quamelio.game.message.OperationResult
import retrofit2.http.GET
import retrofit2.http.Query

@Suppress("EMPTY_BLOCK_STRUCTURE_ERROR")
interface UserApi {

    @GET("sharper/2/identity/reset")
    suspend fun resetAccount(@Query(PARAM_SESSION) session: String): OperationResult

    companion object {
        const val PARAM_SESSION = "session"
        const val PARAM_VERSION = "version"
    }
}
