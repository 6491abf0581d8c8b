/*
 * Checks that the pro flag comes from the latest purchase of the main module that has not expired
 * and has status 0, not from any older or other-module purchase. Purchases are built by a helper
 * and served by a stub repository to GetLatestPurchaseForModuleUseCase, which
 * IsActiveSubscriptionProUseCase then asks.
 */
package com.quamelio.peak.domain.billing.purchase.usecase

import com.quamelio.billing.message.response.UserModuleBillingResponse
import com.quamelio.peak.domain.billing.purchase.model.BillingModule
import com.quamelio.peak.domain.billing.purchase.model.Purchase
import com.quamelio.peak.domain.billing.purchase.model.Subscription
import com.quamelio.peak.domain.billing.repository.PurchasesRepository
import com.quamelio.peak.domain.product.model.SkuDuration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class IsActiveSubscriptionProUseCaseTest {

    /**
     * The SKU embeds the start time so each purchase differs; status defaults to 0, the value the
     * test treats as active.
     */
    private fun purchase(module: BillingModule, pro: Boolean, start: Long, end: Long, status: Int = 0) =
        Purchase(module, "u", Subscription("google_play", "sub", "sku$start", pro, SkuDuration.SUBSCRIPTION_MONTHLY, start, end, status, 0L, ""))

    /**
     * The stub returns exactly the given purchases and ignores every other call.
     */
    private fun useCases(vararg purchases: Purchase): GetLatestPurchaseForModuleUseCase =
        GetLatestPurchaseForModuleUseCase(object : PurchasesRepository {
            override suspend fun deleteAll() = Unit
            override fun getAllPurchases() = purchases.toList()
            override suspend fun initInMemoryDataSource() = Unit
            override suspend fun cacheBillingResponse(response: UserModuleBillingResponse) = Unit
        })

    @Test
    fun theLatestActivePeakPurchaseDecides() {
        // One day ahead in milliseconds, so these purchases are unexpired when the test runs,
        // while end = 10 is long past.
        val future = System.currentTimeMillis() + 86_400_000L
        val latest = useCases(
            purchase(BillingModule.PEAK_MODULE, pro = true, start = 1, end = future),
            purchase(BillingModule.PEAK_MODULE, pro = false, start = 2, end = future),
            purchase(BillingModule.PEAK_MODULE, pro = true, start = 3, end = 10),          // expired
            purchase(BillingModule.PEAK_MODULE, pro = true, start = 4, end = future, status = 1), // not active
            purchase(BillingModule.FAMILY_ADD_ON, pro = true, start = 5, end = future),
        )
        // Start 3 has expired, start 4 has status 1 and start 5 is another module, so start 2 wins
        // over start 1.
        assertEquals(2L, latest(BillingModule.PEAK_MODULE)!!.subscription!!.startTime)
        // False because start 2 is not pro, even though the older start 1 is pro and still
        // running.
        assertFalse(IsActiveSubscriptionProUseCase(latest)())
        assertTrue(IsActiveSubscriptionProUseCase(useCases(purchase(BillingModule.PEAK_MODULE, true, 1, future)))())
        // No purchases at all means not pro.
        assertFalse(IsActiveSubscriptionProUseCase(useCases())())
    }
}
