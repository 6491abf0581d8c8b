/*
 * Decides PayPal eligibility from the system locale's country and the store currency, with a
 * process-wide developer override held in the companion.
 */
package com.quamelio.peak.app.domain.billing.usecase.provider

import com.quamelio.peak.common.android.util.location.LocationUtils
import javax.inject.Inject
import kotlin.jvm.JvmStatic

class IsPayPalAvailableForCurrentLocationUseCase @Inject constructor() {

    fun execute(): Boolean {
        val systemLocale = LocationUtils.getSystemLocale()
        val country = systemLocale?.country
        // This parses as devEnabled || ((DE or FR) && EUR); a null locale or country fails the
        // country test.
        return devEnabled || (country.equals("DE", ignoreCase = true) || country.equals("FR", ignoreCase = true)) && LocationUtils.storeCurrencyCode == "EUR"
    }

    companion object {
        @JvmStatic
        private var devEnabled = false

        @JvmStatic
        fun setEnable(flag: Boolean) {
            devEnabled = flag
        }

        val enabled: Boolean
            get() = devEnabled
    }
}
