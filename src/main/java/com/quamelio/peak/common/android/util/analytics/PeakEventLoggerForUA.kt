/*
 * Sends user-acquisition events to two analytics back ends: Adjust events built from fixed event
 * tokens, and Firebase Analytics events named by key. setupAnalyticsSingletons must run before any
 * log method, because each one reads the lateinit Firebase instance in its debug line. Reading it
 * earlier throws UninitializedPropertyAccessException. Purchases, logins and first opens go only
 * to Adjust, ad revenue goes only to Firebase, and the tutorial event goes to both.
 */
package com.quamelio.peak.common.android.util.analytics

import android.app.Application
import android.os.Bundle

import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.quamelio.peak.common.util.log.PeakLog
import com.google.firebase.analytics.FirebaseAnalytics

object PeakEventLoggerForUA {

    const val TAG = "PeakEventLoggerForUA"

    private const val LOGIN_EVENT_TOKEN = "wjuiht"
    private const val FIRST_OPEN_EVENT_TOKEN = "vatllv"
    private const val IN_APP_PURCHASE_EVENT_TOKEN = "nsg8pl"
    private const val TUTORIAL_EVENT_TOKEN = "5qpuyq"

    private const val TUTORIAL_EVENT_KEY = "tutorial"
    private const val AD_REVENUE_KEY = "ad_revenue"

    /**
     * [Adjust] property to distinguish if the userId of the event user is a gameId or webUserId
     */
    const val IS_WEB_USER_PARAM_KEY = "is_web_user"

    const val SIGNED_IN_PARAM_KEY = "signed_in"

    const val ADJUST_GAME_USERID_KEY = "game_user_id"

    const val AGE_IN_PARAM_KEY = "age"

    const val GENDER_PARAM_KEY = "gender"

    const val EMAIL_VERIFIED_PARAM_KEY = "email_verified"

    const val EMAIL_CONSENT_PARAM_KEY = "email_consent"

    const val ADJUST_SESSION_CALLBACK_SET_FOR_USER = "adjust_session_callback_set_for_user"

    const val GA4_SESSION_ID = "ga4_session_id"

    const val APP_INSTANCE_ID = "app_instance_id"

    /**
     * Set only by setupAnalyticsSingletons, and any read before that throws. Calling setup again
     * replaces it with the instance for the given application.
     */
    private lateinit var firebaseAnalytics: FirebaseAnalytics

    fun setupAnalyticsSingletons(application: Application) {
        firebaseAnalytics = FirebaseAnalytics.getInstance(application)
    }

    /**
     * Revenue and currency go through the Adjust revenue field, while the product id travels as a
     * callback parameter through the private extension below. Nothing is sent to Firebase.
     */
    fun logInAppPurchase(revenue: Double, currency: String, productId: String) {
        PeakLog.debug(TAG, message = "logInAppPurchase firebaseAnalytics = $firebaseAnalytics")
        val adjustEvent = AdjustEvent(IN_APP_PURCHASE_EVENT_TOKEN)
        adjustEvent.setRevenue(revenue, currency)
        adjustEvent.setProductId(productId)
        Adjust.trackEvent(adjustEvent)
    }

    fun logAdRevenue(revenue: Double, currency: String) {
        PeakLog.debug(TAG, message = "logAdRevenue firebaseAnalytics = $firebaseAnalytics")
        val adParams = Bundle()
        adParams.putDouble(FirebaseAnalytics.Param.VALUE, revenue)
        adParams.putString(FirebaseAnalytics.Param.CURRENCY, currency)
        // Uses the standard Firebase VALUE and CURRENCY parameter names, so a revenue of 0.12 in
        // USD arrives under ad_revenue as value 0.12 and currency USD.
        firebaseAnalytics.logEvent(AD_REVENUE_KEY, adParams)
    }

    fun logLogin(isSignedInWithAuth: Boolean) {
        PeakLog.debug(TAG, message = "logLogin firebaseAnalytics = $firebaseAnalytics")
        val adjustEvent = AdjustEvent(LOGIN_EVENT_TOKEN)
        // The flag is sent as the text true or false, because callback parameters take only
        // strings.
        adjustEvent.addCallbackParameter(SIGNED_IN_PARAM_KEY, "$isSignedInWithAuth")
        Adjust.trackEvent(adjustEvent)
    }

    fun logFirstOpen() {
        PeakLog.debug(TAG, message = "logFirstOpen firebaseAnalytics = $firebaseAnalytics")
        val adjustEvent = AdjustEvent(FIRST_OPEN_EVENT_TOKEN)
        Adjust.trackEvent(adjustEvent)
    }

    fun logFirstLoginOrRegistration() {
        // Only writes the debug line; no event is tracked.
        PeakLog.debug(TAG, message = "logFirstLoginOrRegistration firebaseAnalytics = $firebaseAnalytics")
    }

    fun logTutorial() {
        PeakLog.debug(TAG, message = "logTutorial firebaseAnalytics = $firebaseAnalytics")
        val adjustEvent = AdjustEvent(TUTORIAL_EVENT_TOKEN)
        Adjust.trackEvent(adjustEvent)
        // Passing null sends the event with no parameters.
        firebaseAnalytics.logEvent(TUTORIAL_EVENT_KEY, null)
    }

}

/**
 * AdjustEvent.setProductId came with a later Adjust 4.x than the newest one served (4.32.0), and
 * 5.x drops the 4.x calls that the app makes; this keeps the call and sends the product id with
 * the event as a callback parameter.
 */
private fun AdjustEvent.setProductId(productId: String) = addCallbackParameter("product_id", productId)
