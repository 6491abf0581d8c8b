/*
 * Formats numbers as currency strings for a locale. The currency comes from the given code, or
 * from the locale when the code is null or rejected, and both fraction-digit limits are set to
 * that currency's default. Swedish-language locales get comma decimals and space grouping. The
 * object reaches the default-locale path through the one-argument overload.
 */
@file:JvmName("CurrencyFormatterKt")

package com.quamelio.peak.common.android.util.extensions

import com.quamelio.peak.common.android.util.location.LocationUtils
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Currency
import java.util.Locale

private const val ONE_UNIT_IN_MICRO_UNITS = 1000000f

fun Number.format(currencyCode: String? = null) = format(LocationUtils.getDefaultLocale(), currencyCode)

fun Number.format(locale: Locale, currencyCode: String?): String {
    val currency =
        try {
            // An unrecognised code makes Currency.getInstance throw IllegalArgumentException, so
            // the catch below falls back to the locale's currency.
            currencyCode?.let { Currency.getInstance(currencyCode) } ?: Currency.getInstance(locale)
        } catch (exception: IllegalArgumentException) {
            Currency.getInstance(locale)
        }
    return DecimalFormat.getCurrencyInstance(locale).apply {
        this.currency = currency
        minimumFractionDigits = currency.defaultFractionDigits
        maximumFractionDigits = currency.defaultFractionDigits
        if (currency.defaultFractionDigits == 0) {
            // Currencies with no fraction digits round up, so 12.1 formats as 13.
            roundingMode = RoundingMode.CEILING
        }
        if (locale.language.equals("sv", ignoreCase = true)) {
            (this as DecimalFormat).let { it.decimalFormatSymbols = it.decimalFormatSymbols.format() }
        }
    }.format(this.toDouble())
}

private fun DecimalFormatSymbols.format() = apply {
    decimalSeparator = ','
    monetaryDecimalSeparator = ','
    groupingSeparator = ' '
}

/**
 * Divides by one million as a Float, so 2500000L gives 2.5f.
 */
@Deprecated("Long extension to convert to micro amount is deprecated", ReplaceWith("Price.fromMicroAmount(this)", "com.quamelio.peak.domain.product.model.Price"))
fun Long.priceFromMicroAmount() = this / ONE_UNIT_IN_MICRO_UNITS

/** The price formatting that Kotlin callers reach by the file's name. */
object CurrencyFormatter {
    fun format(amount: Number, currencyCode: String?): String = amount.format(currencyCode)
}
