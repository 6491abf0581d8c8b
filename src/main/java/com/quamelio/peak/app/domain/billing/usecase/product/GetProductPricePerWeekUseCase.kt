/*
 * Derives a per-week Price for subscription products at two decimal places with half-up rounding,
 * keeping the source currency code and introductory price; other products give null.
 */
package com.quamelio.peak.app.domain.billing.usecase.product

import com.quamelio.peak.common.android.util.extensions.format
import com.quamelio.peak.domain.product.model.Price
import com.quamelio.peak.domain.product.model.Product
import java.math.BigDecimal
import java.math.RoundingMode
import javax.inject.Inject

class GetProductPricePerWeekUseCase @Inject constructor() {

    fun execute(product: Product): Price? {
        // Monthly products divide by 4 and all others by 52; for example, monthly 9.99 / 4 =
        // 2.4975 gives 2.50, and 59.99 / 52 = 1.1536… gives 1.15.
        val divider = if (product.isMonthly) 4.toBigDecimal() else 52.toBigDecimal()

        product.price?.let {
            if (product.isPlanTypeSubscription) {
                val finalAmount = if (it.amount > BigDecimal.ZERO) {
                    it.amount.divide(divider, 2, RoundingMode.HALF_UP)
                } else {
                    // A non-positive amount divides the non-discounted product's price instead, or
                    // gives zero when that is absent.
                    product.nonDiscountedProduct?.price?.amount?.divide(divider, 2, RoundingMode.HALF_UP) ?: BigDecimal.ZERO
                }
                val finalPrice = finalAmount.format(it.currencyCode)
                return Price(finalAmount, finalPrice, it.currencyCode, it.introductoryPrice)
            }
        }
        return null
    }
}
