/*
 * Loads the Google fallback plan family and returns its lifetime product, with Play billing
 * details, wrapped in a Result. A missing family yields an error Result.
 */
package com.quamelio.peak.domain.product.usecase

import com.quamelio.peak.common.util.result.Result
import com.quamelio.peak.domain.billing.model.PaymentProvider
import com.quamelio.peak.domain.billing.remote.google.repository.GooglePlayBillingRepository
import com.quamelio.peak.domain.product.model.Product
import com.quamelio.peak.domain.product.repository.ProductFamilyRepository
import javax.inject.Inject

class GetGoogleLifetimeProductUseCase @Inject constructor(
    private val productFamilyRepository: ProductFamilyRepository,
    private val googlePlayBillingRepository: GooglePlayBillingRepository
) {
    suspend fun execute(): Result<Product> {
        val fallbackProductFamily =
            productFamilyRepository.getProductFamily("synaptic_new_user_fallback_plans", PaymentProvider.GOOGLE)
                ?: return Result.error(Throwable("Free trial product family not found! Payment provider - ${PaymentProvider.GOOGLE}."))

        val lifetimeSkuDetails =
            googlePlayBillingRepository.getDetailsForProducts(fallbackProductFamily).firstOrNull { it.isLifetime }

        return if (lifetimeSkuDetails?.price == null) {
            Result.error(ProductPriceFetchFailure(lifetimeSkuDetails))
        } else {
            Result.success(lifetimeSkuDetails)
        }

    }

    /**
     * Carries the product, or null when none was found, in the error passed back to callers.
     */
    class ProductPriceFetchFailure(val product: Product?) :
        Throwable("Could not fetch prices for product $product")
}
