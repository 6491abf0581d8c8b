/*
 * Looks up a product family by id and payment provider by handing both to the injected repository.
 */
package com.quamelio.peak.domain.product.usecase

import com.quamelio.peak.domain.billing.model.PaymentProvider
import com.quamelio.peak.domain.product.model.ProductFamily
import com.quamelio.peak.domain.product.repository.ProductFamilyRepository

import javax.inject.Inject

class GetProductFamilyUseCase @Inject constructor(
    private val productFamilyRepository: ProductFamilyRepository
) {
    /**
     * Callable as useCase(id, provider); the repository's nullable result is passed back
     * unchanged.
     */
    operator fun invoke(productFamilyId: String, paymentProvider: PaymentProvider): ProductFamily? {
        return productFamilyRepository.getProductFamily(productFamilyId, paymentProvider)
    }
}
