/*
 * Wraps three dynamic-screen calls to the game server in Result values, so callers never handle
 * network exceptions directly. Each method first reads the current user's session token from the
 * user service. If that token is missing, it fails at once with an IllegalStateException and makes
 * no request. Otherwise it passes the token to the Retrofit API. Network failures and non-success
 * HTTP responses are logged and returned as failures, while any other exception still propagates.
 */
package com.quamelio.peak.app.model.dynamicScreen

import com.quamelio.peak.app.model.user.service.IUserService
import com.quamelio.peak.app.rpc.api.GameServerApi
import com.quamelio.peak.common.util.log.PeakLog
import com.quamelio.peak.data.extensions.addLoggingInterceptor
import java.io.IOException
import javax.inject.Inject
import javax.inject.Singleton
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.converter.jackson.JacksonConverterFactory

/**
 * A single instance means the Retrofit client below is built once and shared by every caller.
 */
@Singleton
class DynamicScreenRepository @Inject constructor(
    private val userService: IUserService
) {

    companion object {
        private const val TAG = "DynamicScreenRepo"
    }

    /**
     * Built once at construction, with a fixed base URL, Jackson for response conversion and the
     * project's logging interceptor extension.
     */
    private val gameServerApi: GameServerApi =
        Retrofit.Builder()
            .baseUrl("https://api.gameserver.example/sharper/")
            .addConverterFactory(JacksonConverterFactory.create())
            .addLoggingInterceptor()
            .build()
            .create(GameServerApi::class.java)

    suspend fun syncDynamicScreenVariants(queryJson: String): Result<DynamicScreenSyncResponse> {
        // A null user, a null session object or a null token all lead to the same failure below.
        val session = userService.getUser()?.session?.session
        if (session == null) {
            // Only this method logs a missing session; the other two return the failure without
            // logging.
            PeakLog.error(TAG, null, "syncDynamicScreenVariants: No user session available")
            return Result.failure(IllegalStateException("User session not available"))
        }

        return try {
            // queryJson is forwarded unchanged and is not parsed or checked here.
            val response = gameServerApi.syncDynamicScreenVariants(session, queryJson)
            Result.success(response)
        } catch (e: IOException) {
            PeakLog.error(TAG, e, "Network error")
            Result.failure(e)
        } catch (e: HttpException) {
            PeakLog.error(TAG, e, "Failed to sync dynamic screen variants")
            Result.failure(e)
        }
    }

    suspend fun getDynamicScreenNames(): Result<DynamicScreenNamesResponse> {
        val session = userService.getUser()?.session?.session

        if (session == null) {
            return Result.failure(IllegalStateException("User session not available"))
        }

        return try {
            val response = gameServerApi.getDynamicScreenNames(session)
            Result.success(response)
        } catch (e: IOException) {
            PeakLog.error(TAG, e, "Network error")
            Result.failure(e)
        } catch (e: HttpException) {
            PeakLog.error(TAG, e, "Failed to fetch dynamic screen names")
            Result.failure(e)
        }
    }

    suspend fun getDynamicScreenVariants(screenName: String): Result<DynamicScreenVariantsResponse> {
        val session = userService.getUser()?.session?.session

        if (session == null) {
            return Result.failure(IllegalStateException("User session not available"))
        }

        return try {
            val response = gameServerApi.getDynamicScreenVariants(session, screenName)
            Result.success(response)
        } catch (e: IOException) {
            PeakLog.error(TAG, e, "Network error")
            Result.failure(e)
        } catch (e: HttpException) {
            // The screen name is logged so that failed lookups for different screens can be told
            // apart.
            PeakLog.error(TAG, e, "Failed to fetch variants for screen: $screenName")
            Result.failure(e)
        }
    }
}
