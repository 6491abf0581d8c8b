/*
 * Finds a single product by SKU and payment provider through the product family repository,
 * returning its nullable result unchanged.
 */
package com.quamelio.peak.domain.product.usecase

import com.quamelio.peak.domain.billing.model.PaymentProvider
import com.quamelio.peak.domain.product.model.Product
import com.quamelio.peak.domain.product.repository.ProductFamilyRepository

import javax.inject.Inject

class GetProductUseCase @Inject constructor(
    private val productFamilyRepository: ProductFamilyRepository
) {
    operator fun invoke(sku: String, paymentProvider: PaymentProvider): Product? {
        return productFamilyRepository.getProduct(sku, paymentProvider)
    }
}
