/*
 * Holds one purchasable product and derives its flags once, at construction, from its duration,
 * type, SKU text and trial period. If a non-discounted counterpart is given, it also works out how
 * far this product's price is below that counterpart's price. Properties are set in the order they
 * are declared.
 */
package com.quamelio.peak.domain.product.model

import java.math.BigDecimal
import java.math.RoundingMode

data class Product(
        val sku: String,
        val childSkuId: String,
        val skuDuration: SkuDuration,
        val skuType: SkuType,
        val days: Int,
        val variation: String,
        var freeTrialPeriod: String = "",
        val price: Price? = null,
        val nonDiscountedProduct: Product? = null
) {

    val isWeekly = skuDuration == SkuDuration.SUBSCRIPTION_WEEKLY
    val isMonthly = skuDuration == SkuDuration.SUBSCRIPTION_MONTHLY
    val isYearly = skuDuration == SkuDuration.SUBSCRIPTION_YEARLY
    val isLifetime = skuDuration == SkuDuration.LIFETIME
    val isPlanTypeSubscription = skuType == SkuType.SUBSCRIPTION
    /**
     * This is evaluated once, so it reflects only the freeTrialPeriod passed to the constructor.
     */
    val isFreeTrial = freeTrialPeriod.isNotEmpty()
    val isModulePurchase = sku.contains("module", true)
    // Must be initialised before discountPercentage, which depends on it
    private val percentageFactor = 100
    val discountPercentage = calculateDiscountPercentage(this)
    val isFamily = sku.contains("family", true)

    /**
     * The result is (original − actual) / original × 100, where the quotient keeps the
     * difference's scale. For example, 9.99 against 6.99 gives 3.00 / 9.99 = 0.30, which becomes
     * 30.0. If the actual price is higher, the result is negative.
     */
    fun calculateDiscountPercentage(product: Product): Double {
        product.nonDiscountedProduct?.let {
            val originalCost = it.price?.amount
            val actualCost = product.price?.amount
            // Skipping a zero original price avoids the ArithmeticException that BigDecimal
            // division by zero would throw.
            if (originalCost != null && actualCost != null && !originalCost.compareTo(BigDecimal.ZERO).equals(0)) {
                return originalCost.subtract(actualCost)
                        .divide(originalCost, RoundingMode.HALF_EVEN)
                        .multiply(BigDecimal(percentageFactor)).toDouble()
            }
        }
        // This is reached when there is no counterpart, either price is missing, or the original
        // price is zero.
        return 0.0
    }

}
