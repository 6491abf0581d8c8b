/*
 * Loads the Google fallback plan family for new users and returns its yearly product, with details
 * from Google Play billing, as a Result. A missing family gives an error Result, and a yearly
 * product without a price gives ProductPriceFetchFailure.
 */
package com.quamelio.peak.domain.product.usecase

import com.quamelio.peak.common.util.result.Result
import com.quamelio.peak.domain.billing.model.PaymentProvider
import com.quamelio.peak.domain.billing.remote.google.repository.GooglePlayBillingRepository
import com.quamelio.peak.domain.product.model.Product
import com.quamelio.peak.domain.product.repository.ProductFamilyRepository
import javax.inject.Inject

class GetGoogleFreeTrialProductUseCase @Inject constructor(
    private val productFamilyRepository: ProductFamilyRepository,
    private val googlePlayBillingRepository: GooglePlayBillingRepository
) {
    suspend fun execute(): Result<Product> {
        val fallbackProductFamily =
            productFamilyRepository.getProductFamily("synaptic_new_user_fallback_plans", PaymentProvider.GOOGLE)
                ?: return Result.error(Throwable("Free trial product family not found! Payment provider - ${PaymentProvider.GOOGLE}."))

        val yearlySkuDetails =
            googlePlayBillingRepository.getDetailsForProducts(fallbackProductFamily).first { it.isYearly }

        return yearlySkuDetails.price?.let {
            Result.success(yearlySkuDetails)
        } ?: Result.error(ProductPriceFetchFailure(yearlySkuDetails))

    }

    /**
     * Error that carries the product whose price could not be read, so callers can still inspect
     * that product.
     */
    class ProductPriceFetchFailure(val product: Product?) :
        Throwable("Could not fetch prices for product $product")

}
