/*
 * Returns the priced products of a family that the user may buy, given their active subscription
 * purchase. The family id and whether the family has a family-plan add-on choose one of three
 * filters. With no active purchase, every filter keeps all products.
 */
package com.quamelio.peak.domain.product.usecase

import com.quamelio.peak.domain.billing.model.PaymentProvider
import com.quamelio.peak.domain.billing.purchase.usecase.GetActiveSubscriptionPurchaseUseCase
import com.quamelio.peak.domain.product.model.Product
import com.quamelio.peak.domain.product.model.ProductFamily
import javax.inject.Inject

class GetBuyableProductsUseCase @Inject constructor(
    private val getActiveSubscriptionPurchase: GetActiveSubscriptionPurchaseUseCase,
    private val getProductsWithPricesUseCase: GetProductsWithPricesUseCase
) {
    suspend fun execute(
        productFamily: ProductFamily,
        paymentProvider: PaymentProvider
    ): List<Product> {
        val products = getProductsWithPricesUseCase.execute(productFamily, paymentProvider)
        return when {
            // This test runs before the add-on test, so a family whose id contains "synaptic"
            // follows this rule even when it has an add-on.
            productFamily.id.contains("synaptic") -> {
                val activeSubscriptionPurchase = getActiveSubscriptionPurchase()
                products.filter {
                    // Keeps products lasting at least as long as the current plan: against 30
                    // days, a 7-day product is dropped and a 365-day one stays. A purchase with no
                    // subscription or duration drops every product.
                    activeSubscriptionPurchase == null || (activeSubscriptionPurchase.subscription?.duration?.let { currentSubscriptionDuration ->
                        it.skuDuration.days >= currentSubscriptionDuration.days
                    } ?: false)
                }
            }
            !productFamily.hasFamilyPlanAddOn() -> {
                products
            }
            else -> {
                val activeSubscriptionPurchase = getActiveSubscriptionPurchase()
                products.filter {
                    // For a family with an add-on, only products whose duration equals the current
                    // subscription's duration are offered.
                    activeSubscriptionPurchase == null || activeSubscriptionPurchase.subscription?.duration == it.skuDuration
                }
            }
        }
    }

}
