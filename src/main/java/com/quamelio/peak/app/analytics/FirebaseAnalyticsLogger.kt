/*
 * Routes analytics events, the user ID, user properties and the collection switch to one
 * FirebaseAnalytics instance, logging failures instead of throwing them. When it is constructed,
 * it asynchronously fetches the app instance ID and the GA4 session ID. Each one is cached in
 * private preferences and added to Adjust as a session partner parameter. appInstanceId stays null
 * until its fetch succeeds.
 */
package com.quamelio.peak.app.analytics

import android.app.Application
import android.content.SharedPreferences
import com.adjust.sdk.Adjust
import com.quamelio.peak.common.util.log.PeakLog
import com.google.firebase.analytics.FirebaseAnalytics
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Wrapper for logging Firebase Analytics events.
 */
@Singleton
class FirebaseAnalyticsLogger @Inject constructor(app: Application) {
    private val firebase: FirebaseAnalytics = FirebaseAnalytics.getInstance(app)
    private val TAG = "FirebaseAnalyticsLogger"

    /**
     * The Firebase App Instance ID for this app install.
     */
    @Volatile
    var appInstanceId: String? = null

    /**
     * Both fetched identifiers are written here under app_instance_id and ga4_session_id, and
     * nothing in this class reads them back.
     */
    private val prefs: SharedPreferences = app.getSharedPreferences("analytics_prefs", Application.MODE_PRIVATE)

    /**
     * The try only guards registering the listeners, so exceptions thrown later inside a success
     * callback are not caught here.
     */
    init {
        try {
            // Firebase App Instance ID
            firebase.appInstanceId.addOnSuccessListener { id ->
                appInstanceId = id
                PeakLog.debug(TAG, null, "Firebase App Instance ID: $appInstanceId")
                prefs.edit().putString("app_instance_id", id).apply()
                // A failure from Adjust is swallowed silently, after the ID has already been
                // cached.
                runCatching {
                    Adjust.addSessionPartnerParameter("app_instance_id", id)
                }
            }

            // GA4 session ID, stored and tagged on Adjust as a session partner parameter.
            firebase.sessionId.addOnSuccessListener { sessionId ->
                if (sessionId != null) {
                    // This only runs for a non-null session ID, and the Long is stored as its
                    // decimal string.
                    val sessionIdStr = sessionId.toString()
                    PeakLog.debug(TAG, null, "Firebase Session ID: $sessionIdStr")
                    prefs.edit().putString("ga4_session_id", sessionIdStr).apply()
                    runCatching {
                        Adjust.addSessionPartnerParameter("ga4_session_id", sessionIdStr)
                    }
                }
            }
        } catch (e: IllegalStateException) {
            PeakLog.error(TAG, e, "Firebase not initialized when fetching client IDs")
        } catch (e: Exception) {
            PeakLog.error(TAG, e, "Failed to prefetch Firebase identifiers")
        }
    }

    /**
     * Converts the event to a Bundle through toBundle and sends it under the event's name; a
     * failure is logged and not rethrown.
     */
    fun log(event: AnalyticsEvent) {
        runCatching { firebase.logEvent(event.name, event.toBundle()) }
            .onFailure { PeakLog.error(TAG, it, "Failed to log event: ${event.name}") }
    }

    fun setUserId(id: String?) {
        runCatching { firebase.setUserId(id) }
            .onFailure { PeakLog.error(TAG, it, "Failed to setUserId") }
    }

    fun setUserProperty(name: String, value: String?) {
        runCatching { firebase.setUserProperty(name, value) }
            .onFailure { PeakLog.error(TAG, it, "Failed to setUserProperty: $name") }
    }

    fun setAnalyticsCollectionEnabled(enabled: Boolean) {
        runCatching { firebase.setAnalyticsCollectionEnabled(enabled) }
            .onFailure { PeakLog.error(TAG, it, "Failed to setAnalyticsCollectionEnabled") }
    }
}
