/*
 * Holds a product price and, on construction, rebuilds its display string from amount in a locale
 * that uses the price's currency. The init block asks findBestLocalSet for a matching locale from
 * every available one, preferring the default locale's country, then formats with
 * localStyleForeignFormat. Micro-unit helpers convert between whole units and millionths through
 * Float arithmetic.
 */
package com.quamelio.peak.domain.product.model

import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Currency
import java.util.HashMap
import java.util.Locale

/**
 * One unit equals one million micro units; being a Float, it makes the conversions below use Float
 * math.
 */
const val ONE_UNIT_IN_MICRO_UNITS = 1_000_000f

data class Price(val amount: BigDecimal,
                 val amountWithCurrencyOrg: String,
                 val currencyCode: String,
                 val introductoryPrice: String,
                 val basePriceAmount: BigDecimal? = null,
                 val basePriceAmountWithCurrency: String? = null,
                 val billingPeriod: String? = null,
                 val recurrenceMode: Int? = null,
                 val billingCycleCount: Int? = null) {

    var amountWithCurrency: String

    class LocaleSet(var locale: Locale, var currency: Currency)

    fun amountToMicroAmount(): Long {
        /**
         * The amount passes through Float, so only about seven significant digits survive; toLong
         * truncates, e.g. 2.5 gives 2,500,000.
         */
        return (amount.toFloat() * ONE_UNIT_IN_MICRO_UNITS).toLong()
    }

    companion object {

        @JvmStatic
        fun localStyleForeignFormat(locale: Locale): NumberFormat {
            // Keep the locale's currency symbol but always use '.' and ',' as separators
            val format = NumberFormat.getCurrencyInstance(locale)
            if (format is DecimalFormat) {
                // Fresh symbols take '.' and ',' while currency and symbol are copied from the
                // locale's format, so a German-locale price prints 1,234.50 instead of 1.234,50.
                val symbols = DecimalFormat().decimalFormatSymbols
                symbols.decimalSeparator = '.'
                symbols.groupingSeparator = ','
                symbols.currency = format.currency
                symbols.currencySymbol = format.currency.getSymbol(locale)
                format.decimalFormatSymbols = symbols
            }
            return format
        }

        @JvmStatic
        fun findBestLocalSet(currencyCode: String): LocaleSet? {
            val list = getCurrencyLocaleList()
            val locale = Locale.getDefault()
            // An unrecognised code throws here, uncaught, so the Price constructor fails.
            val currency = Currency.getInstance(currencyCode)
            var best: LocaleSet? = null
            for (set in list) {
                // First pass wants a locale of the default country; the second accepts any locale
                // with this currency; null if neither matches.
                if (set.locale.country == locale.country && set.currency == currency) {
                    best = set
                    break
                }
            }
            if (best == null) {
                for (set in list) {
                    if (set.currency == currency) {
                        best = set
                        break
                    }
                }
            }

            return best
        }

        @JvmStatic
        fun getCurrencyLocaleMap(): Map<Currency, Locale> {
            val map = HashMap<Currency, Locale>()
            for (locale in Locale.getAvailableLocales()) {
                try {
                    val currency = Currency.getInstance(locale) ?: continue
                    // The first locale met for a currency wins, following getAvailableLocales
                    // order.
                    if (!map.contains(currency)) {
                        map[currency] = locale
                    }
                } catch (exception: Exception) {
                    // ignored
                }
            }
            return map
        }

        @JvmStatic
        fun getCurrencyLocaleList(): List<LocaleSet> {
            val list = ArrayList<LocaleSet>()
            for (locale in Locale.getAvailableLocales()) {
                try {
                    // Locales without a country make getInstance throw; the catch skips them.
                    val currency = Currency.getInstance(locale) ?: continue
                    list.add(LocaleSet(locale, currency))
                } catch (exception: Exception) {
                    // ignored
                }
            }
            return list
        }

        @JvmStatic
        fun fromMicroAmount(priceAmountInMicros: Long): Float {
            // Inverse of amountToMicroAmount, e.g. 2,500,000 gives 2.5.
            return priceAmountInMicros / ONE_UNIT_IN_MICRO_UNITS
        }
    }


    init {
        // The given string stays only when no locale uses this currency.
        amountWithCurrency = amountWithCurrencyOrg
        val localeSet = findBestLocalSet(currencyCode)
        if (localeSet != null) {
            amountWithCurrency = localStyleForeignFormat(localeSet.locale ?: Locale.getDefault()).format(amount)
        }
    }
}
