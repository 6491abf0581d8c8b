/*
 * Sends analytics to the default Amplitude client: events are logged by name with their
 * properties, and user details and A/B test enrolments are written as Amplitude user properties
 * through Identify calls. Events reach Amplitude only if they implement IAmplitudeAnalyticsEvent,
 * and supports() applies the same check as sendEvent. The debugging counters read the in-memory
 * allEvents list, so they report whatever that list holds, not Amplitude's own delivery results.
 * update() sets the user id before building the identify payload, so the payload is attached to
 * that user.
 */
package com.quamelio.peak.app.model.analytics.provider

import android.content.Context
import com.amplitude.api.Amplitude
import com.amplitude.api.AmplitudeClient
import com.amplitude.api.Identify
import com.quamelio.peak.app.model.user.details.UserDetailsUtils
import com.quamelio.peak.app.ui.ftue.actions.subscribe.MarketingEmailsSubscriptionService
import com.quamelio.peak.app.ui.ftue.actions.subscribe.NotificationSubscriptionType
import com.quamelio.peak.app.util.advertising.AdmobConsentHelper
import com.quamelio.peak.common.android.util.location.LocationUtils
import com.quamelio.peak.common.util.log.PeakLog
import com.quamelio.peak.domain.abtesting.model.IAbTestExperiment
import com.quamelio.peak.domain.analytics.abtesting.ABTestTracker
import com.quamelio.peak.domain.analytics.provider.AnalyticsEventTime
import com.quamelio.peak.domain.analytics.provider.EventCounterProvider
import com.quamelio.peak.domain.analytics.provider.IAnalyticsProvider
import com.quamelio.peak.domain.user.model.User
import net.lorlanor.peakalytics.event.type.IAmplitudeAnalyticsEvent
import net.lorlanor.peakalytics.event.type.IAnalyticsEvent
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import javax.inject.Inject

