/*
 * Formats an amount as a currency string, preferring a locale-aware style when Price finds a local
 * set for the currency code, and otherwise using the currency-code format extension.
 */
package com.quamelio.peak.app.domain.billing.usecase.product

import com.quamelio.peak.common.android.util.extensions.format
import com.quamelio.peak.domain.product.model.Price
import java.math.BigDecimal
import java.util.Locale
import javax.inject.Inject

class GetCurrencyString @Inject constructor() {

    fun execute(amount: BigDecimal, currencyCode: String): String {

        val priceSet = Price.findBestLocalSet(currencyCode)

        if (priceSet != null) {
            // A set with no locale of its own uses the device's default locale.
            val locale: Locale = priceSet.locale
                ?: Locale.getDefault()
            return Price.localStyleForeignFormat(locale).format(amount)
        }

        return amount.format(currencyCode)

    }
}
