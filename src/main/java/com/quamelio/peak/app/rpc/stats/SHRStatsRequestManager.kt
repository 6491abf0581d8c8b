/*
 * Sends statistics requests for the signed-in user to a stats backend through a Retrofit-built
 * GameServerApi, and reports each outcome to a listener that the caller supplies. Each method
 * first reads the user's session token through the lazily injected user service. If that token is
 * missing, the method calls the listener's failure method and sends nothing. Percentile, friend
 * and insights requests are enqueued and answer through Retrofit callbacks. The two history
 * methods call the API directly inside runBlocking, so they hold the calling thread until the
 * response comes back.
 */
package com.quamelio.peak.app.rpc.stats

import com.quamelio.game.message.OperationResult
import com.quamelio.game.message.response.CompareResponse
import com.quamelio.game.message.response.InsightsResponse
import com.quamelio.game.message.response.ListGetGamesResponse
import com.quamelio.game.message.response.StatResponse
import com.quamelio.peak.app.flowcontroller.statistics.advancedinsights.IAdvancedInsightsAPIListener
import com.quamelio.peak.app.flowcontroller.statistics.history.IHistoryResponseListener
import com.quamelio.peak.app.flowcontroller.statistics.percentile.IOnPercentileListener
import com.quamelio.peak.app.flowcontroller.statistics.social.IFriendPBSListener
import com.quamelio.peak.app.model.statistic.comparaison.SHRAgeGroup
import com.quamelio.peak.app.model.time.SHRTimeInterval
import com.quamelio.peak.app.model.user.service.IUserService
import com.quamelio.peak.app.rpc.api.GameServerApi
import com.quamelio.peak.app.rpc.stats.response.CompareAgeGroupResponse
import com.quamelio.peak.common.util.log.PeakLog
import com.quamelio.peak.common.util.time.TimeUtils
import com.quamelio.peak.data.extensions.addLoggingInterceptor
import com.quamelio.peak.domain.analytics.service.IAnalyticsService
import java.util.Locale
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.runBlocking
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.jackson.JacksonConverterFactory
import toothpick.Lazy

/**
 * A single instance means the Retrofit client built in init is created once and shared by every
 * caller.
 */
@Singleton
class SHRStatsRequestManager @Inject constructor() {

    /**
     * Assigned in init, which runs during construction. Field injection of userService happens
     * after that, so init must not read userService.
     */
    private val gameServerApi: GameServerApi

    /**
     * Resolved through get() at each call, so every request sees the user and session as they are
     * at that moment.
     */
    @Inject
    lateinit var userService: Lazy<IUserService>

    @Inject
    lateinit var analyticsService: Lazy<IAnalyticsService>

    init {
        val builder = Retrofit.Builder()
                .baseUrl("https://api.stats-backend.example/stats/")
                .addConverterFactory(JacksonConverterFactory.create())
        gameServerApi = builder.addLoggingInterceptor().build().create(GameServerApi::class.java)
    }

    fun getPercentileForAgeGroup(onPercentile: IOnPercentileListener) {
        // Uses the age group stored on the user and passes it on, so the result names the group it
        // was compared against.
        val ageGroup: SHRAgeGroup = userService.get().userAgeGroup
        getPercentileForAgeGroup(onPercentile, ageGroup)
    }

    fun getPercentileForAgeGroup(onPercentile: IOnPercentileListener, ageGroup: SHRAgeGroup) {
        val userService = userService.get()
        // If the user, the session or the token is null, the call fails at once and no request is
        // sent.
        if (userService.user != null && userService.user.session != null && userService.user.session.session != null) {
            val sessionId = userService.user.session.session
            val ageCode = ageGroup.code
            val call = gameServerApi.getPercentileForAgeGroup(sessionId, ageCode)
            // The request runs asynchronously. On Android, Retrofit delivers these callbacks on
            // the main thread by default.
            call.enqueue(object : Callback<OperationResult> {
                override fun onResponse(call: Call<OperationResult>, response: Response<OperationResult>) {
                    val body = response.body()
                    // Retrofit leaves the body null for non-2xx responses, so HTTP errors fail
                    // here. A successful reply whose payload is not a CompareResponse also fails.
                    if (body != null && response.isSuccessful) {
                        if (body.response is CompareResponse) {
                            val compareResponse = body.response as CompareResponse
                            // Pairs the reply with the age group that was requested, not one read
                            // again from the user service.
                            val compareAgeGroupResponse = CompareAgeGroupResponse(compareResponse, ageGroup)
                            onPercentile.onPercentileSuccess(compareAgeGroupResponse)
                        } else {
                            onPercentile.onPercentileFailed()
                        }
                    } else {
                        onPercentile.onPercentileFailed()
                    }
                }

                override fun onFailure(call: Call<OperationResult>, t: Throwable) {
                    PeakLog.error(TAG, t, "ERROR LOADING PERCENTILE " + t.message)
                    onPercentile.onPercentileFailed()
                }
            })
        } else {
            onPercentile.onPercentileFailed()
        }

    }

