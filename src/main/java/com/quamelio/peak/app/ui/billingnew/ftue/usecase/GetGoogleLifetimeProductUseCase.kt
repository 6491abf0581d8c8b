package com.quamelio.peak.app.ui.billingnew.ftue.usecase

import android.content.Context

import com.quamelio.peak.app.flowcontroller.billing.SHRBillingController
import com.quamelio.peak.common.util.result.Result
import com.quamelio.peak.data.fordomain.product.family.ProductFamily
import com.quamelio.peak.domain.billing.model.PaymentProvider
import com.quamelio.peak.domain.billing.remote.google.repository.GooglePlayBillingRepository
import com.quamelio.peak.domain.product.model.Product
import com.quamelio.peak.domain.product.repository.ProductFamilyRepository

import javax.inject.Inject

/**
 * Fetches the Lifetime product for upsell.
 */
class GetGoogleLifetimeProductUseCase @Inject constructor(
        private val context: Context?,
        private val productFamilyRepository: ProductFamilyRepository,
        private val googlePlayBillingRepository: GooglePlayBillingRepository
) {

    @Inject
    lateinit var billingController: SHRBillingController

    /**
     * @return a [Result.Success] containing the Product,
     * or a [Result.Error] containing an exception if Product SKU details could not be retrieved.
     */
    suspend fun execute(): Result<Product> {
        // The current family is read only when a context was injected; otherwise the fallback id
        // below is used.
        val productFamily: ProductFamily? =
                if (billingController != null && context != null) {
                    billingController.getCurrentProductFamily(context)
                } else null

        val provider = PaymentProvider.GOOGLE
        val productFamilyId = productFamily?.id ?: "synaptic_new_user_fallback_plans"
        val productFamilyDomainModel = productFamilyRepository.getProductFamily(
                productFamilyId = productFamilyId,
                paymentProvider = provider
        ) ?: return Result.error(Throwable("Free trial product family not found! Payment provider - $provider."))

        // With no lifetime product, find gives null. The check below then returns
        // ProductPriceFetchFailure with a null product, not a separate not-found error.
        val lifetimeProduct: Product? = googlePlayBillingRepository.getDetailsForProducts(productFamilyDomainModel)
                // Find lifetime product
                .find { it.isLifetime }


        // If we don't manage to get the product's pricing details, we bail with error
        lifetimeProduct?.price ?: return Result.error(ProductPriceFetchFailure(lifetimeProduct))
        // Reached only when both the product and its price are non-null.
        return Result.success(lifetimeProduct)
    }

    /**
     * The product is nullable because this failure also covers a missing lifetime product.
     */
    class ProductPriceFetchFailure(val product: Product?) : Throwable("Could not fetch prices for product $product")
}
