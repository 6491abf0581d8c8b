/*
 * Resolves the yearly Google Play free-trial product and reports each failure as a Result.error
 * rather than throwing. It takes the current product family from the field-injected billing
 * controller, or else a fixed fallback id. It then loads that family for Google, fetches the
 * product details and keeps the first yearly product that has a price.
 */
package com.quamelio.peak.app.ui.billingnew.ftue.usecase

import android.content.Context

import com.quamelio.peak.app.flowcontroller.billing.SHRBillingController
import com.quamelio.peak.common.util.result.Result
import com.quamelio.peak.domain.billing.model.PaymentProvider
import com.quamelio.peak.domain.billing.remote.google.repository.GooglePlayBillingRepository
import com.quamelio.peak.domain.product.model.Product
import com.quamelio.peak.domain.product.repository.ProductFamilyRepository

import javax.inject.Inject

/**
 * Fetches the yearly product for free trial.
 */
class GetGoogleFreeTrialProductUseCase @Inject constructor(
        private val context: Context?,
        private val productFamilyRepository: ProductFamilyRepository,
        private val googlePlayBillingRepository: GooglePlayBillingRepository
) {

    /**
     * Injected as a field after construction, so reading it before injection throws; execute must
     * run only after injection.
     */
    @Inject lateinit var billingController: SHRBillingController

    /**
     * @return a [Result.Success] containing the Product,
     * or a [Result.Error] containing an exception if Product SKU details could not be retrieved.
     */
    suspend fun execute(): Result<Product> {
        val productFamily = when {
            billingController != null && context != null -> {
                billingController.getCurrentProductFamily(context)
            }
            else -> {
                null
            }
        }

        val provider = PaymentProvider.GOOGLE
        // With no current family, for example when context is null, the fixed fallback family id
        // is used.
        val productFamilyId = productFamily?.let { productFamily.id } ?: kotlin.run { "synaptic_new_user_fallback_plans" }
        val productFamilyDomainModel = productFamilyRepository.getProductFamily(
                productFamilyId = productFamilyId,
                paymentProvider = provider
        ) ?: return Result.error(Throwable("Free trial product family not found. Payment provider: $provider"))

        val products = googlePlayBillingRepository.getDetailsForProducts(productFamilyDomainModel)
        // An empty detail list gets its own error, separate from a list that has no yearly
        // product.
        if (products.isEmpty()) return Result.error(
                Throwable("No products found in free trial product family ($productFamilyDomainModel).")
        )

        // If several products are yearly, the first in list order wins.
        val product = products
                .firstOrNull { it.isYearly }
                ?: return Result.error(Throwable("No yearly product found in free trial product list. Available SKUs: ${products.map { it.sku }}"))

        // A yearly product without a price is rejected, and the error carries that product.
        product.price ?: return Result.error(ProductPriceFetchFailure(product))

        return Result.success(product)
    }

    class ProductPriceFetchFailure(val product: Product) : Throwable("Could not fetch prices for product $product")
}
