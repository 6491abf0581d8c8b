package com.quamelio.peak.app.model.analytics.provider

import android.content.Context

import com.quamelio.peak.app.BuildConfig
import com.quamelio.peak.app.analytics.CustomEvent
import com.quamelio.peak.app.analytics.FirebaseAnalyticsLogger
import com.quamelio.peak.app.analytics.UserIDCreated
import com.quamelio.peak.app.model.language.LocaleHelper
import com.quamelio.peak.common.util.log.PeakLog
import com.quamelio.peak.domain.analytics.provider.IAnalyticsProvider
import com.quamelio.peak.domain.user.model.User
import com.google.firebase.analytics.FirebaseAnalytics

import javax.inject.Inject

class SHRFirebaseProvider @Inject constructor(
    private val context: Context,
    private val firebaseAnalyticsLogger: FirebaseAnalyticsLogger
) :
    IAnalyticsProvider {
    private val firebaseAnalytics by lazy { FirebaseAnalytics.getInstance(context.applicationContext) }

    override fun update(user: User?) {
        val FB_AUTH_PREFERENCES = "FirebaseAuthPreferences"
        // Both tracked ids are kept in this private preferences file, and are read and cleared on
        // every update call.
        val sharedPrefs = context.getSharedPreferences(FB_AUTH_PREFERENCES, Context.MODE_PRIVATE)

        // track abandoned user id
        val abandonedBbuid = sharedPrefs.getString("abandoned_bbuid", null)
        // Fires when a stored abandoned id differs from user?.bbUid, which also happens when user
        // is null; the key is then cleared, so each stored id is reported only once.
        if (abandonedBbuid != null && abandonedBbuid != user?.bbUid) {
            firebaseAnalyticsLogger.log(CustomEvent("userid_abandoned"))
            // Putting null removes the key, and apply() writes the change asynchronously.
            sharedPrefs.edit().apply {
                putString("abandoned_bbuid", null)
            }.apply()
        }

        // track created user id
        val userIdCreated = sharedPrefs.getString("created_bbuid", null)
        // A null user never matches here because the stored id is non-null, so the created id
        // stays stored until a user with that id is passed in.
        if (userIdCreated != null && userIdCreated == user?.bbUid) {
            firebaseAnalyticsLogger.log(UserIDCreated(userIdCreated))
            sharedPrefs.edit().apply {
                putString("created_bbuid", null)
            }.apply()
        }

        user?.let {

            // Properties are set only when a user is given; with a null user, only the two
            // preference checks above run, and the analytics instance is not touched.
            firebaseAnalytics.setUserId(it.bbUid)

            val bbUid = it.bbUid?.toString()
            val isPremium = it.isPremium.toString()
            val email = it.email?.toString()
            val age = it.userAge.toString()
            val language = LocaleHelper.getLanguage(context)?.toString()
            val daysSinceRegistration = it.nbDaysSinceCreation.toString()

            // bbUid, email and language can be null here, and passing null to setUserProperty
            // clears that property in Firebase Analytics.
            firebaseAnalytics.setUserProperty("bbuid", bbUid)
            firebaseAnalytics.setUserProperty("is_premium", isPremium)
            firebaseAnalytics.setUserProperty("user_email", email)
            firebaseAnalytics.setUserProperty("user_age", age)
            firebaseAnalytics.setUserProperty("device_language", language)
            firebaseAnalytics.setUserProperty("days_since_registration", daysSinceRegistration)
            firebaseAnalytics.setUserProperty(
                "userid_creation_time",
                it.getCreationTime().toString()
            )

            // is_staging is only ever set to "true"; this method never clears it on other builds.
            if (BuildConfig.STAGING) {
                firebaseAnalytics.setUserProperty("is_staging", "true")
            }

            // Logs the same strings that were sent as properties above, including the email.
            PeakLog.debug("FirebaseUserProps", null, """
            Firebase User Properties:
            bbuid = $bbUid
            is_premium = $isPremium
            user_email = $email
            user_age = $age
            device_language = $language
            days_since_registration = $daysSinceRegistration
                """.trimIndent())
        }
    }
}
