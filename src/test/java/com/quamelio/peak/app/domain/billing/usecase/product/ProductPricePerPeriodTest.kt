/*
 * Checks how the price-per-period use cases turn a product's price into a weekly, monthly or
 * yearly figure. Also checks that a zero-priced trial falls back to its full-price product, and
 * that a one-off purchase gets null.
 */
package com.quamelio.peak.app.domain.billing.usecase.product

import com.quamelio.peak.domain.product.model.Price
import com.quamelio.peak.domain.product.model.Product
import com.quamelio.peak.domain.product.model.SkuDuration
import com.quamelio.peak.domain.product.model.SkuType
import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class ProductPricePerPeriodTest {

    /**
     * Builds a product that differs only in amount, duration, type and full-price product; the
     * amount string is both the BigDecimal value and the display text.
     */
    private fun product(amount: String, duration: SkuDuration, type: SkuType = SkuType.SUBSCRIPTION, full: Product? = null) =
        Product("sku", "", duration, type, 0, "", price = Price(BigDecimal(amount), amount, "USD", ""), nonDiscountedProduct = full)

    @Test
    fun pricesAreSpreadOverThePlanPeriod() {
        val monthly = product("9.99", SkuDuration.SUBSCRIPTION_MONTHLY)
        val yearly = product("59.99", SkuDuration.SUBSCRIPTION_YEARLY)
        // assertEquals on BigDecimal also compares scale, so results must carry two places. The
        // expected 2.50 is 9.99 / 4 = 2.4975 rounded, and 1.15 is 59.99 / 52 ≈ 1.1536.
        assertEquals(BigDecimal("2.50"), GetProductPricePerWeekUseCase().execute(monthly)!!.amount)
        assertEquals(BigDecimal("1.15"), GetProductPricePerWeekUseCase().execute(yearly)!!.amount)
        assertEquals(BigDecimal("5.00"), GetProductPricePerMonthUseCase().execute(yearly)!!.amount)
        assertEquals(BigDecimal("119.88"), GetProductPriceForYearUseCase().execute(monthly)!!.amount)
    }

    @Test
    fun aFreeTrialFallsBackToTheFullPriceAndAOneOffPurchaseHasNone() {
        val trial = product("0", SkuDuration.SUBSCRIPTION_YEARLY, full = product("59.99", SkuDuration.SUBSCRIPTION_YEARLY))
        assertEquals(BigDecimal("5.00"), GetProductPricePerMonthUseCase().execute(trial)!!.amount)
        // With no full-price product, a zero price stays zero, and it is compared at scale 0.
        assertEquals(BigDecimal.ZERO, GetProductPricePerWeekUseCase().execute(product("0", SkuDuration.SUBSCRIPTION_YEARLY))!!.amount)
        assertNull(GetProductPricePerMonthUseCase().execute(product("99.99", SkuDuration.LIFETIME, SkuType.IN_APP_PURCHASE)))
    }
}
