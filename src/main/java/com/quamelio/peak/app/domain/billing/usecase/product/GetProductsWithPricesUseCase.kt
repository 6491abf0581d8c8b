/*
 * Routes a product query to the price source for the chosen payment method, Google Play or PayPal,
 * and returns that source's list unchanged.
 */
package com.quamelio.peak.app.domain.billing.usecase.product

import billingproduct.Product
import billingproduct.ProductFilter
import googleplay.ProductService
import javax.inject.Inject
import payment.PaymentMethod
import paypal.PriceProvider

class GetProductsWithPricesUseCase @Inject constructor(
        private val googlePlayBillingRepository: ProductService,
        private val payPalBillingRepository: PriceProvider,
) {
    suspend fun execute(filter: ProductFilter, paymentMethod: PaymentMethod): List<Product> {
        // This when has no else branch, so a new PaymentMethod value will not compile until a
        // branch is added here.
        return when (paymentMethod) {
            PaymentMethod.GOOGLE_PLAY -> googlePlayBillingRepository.getProducts(filter)
            PaymentMethod.PAYPAL -> payPalBillingRepository.getProducts(filter)
        }
    }
}
