/*
 * Sends analytics events to a remote JSON API through Retrofit, but only once update has stored a
 * user session and the device reports an internet-capable network. sendEvent turns the event's
 * property array into a request body and returns at once. It then starts a coroutine on the IO
 * dispatcher in a new scope per event, which calls the login or general endpoint through
 * retryOnFailure and only logs the outcome. Login events first clear two application flags and
 * save the login time. The nested data classes convert themselves to snake_case JSON objects
 * through the shared Gson instance.
 */
package com.quamelio.peak.app.model.analytics.provider

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.quamelio.game.message.MetaData
import com.quamelio.game.message.OperationResult
import com.quamelio.peak.app.PeakApplication
import com.quamelio.peak.app.domain.analytics.generator.FlowId
import com.quamelio.peak.app.model.advertising.adunit.AdUnitType
import com.quamelio.peak.app.model.analytics.events.PhoenixAnalyticsEvent
import com.quamelio.peak.app.model.analytics.events.PhoenixEvent
import com.quamelio.peak.app.model.analytics.events.PhoenixEventLogin
import com.quamelio.peak.app.rpc.api.PhoenixAnalyticsServerApi
import com.quamelio.peak.common.android.util.analytics.PhoenixAnalyticsUtils
import com.quamelio.peak.common.util.log.PeakLog
import com.quamelio.peak.data.extensions.addLoggingInterceptor
import com.quamelio.peak.domain.analytics.provider.IAnalyticsProvider
import com.quamelio.peak.domain.user.model.User
import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import net.lorlanor.peakalytics.event.type.IAnalyticsEvent
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.converter.jackson.JacksonConverterFactory

class PhoenixAnalyticsProvider @Inject constructor(private val context: Context) : IAnalyticsProvider {

    companion object {
        const val TAG = "PhoenixAnalyticsProvider"

        /**
         * Maps camelCase property names to lower_case_with_underscores, so ftueStepOrder becomes
         * ftue_step_order; every nested toJson uses this one instance.
         */
        val snakeCaseGson: Gson = GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
            .create()
    }

    /**
     * Counts total attempts, not retries after the first: retryOnFailure runs its block at most 3
     * times.
     */
    private val maxRetries = 3
    /**
     * A fixed wait: currentDelay is never increased, so three failed attempts wait 3 × 2000 = 6000
     * ms in total before giving up.
     */
    private val waitTimeForNextRetryInMilli = 2000L
    /**
     * An empty value means no session, and sendEvent discards every event until update stores a
     * non-empty one.
     */
    internal var userSession = ""
    internal val phoenixAnalyticsServerApi: PhoenixAnalyticsServerApi

    /**
     * Builds the Retrofit client once per provider instance; request bodies are already
     * RequestBody objects, so the Jackson converter matters only for decoding responses.
     */
    init {
        val retrofitBuilder: Retrofit.Builder = Retrofit.Builder()
            .baseUrl("https://api.analytics.example/sharper/")
            .addConverterFactory(JacksonConverterFactory.create())

        val retrofit = retrofitBuilder.addLoggingInterceptor().build()

        this.phoenixAnalyticsServerApi = retrofit.create(PhoenixAnalyticsServerApi::class.java)
    }

    /**
     * Sends the array's JSON text unchanged, labelled application/json.
     */
    private fun createRequestBody(eventProperties: JsonArray): RequestBody {
        val requestBodyString = eventProperties.toString()
        return requestBodyString.toRequestBody("application/json".toMediaTypeOrNull())
    }

    /**
     * Counts as success only when the meta response code equals OPERATION_SUCCESS's code; a null
     * result, from exhausted retries or a missing session, logs a failure with code null.
     */
    private fun handleResponse(event: PhoenixAnalyticsEvent, result: OperationResult?) {

        PeakLog.debug(TAG, message = "Received response for event: ${event.name}, response: $result")

        if (result?.metaResponse?.code == MetaData.OPERATION_SUCCESS.code) {
            PeakLog.debug(TAG, message = "Event sent successfully: ${event.name}")
        } else {
            PeakLog.warning(TAG, message = "Event failed: ${event.name}, code: ${result?.metaResponse?.code}")
        }
    }

