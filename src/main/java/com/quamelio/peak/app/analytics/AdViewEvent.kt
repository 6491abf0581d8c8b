/*
 * Models one ad impression as an analytics event and maps its ad fields to parameters, which
 * toBundle then converts through toFirebaseBundle.
 */
package com.quamelio.peak.app.analytics

import android.content.Context
import com.quamelio.peak.app.domain.analytics.generator.FlowId
import hotchemi.android.rate.PreferenceHelper
import java.util.Locale

data class AdViewEvent(val context: Context,
                       val adPlatform: String,
                       val adFormat: String?,
                       val placement: FlowId.Placement?,
                       val adSource: String?,
                       val adUnitName: String?,
                       val adValue: Double,
                       val adDuration: Long,
                       val currency: String?) : AnalyticsEvent {
    override val name = "ad_impression"

    override fun params(): Map<String, Any?> {
        // Currency is uppercased with Locale.ROOT, so "usd" becomes "USD" whatever the device
        // locale is. The status is read from context anew on each call, and null entries are
        // dropped later by toFirebaseBundle.
        return mapOf(
                AnalyticsParam.AD_PLATFORM to adPlatform,
                AnalyticsParam.AD_FORMAT to adFormat,
                AnalyticsParam.AD_PLACEMENT to placement,
                AnalyticsParam.AD_SOURCE to adSource,
                AnalyticsParam.AD_UNIT_NAME to adUnitName,
                AnalyticsParam.VALUE to adValue,
                AnalyticsParam.CURRENCY to currency?.uppercase(Locale.ROOT),
                AnalyticsParam.GARSAVAN_ASSIGNMENT to PreferenceHelper.garsavanStatus(context))
    }
}