class AmplitudeProvider @Inject constructor(private val context: Context) : IAnalyticsProvider, ABTestTracker,
    EventCounterProvider {

    companion object {
        const val TAG = "AmplitudeProvider"

        /**
         * Keys under which values are stored as Amplitude user properties in update() and
         * setUserEnrolledExperiments().
         */
        const val AMPLITUDE_PROPERTY_PAYING = "paying"
        const val AMPLITUDE_PROPERTY_USER_CREATION_DATE = "user_creation_date"
        const val AMPLITUDE_PROPERTY_DAYS_SINCE_CREATION_DATE = "days_since_creation_date"
        const val AMPLITUDE_PROPERTY_AGE = "age"
        const val AMPLITUDE_PROPERTY_GENDER = "gender"
        const val AMPLITUDE_PROPERTY_DEVICE_COUNTRY = "device_country"
        const val AMPLITUDE_PROPERTY_STORE_COUNTRY = "store_country"
        const val AMPLITUDE_PROPERTY_CURRENCY_CODE = "currency_code"
        const val AMPLITUDE_PROPERTY_CONSENT_STATUS = "ad_consent_status"
        const val AMPLITUDE_EMAIL_VERIFIED = "email_verified"
        const val AMPLITUDE_IS_WEB_USER = "is_web_user"

        const val AMPLITUDE_PROPERTY_AB_TESTS = "ab_tests"
        const val AMPLITUDE_EMAIL_CONSENT = "email_consent"
    }

    private val allEvents: MutableList<AnalyticsEventTime> = mutableListOf()
    /**
     * Resolved on first use, so the default Amplitude instance is read only when the first call
     * here needs it.
     */
    private val amplitudeClient: AmplitudeClient by lazy {
        Amplitude.getInstance()
    }

    override fun setRunningExperiments(experiments: List<IAbTestExperiment>) {

    }

    override fun setUserEnrolledExperiments(experiments: List<IAbTestExperiment>) {
        // Each experiment is flattened to "name:variant:variantStyleName"; for example, name
        // "onboarding", variant "B" and style "dark" give "onboarding:B:dark". The whole array
        // replaces the ab_tests property on each call, so the list passed in must be the complete
        // enrolment.
        val array = experiments.map { "${it.name}:${it.variant}:${it.variantStyleName}" }.toTypedArray()
        val identify = Identify()
        identify.set(AMPLITUDE_PROPERTY_AB_TESTS, array)
        amplitudeClient.identify(identify)
    }

    override fun getAllSentEvents(): List<AnalyticsEventTime> {
        // Returns a snapshot copy, so callers can sort or iterate it while the live list changes.
        return allEvents.toList()
    }

    override fun getSuccesses(): Int {
        // Counts every entry in allEvents as a success; getFailures always reports 0.
        return allEvents.size
    }

    override fun getFailures(): Int {
        return 0
    }

    override fun supports(event: IAnalyticsEvent): Boolean {
        return event is IAmplitudeAnalyticsEvent
    }

    override fun sendEvent(event: IAnalyticsEvent) {
        // Repeats the check in supports(), so events of any other type are dropped silently rather
        // than failing.
        if (event !is IAmplitudeAnalyticsEvent) return
        amplitudeClient.logEvent(event.amplitudeName, propertiesJSONObject(event))
    }

    /**
     * Returns null when the event has no properties, and Amplitude then logs the event without
     * any.
     */
    private fun propertiesJSONObject(event: IAmplitudeAnalyticsEvent): JSONObject? {
        event.amplitudeProperties?.let {
            return JSONObject(it)
        }
        return null
    }

    override fun update(user: User) {
        amplitudeClient.setUserId(user.bbUid)
        // The user's stored country takes priority; the locale-derived country is used only when
        // that value is null.
        val country = user.deviceCountry ?: LocationUtils.getCountryCode(context)

        // Both sources can be empty, so the currency code sent may be null.
        val currencyCode = user.currencyCode ?: LocationUtils.getCurrency(context)?.currencyCode

        // Store country falls back to the device country resolved above. Email consent is looked
        // up only when a bbUid exists; otherwise it is reported as UNSUBSCRIBED.
        val identify = Identify()
            .set(AMPLITUDE_PROPERTY_PAYING, user.isPremium)
            .set(AMPLITUDE_PROPERTY_USER_CREATION_DATE, toISO8601(user.created))
            .set(AMPLITUDE_PROPERTY_DAYS_SINCE_CREATION_DATE, user.nbDaysSinceCreation)
            .set(AMPLITUDE_PROPERTY_AGE, getAge(user))
            .set(AMPLITUDE_PROPERTY_GENDER, user.gender)
            .set(AMPLITUDE_PROPERTY_DEVICE_COUNTRY, country)
            .set(AMPLITUDE_PROPERTY_STORE_COUNTRY, user.storeCountry ?: country)
            .set(AMPLITUDE_PROPERTY_CURRENCY_CODE, currencyCode)
            .set(AMPLITUDE_PROPERTY_CONSENT_STATUS, AdmobConsentHelper.getConsentStatus(context).toString())
            .set(AMPLITUDE_EMAIL_VERIFIED, user.isPasswordless.toString())
            .set(AMPLITUDE_IS_WEB_USER, user.isWebUser)
            .set(AMPLITUDE_EMAIL_CONSENT,
                (user.bbUid?.let { MarketingEmailsSubscriptionService.getSubscriptionStatus(context, it)}?: NotificationSubscriptionType.UNSUBSCRIBED)
                    .toString())
        PeakLog.debug(TAG, null, "update user bbuid : ${user.bbUid}")
        amplitudeClient.identify(identify)
    }


    private fun getAge(user: User): Int {
        return UserDetailsUtils.getAge(user.doB)
    }

    /**
     * Minute precision only, so seconds and milliseconds are dropped. A new formatter is built on
     * each call, so no SimpleDateFormat instance is shared between callers.
     */
    private fun toISO8601(date: Date): String {
        val fmt = SimpleDateFormat("yyyy-MM-dd'T'HH:mm'Z'", Locale.US)
        // The trailing 'Z' marks the time as UTC
        fmt.timeZone = TimeZone.getTimeZone("UTC")
        return fmt.format(date)
    }

}
