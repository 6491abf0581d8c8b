package com.quamelio.peak.common.android.util.location

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.telephony.TelephonyManager
import androidx.annotation.VisibleForTesting
import androidx.core.os.ConfigurationCompat
import com.quamelio.peak.common.util.log.PeakLog
import java.util.Currency
import java.util.Locale

/**
 * Holds locale and telephony lookups, each falling back to a device or USD default rather than
 * failing.
 */
object LocationUtils {

    private const val TAG = "LocationUtils"

    /**
     * Null until the store's product details have given a currency; readers fall back to the
     * locale's currency then.
     */
    var storeCurrencyCode: String? = null


    @JvmStatic
    fun getCountryCode(context: Context): String {
        return getCountryCode(context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager)
    }

    @VisibleForTesting
    @JvmStatic
    fun getCountryCode(tm: TelephonyManager?): String {
        var storeCountryCode = ""

        // Try to retrieve the country code via SIM
        if (tm != null) {
            // Any telephony failure is logged and swallowed so the locale fallback below still
            // runs.
            try {
                val simCountryIso = tm.simCountryIso
                // Only an exact two-letter ISO code is accepted; anything else falls through to
                // the network check.
                if (simCountryIso.length == 2) {
                    // Locale.US keeps the upper-casing independent of the device language, e.g.
                    // "gb" becomes "GB".
                    storeCountryCode = simCountryIso.uppercase(Locale.US)
                    PeakLog.debug(TAG, null, "Retrieved country code via SIM: $storeCountryCode")
                } else if (tm.phoneType != TelephonyManager.PHONE_TYPE_CDMA) {
                    PeakLog.debug(TAG, null, "Device is not CDMA")
                    // The network country is consulted only on non-CDMA phones; CDMA devices go
                    // straight to the locale.
                    val networkCountryIso = tm.networkCountryIso
                    if (networkCountryIso.length == 2) {
                        storeCountryCode = networkCountryIso.uppercase(Locale.US)
                        PeakLog.debug(TAG, null, "Retrieved network country for non CDMA device: $storeCountryCode")
                    }
                }
            } catch (e: Exception) {
                PeakLog.debug(TAG, e, "Issue retrieving country via SIM: ${e.message}")
            }
        }

        // if we couldn't retrieve a valid country code yet, lets use whatever is in the Locale
        if (storeCountryCode.isEmpty()) {
            // The locale country can itself be empty, so the result may still be an empty string.
            val localeCountry = getDefaultLocale().country
            storeCountryCode = localeCountry.uppercase(Locale.US)
            PeakLog.debug(TAG, null, "Could not retrieve country via SIM, used Locale instead: $storeCountryCode")
        }

        return storeCountryCode
    }

    @JvmStatic
    fun getCurrency(countryCode: String): Currency {
        // Currency.getInstance throws IllegalArgumentException for an unsupported country code;
        // both that and a null result end in USD.
        try {
            // Territories without a currency yield null, so fall back to USD
            return Currency.getInstance(Locale("", countryCode)) ?: Currency.getInstance(Locale("en", "US"))
        } catch (ex: IllegalArgumentException) {
            PeakLog.warning(TAG, null, ex.message)
        }
        return Currency.getInstance(Locale("en", "US"))
    }

    /**
     * Retrieves the device {@link Currency}.
     *
     * It is based on the country code which on translation yields
     * the currency std code
     *
     * @param context used to access the telephony service
     * @return non null {@link Currency}
     */
    @JvmStatic
    fun getCurrency(context: Context): Currency {
        try {
            return getCurrency(getCountryCode(context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager))
        } catch (ex: IllegalArgumentException) {
            return Currency.getInstance(Locale("en", "US"))
        }
    }

    /**
     * The DISPLAY category follows the user's display language, which can differ from the
     * formatting locale.
     */
    @JvmStatic
    fun getDefaultLocale(): Locale = Locale.getDefault(Locale.Category.DISPLAY)

    fun getLocalizedResources(context: Context, desiredLocale: Locale?): Resources {
        // The configuration is copied so the caller's context keeps its own locale.
        val conf = Configuration(context.resources.configuration)
        conf.setLocale(desiredLocale)
        val localizedContext = context.createConfigurationContext(conf)
        return localizedContext.resources
    }

    @JvmStatic
    fun getSystemLocale(): Locale? {
            // Resources.getSystem() reflects the device setting, not any locale the app applied to
            // its own resources.
            val config = Resources.getSystem().configuration
            // The first entry of the locale list may be null.
            return ConfigurationCompat.getLocales(config)[0]
    }

    @JvmStatic
    val isLocatedInFranceOrGermany: Boolean
        get() {
            val locale = getSystemLocale()
            val countryCode = locale?.country
            // A null locale or country compares unequal to both codes, so the result is false.
            return countryCode.equals("DE", ignoreCase = true) || countryCode.equals("FR", ignoreCase = true)
        }
}