    /**
     * Returns false when there is no active network or no capabilities for it; otherwise checks
     * only that the internet capability is declared.
     */
    private fun isNetworkAvailable(): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = connectivityManager.activeNetwork ?: return false
        val networkCapabilities = connectivityManager.getNetworkCapabilities(network) ?: return false
        return networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    /**
     * Used only for the debug log, with an empty array in place of null.
     */
    private fun properties(event: PhoenixAnalyticsEvent): JsonArray {
        return event.eventProperties ?: JsonArray()
    }

    /**
     * If the application context is not a PeakApplication, neither flag changes and only a warning
     * is logged.
     */
    private fun resetPhoenixLoginEventFlags() {
        val peakApplication = context.applicationContext
        if (peakApplication is PeakApplication) {
            PeakLog.debug(TAG, message = "Resetting foreground and login flags")
            peakApplication.appJustEnteredForeground = false
            peakApplication.playerJustLoggedIn = false
        } else {
            PeakLog.warning(TAG, message = "Application context is invalid for resetting flags")
        }
    }

    /**
     * Returns the first value the block produces without throwing, even null. For example, a
     * timeout, a 2000 ms wait and then a success returns that second result. Three failures return
     * null after logging the last exception.
     */
    private suspend fun <T> retryOnFailure(block: suspend () -> T?): T? {
        var currentDelay = waitTimeForNextRetryInMilli
        var lastException: Exception? = null
        repeat(maxRetries) {
            try {
                return block()
            } catch (e: HttpException) {
                PeakLog.warning(TAG, e, message = "HTTP Exception: ${e.code()}. Retrying...")
                lastException = e
            } catch (e: UnknownHostException) {
                PeakLog.warning(TAG, e, message = "Unknown Host Exception. Retrying...")
                lastException = e
            } catch (e: SocketTimeoutException) {
                PeakLog.warning(TAG, e, message = "Socket Timeout. Retrying...")
                lastException = e
            } catch (e: IOException) {
                PeakLog.warning(TAG, e, message = "IO Exception. Retrying...")
                lastException = e
            } catch (e: Exception) {
                PeakLog.warning(TAG, e, message = "Exception. Retrying...")
                lastException = e
            }
            // Also runs after the final failed attempt, before the give-up log.
            delay(currentDelay)
        }
        PeakLog.warning(TAG, lastException, message = "Request failed after $maxRetries attempts")
        return null
    }

    /**
     * Checks the network synchronously before launching, so an offline device drops the event
     * rather than queueing it.
     */
    override fun sendEvent(event: IAnalyticsEvent?) {
        if (event is PhoenixAnalyticsEvent && userSession.isNotEmpty()) {
            if (!isNetworkAvailable()) {
                PeakLog.warning(TAG, message = "Network unavailable! Event not sent.")
                return
            }

            // These side effects happen before the request and remain even if every attempt later
            // fails.
            if (event is PhoenixEventLogin) {
                resetPhoenixLoginEventFlags()
                PhoenixAnalyticsUtils(context).saveLastLoginTimeInMillis(event.eventTimeInMillis)
            }
            // Each event gets its own scope, which the completion handler below cancels once the
            // request finishes.
            val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
            PeakLog.debug(TAG, message = "Processing event: ${event.name}")
            val body = createRequestBody(event.eventProperties)

            val job = scope.launch {
                // userSession is read again on each attempt, so a session replaced by update
                // between attempts is used by the later ones. An empty session yields null, which
                // is returned at once without retrying.
                val response: OperationResult? = retryOnFailure {
                    // PhoenixEventLogin is tested first so login events reach the login endpoint;
                    // any other PhoenixAnalyticsEvent type matches neither branch and yields null
                    // without a request.
                    when (event) {
                        is PhoenixEventLogin -> {
                            if (userSession.isNotEmpty()) phoenixAnalyticsServerApi.sendLoginEvent(userSession, body) else null
                        }
                        is PhoenixEvent -> {
                            if (userSession.isNotEmpty()) phoenixAnalyticsServerApi.sendEvent(userSession, body) else null
                        }
                        else -> null
                    }
                }
                handleResponse(event, response)
            }

            // Releases the per-event scope when the job ends, whether it succeeded, failed or was
            // cancelled.
            job.invokeOnCompletion {
                    scope.cancel()
                    PeakLog.debug(TAG, message = "Phoenix Analytic Event sent. Active: ${job.isActive}, Cancelled: ${job.isCancelled}" )
                }
            // Logs just after launch, usually before the response arrives.
            PeakLog.debug(TAG, message = "Event Properties = ${properties(event)}")
           } else {
            PeakLog.warning(TAG, message = "Invalid event or missing user session. Event discarded.\n" +
                    "event !is PhoenixAnalyticsEvent -  ${event !is PhoenixAnalyticsEvent}\n" +
                    "userSession.isEmpty() = ${userSession.isEmpty()}")
        }
    }