    /**
     * Sends one request per interval, in list order, and makes one listener call per interval. For
     * example, three intervals where the second throws give success, failed, success. An empty
     * list sends nothing and makes no listener call at all.
     */
    fun getPBSHistory(listener: IHistoryResponseListener, timeIntervals: List<SHRTimeInterval>) {
        val shrUserService = userService.get()

        val session = shrUserService?.getUser()?.session

        // A missing session gives a single failure, and no intervals are requested.
        if (session == null) {
            listener.onHistoryResponseFailed()
            return
        }

        PeakLog.debug(TAG, null, "History request : " + timeIntervals.size)

        // Blocks the calling thread until every interval has been requested and its outcome
        // reported.
        runBlocking {
            for (timeInterval in timeIntervals) {
                // The try sits inside the loop, so an exception on one interval reports a failure
                // for that interval and the loop goes on with the next.
                try {

                    val statResponseOperationResult = gameServerApi.getPBSHistory(
                            session.session, timeInterval.startDayId, timeInterval.endDayId)

                    if (statResponseOperationResult.response is StatResponse) {
                        val scores = (statResponseOperationResult.response as StatResponse).scores
                        // Each successful interval delivers its own scores. Results are not merged
                        // across intervals.
                        listener.onHistoryResponseSuccess(scores)
                    } else {
                        listener.onHistoryResponseFailed()
                    }
                } catch (e: Exception) {
                    PeakLog.debug(TAG, e, "History - Error: " + e.message)
                    listener.onHistoryResponseFailed()
                }
                PeakLog.debug(TAG, null, "History request - session : " + timeInterval)
            }
        }
    }

    /**
     * Requests the range from DAYS_BEFORE_TODAY days before today's id up to today's id. If
     * today's id is 100, the range is 93 to 100.
     */
    fun getTodayPBSHistory(listener: IHistoryResponseListener) {
        val userService = userService.get()

        // Checks only the user and session, then fails with no request if either is missing.
        if (userService.user == null || userService.user.session == null) {
            listener.onHistoryResponseFailed()
            return
        }

        val todayId = TimeUtils.getTodayId()

        runBlocking {
            try {
                val statResponse = gameServerApi.getPBSHistory(userService.user.session.session,
                        todayId - DAYS_BEFORE_TODAY, todayId)

                if (statResponse.response is StatResponse) {
                    val scores = (statResponse.response as StatResponse).scores
                    // Success goes to the today-specific callback, while failures share
                    // onHistoryResponseFailed with getPBSHistory. A listener used for both cannot
                    // tell which request failed.
                    listener.onTodayHistoryResponseSuccess(scores)
                } else {
                    listener.onHistoryResponseFailed()
                }

            } catch (e: Exception) {
                PeakLog.debug(TAG, e, "History - Error: " + e.message)
                listener.onHistoryResponseFailed()
            }

            PeakLog.debug(TAG, null, "History request - today")
        }

    }

    fun getFriendPBSPerCategory(bbuid: String?, listener: IFriendPBSListener) {
        val userService = userService.get()
        // An empty or null bbuid is treated like a missing session and fails without a request.
        if (userService.user != null && userService.user.session != null && userService.user.session.session != null
                && bbuid != null && bbuid.length > 0) {
            val accessToken = userService.user.session.session
            val call = gameServerApi.getFriendPBSPerCategory(bbuid, accessToken)
            call.enqueue(object : Callback<OperationResult> {
                override fun onResponse(call: Call<OperationResult>, response: Response<OperationResult>) {
                    val body = response.body()
                    if (body != null && response.isSuccessful && body.response is ListGetGamesResponse) {

                        PeakLog.debug(TAG, null, "LOADED PBS per category for bbuid: " + bbuid)

                        val listGetGamesResponse = body.response as ListGetGamesResponse
                        // Echoes bbuid back so the listener can match each reply to its friend
                        // when several requests are in flight.
                        listener.onFriendPBSReceived(bbuid, listGetGamesResponse.categories)
                    } else {
                        listener.onFriendPBSFailure()
                    }
                }

                override fun onFailure(call: Call<OperationResult>, t: Throwable) {
                    PeakLog.error(TAG, t, "ERROR LOADING PBS per category " + t)
                    listener.onFriendPBSFailure()
                }
            })
        } else {
            listener.onFriendPBSFailure()
        }

    }

    fun getAdvancedInsights(gameId: String?, listener: IAdvancedInsightsAPIListener) {
        val userService = userService.get()
        if (userService.user != null && userService.user.session != null && userService.user.session.session != null) {
            if (gameId != null) {
                val sessionId = userService.user.session.session
                // Locale.ENGLISH keeps the uppercasing the same on every device locale. Under a
                // Turkish locale, for example, a lowercase i would otherwise not become a plain I.
                val uppercaseGameId = gameId.uppercase(Locale.ENGLISH)
                val call = gameServerApi.getAdvancedInsights(uppercaseGameId, sessionId)
                call.enqueue(object : Callback<OperationResult> {
                    override fun onResponse(call: Call<OperationResult>, response: Response<OperationResult>) {
                        val body = response.body()
                        if (body != null && response.isSuccessful && body.response is InsightsResponse) {
                            val insightsResponse = body.response as InsightsResponse
                            // Hands back the gameId as the caller passed it, not the uppercased
                            // form sent to the server.
                            listener.onAdvancedInsightsSuccess(gameId, insightsResponse.insights)
                        } else {
                            // Passes the HTTP status. A 200 reply whose payload is not an
                            // InsightsResponse therefore reports 200 as a failure.
                            listener.onAdvancedInsightsFailure(response.code())
                        }
                    }

                    override fun onFailure(call: Call<OperationResult>, t: Throwable) {
                        // -1 marks a failure with no HTTP response, as distinct from the
                        // HTTP status codes passed on above.
                        listener.onAdvancedInsightsFailure(-1)
                    }
                })
            } else {
                // A null gameId reports -1, the same value used for a failure with no HTTP
                // response.
                listener.onAdvancedInsightsFailure(-1)
            }
        } else {
            listener.onAdvancedInsightsFailure(-1)
        }
    }

    companion object {

        private val TAG = "SHRStatsRequestManager"

        /**
         * Subtracted from today's id in getTodayPBSHistory to set the start of its range.
         */
        private val DAYS_BEFORE_TODAY = 7
    }

}
