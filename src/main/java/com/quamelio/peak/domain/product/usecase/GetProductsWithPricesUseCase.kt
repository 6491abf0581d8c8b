/*
 * Loads products with their price details for a product family from the billing repository that
 * matches the chosen payment provider. Only the repository for the given provider is called.
 */
package com.quamelio.peak.domain.product.usecase

import com.quamelio.peak.domain.billing.model.PaymentProvider
import com.quamelio.peak.domain.billing.remote.google.repository.GooglePlayBillingRepository
import com.quamelio.peak.domain.billing.remote.paypal.repository.PaypalPricesRepository
import com.quamelio.peak.domain.product.model.Product
import com.quamelio.peak.domain.product.model.ProductFamily

import javax.inject.Inject

class GetProductsWithPricesUseCase @Inject constructor(
    private val googlePlayBillingRepository: GooglePlayBillingRepository,
    private val payPalBillingRepository: PaypalPricesRepository
) {
    suspend fun execute(productFamily: ProductFamily, provider: PaymentProvider): List<Product> {
        // The when has no else branch, so it covers every provider case; adding a new provider
        // case stops this from compiling until a branch is added.
        return when (provider) {
            PaymentProvider.GOOGLE -> {
                googlePlayBillingRepository.getDetailsForProducts(productFamily)
            }
            PaymentProvider.PAYPAL -> {
                payPalBillingRepository.getDetailsForProducts(productFamily)
            }
        }
    }
}