    /**
     * Checks only the event type; whether a session is present is decided later by sendEvent.
     */
    override fun supports(event: IAnalyticsEvent?): Boolean {
        return event is PhoenixAnalyticsEvent
    }

    /**
     * A null session leaves the previous one in place, while an empty string is stored and stops
     * sending.
     */
    override fun update(user: User) {
        val session = user.session?.session
        if (session != null) {
            this.userSession = session
            PeakLog.debug(TAG, message = "User Session updated, Provider instance = $this")
        } else {
            PeakLog.warning(TAG, message = "User session is null or empty")
        }
    }

    /**
     * Serializes to guest_login_source, is_new, retry and source keys.
     */
    data class SignInAuth(
        val guestLoginSource: String,
        val isNew: Int,
        val retry: Int,
        val source: String
    ) {
        fun toJson(): JsonObject {
            return snakeCaseGson.toJsonTree(this).asJsonObject
        }
    }

    /**
     * Serializes each property under its snake_case name, such as ftue_user_flow.
     */
    data class StepComplete(
        val ftueFirstRelease: String,
        val ftueName: String,
        val ftueUserFlow: String,
        val ftueVersion: Int,
        val ftueStepName: String,
        val ftueStepOrder: Int
    ) {
        fun toJson(): JsonObject {
            return snakeCaseGson.toJsonTree(this).asJsonObject
        }
    }

    /**
     * placement defaults to home_screen; Gson omits null properties by default, so a missing
     * campaignName, startDate or endDate leaves no key at all.
     */
    data class PromotionAction(
        val action: String,
        val campaignItems: List<String>,
        val campaignAssetType: String,
        val deeplink: String,
        val placement: String = "home_screen",
        val campaignName: String?,
        val startDate: String?,
        val endDate: String?
    ) {
        fun toJson(): JsonObject {
            return snakeCaseGson.toJsonTree(this).asJsonObject
        }
    }

    /**
     * Serializes to item_type and item_name keys.
     */
    data class PageView(
        val itemType: String, // The category of the item
        val itemName: String // The name of the item viewed
    ) {
        fun toJson(): JsonObject {
            return snakeCaseGson.toJsonTree(this).asJsonObject
        }
    }

    /**
     * Serializes to previous_email, new_email and placement keys.
     */
    data class EmailChange(
        val previousEmail: String,
        val newEmail: String,
        val placement: String,
    ) {
        fun toJson(): JsonObject {
            return snakeCaseGson.toJsonTree(this).asJsonObject
        }
    }

    enum class PlacementDetail {
        InGameAdActivity
    }

    /**
     * Gson writes enum values by constant name, so COMPLETED appears as the string COMPLETED.
     */
    enum class Action {
        STARTED, CANCELLED, COMPLETED
    }

    /**
     * Produces keys such as ad_format, placement_detail, ad_action and ad_duration; adAction is
     * written as its constant name, for example ad_action COMPLETED.
     */
    data class AdViewInput(
        val adFormat: AdUnitType,
        val placement: FlowId.Placement,
        val placementDetail: String,
        val adAction: Action,
        val adDuration: Long,
        val adNetwork: String
    ) {
        fun toJson(): JsonObject {
            return snakeCaseGson.toJsonTree(this).asJsonObject
        }
    }
}
