/*
 * Builds a yearly Price for subscription products by multiplying the price amount by twelve,
 * keeping the source currency code and introductory price; products with no price or a
 * non-subscription plan give null.
 */
package com.quamelio.peak.app.domain.billing.usecase.product

import com.quamelio.peak.common.android.util.extensions.format
import com.quamelio.peak.domain.product.model.Price
import com.quamelio.peak.domain.product.model.Product
import java.math.BigDecimal
import javax.inject.Inject

class GetProductPriceForYearUseCase @Inject constructor() {
    private val months = 12.0
    fun execute(product: Product): Price? {
        product.price?.let {
            if (product.isPlanTypeSubscription) {
                // A zero or negative amount uses the non-discounted product's price instead, or
                // zero when that is missing; for example, 4.99 becomes 59.88.
                val finalAmount = if (it.amount > BigDecimal.ZERO) {
                    it.amount.times(BigDecimal.valueOf(months.toLong()))
                } else {
                    product.nonDiscountedProduct?.price?.amount?.times(BigDecimal.valueOf(months.toLong())) ?: BigDecimal.ZERO
                }
                val finalPrice = finalAmount.format(it.currencyCode)
                return Price(finalAmount, finalPrice, it.currencyCode, it.introductoryPrice)
            }
        }
        return null
    }
}
