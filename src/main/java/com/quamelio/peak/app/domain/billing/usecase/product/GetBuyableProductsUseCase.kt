/*
 * Fetches priced products for a payment method and, when the filter asks for it, narrows them to
 * the product of the active subscription purchase.
 */
package com.quamelio.peak.app.domain.billing.usecase.product

import billingproduct.Product
import billingproduct.ProductFilter
import com.quamelio.peak.domain.billing.purchase.usecase.GetActiveSubscriptionPurchaseUseCase
import javax.inject.Inject
import payment.PaymentMethod

class GetBuyableProductsUseCase @Inject constructor(
        private val getActiveSubscriptionPurchaseUseCase: GetActiveSubscriptionPurchaseUseCase,
        private val getProductsWithPricesUseCase: GetProductsWithPricesUseCase,
) {
    suspend fun execute(filter: ProductFilter, paymentMethod: PaymentMethod): List<Product> {
        val products = getProductsWithPricesUseCase.execute(filter, paymentMethod)
        // With no active subscription every product passes; otherwise only products whose
        // productId equals the subscription's remain, so the result may be empty.
        if (!filter.shouldFilterBySubscription()) return products
        val subscription = getActiveSubscriptionPurchaseUseCase.execute()
        return products.filter { subscription == null || subscription.productId == it.productId }
    }
}
