/*
 * Subscription list helpers that compute the yearly-versus-monthly savings percentage and pick the
 * featured product.
 */
package com.quamelio.peak.domain.product.extensions

import com.quamelio.peak.domain.product.model.Product
import java.math.BigDecimal
import java.math.RoundingMode

private const val NUMBER_OF_MONTHS = 12.0

fun List<Product>.getBestValueAmount(): BigDecimal {
    val monthlyAmount = firstOrNull { it.isMonthly }?.price?.amount ?: return BigDecimal.ZERO
    val yearlyAmount = firstOrNull { it.isYearly }?.price?.amount ?: return BigDecimal.ZERO

    // Each division keeps the dividend's scale: monthly 10.00 and yearly 96.00 give 96.00/12.0 =
    // 8.00, then 2.00/10.00 = 0.20, times 100 = 20.00.
    val savings = monthlyAmount
        .subtract(
            yearlyAmount.divide(BigDecimal.valueOf(NUMBER_OF_MONTHS), RoundingMode.HALF_EVEN)
        )
        .divide(monthlyAmount, RoundingMode.HALF_EVEN)
        .multiply(BigDecimal.valueOf(100))

    return savings
}

/**
 * With two or more products, only a yearly one is featured; if none is yearly the result is null.
 */
fun List<Product>.getBestValueFeaturedProduct(): Product? {
    if (isEmpty()) return null
    if (size == 1) return firstOrNull()

    return firstOrNull { it.isYearly }
}
