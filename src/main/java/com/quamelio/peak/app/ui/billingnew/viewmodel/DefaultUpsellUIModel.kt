/*
 * Holds everything the upsell screen renders: payment providers, products, and the discount, trial
 * and family-plan flags.
 */
package com.quamelio.peak.app.ui.billingnew.viewmodel

import com.quamelio.peak.domain.billing.model.PaymentProvider

data class DefaultUpsellUIModel(
    val paymentProviders: List<PaymentProvider>,
    val selectedPaymentProvider: PaymentProvider,
    val products: List<ProductUIModel>,
    val featuredProduct: ProductUIModel? = null,
    val discountValue: Int,
    val bestValueAmount: Int,
    val isFreeTrialActive: Boolean,
    val freeTrialProduct: ProductUIModel? = null,
    val isFTUEStep: Boolean = false,
    val isFamilyPlan: Boolean = false,
    val isFamilyAddon: Boolean = false
) {
    /**
     * Computed once at construction from products, so an empty product list reads as not loaded.
     */
    val wereProductsLoaded: Boolean = products.isNotEmpty()
}
