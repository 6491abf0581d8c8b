/*
 * Derives a per-month Price for subscription products by dividing the price amount by twelve to
 * two decimal places with half-up rounding. It returns null for products with no price or a
 * non-subscription plan. The result keeps the source currency code and introductory price, and its
 * display string comes from the currency format extension.
 */
package com.quamelio.peak.app.domain.billing.usecase.product

import com.quamelio.peak.common.android.util.extensions.format
import com.quamelio.peak.domain.product.model.Price
import com.quamelio.peak.domain.product.model.Product
import java.math.BigDecimal
import java.math.RoundingMode
import javax.inject.Inject

class GetProductPricePerMonthUseCase @Inject constructor() {

    fun execute(product: Product): Price? {
        product.price?.let {
            if (product.isPlanTypeSubscription) {
                val divider = 12.toBigDecimal()
                if (divider == BigDecimal.ZERO) {
                    return null
                }
                val finalAmount = if (it.amount > BigDecimal.ZERO) {
                    try {
                        // For example, 59.99 / 12 = 4.99916… rounds to 5.00.
                        it.amount.divide(divider, 2, RoundingMode.HALF_UP)
                    } catch (ex: ArithmeticException) {
                        BigDecimal.ZERO
                    }
                } else {
                    val noDiscountPrice = product.nonDiscountedProduct?.price?.amount
                    // A non-positive own amount falls back to the non-discounted product's price,
                    // and gives zero when that is also missing or not positive.
                    if (noDiscountPrice == null || noDiscountPrice <= BigDecimal.ZERO) {
                        BigDecimal.ZERO
                    } else {
                        try {
                            product.nonDiscountedProduct!!.price!!.amount!!.divide(divider, 2, RoundingMode.HALF_UP)
                        } catch (ex: ArithmeticException) {
                            BigDecimal.ZERO
                        }
                    }
                }
                val finalPrice = finalAmount.format(it.currencyCode)
                return Price(finalAmount, finalPrice, it.currencyCode, it.introductoryPrice)
            }
        }
        return null
    }

}
