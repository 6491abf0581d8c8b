/*
 * Models upsell events as a sealed hierarchy, so an exhaustive when over UpsellEvent must cover
 * all seven cases; four are singletons without data, and three carry an error code or Product.
 */
package com.quamelio.peak.ui.feature.billing.viewmodel

import com.quamelio.peak.app.model.billing.error.BillingErrorCode
import com.quamelio.peak.domain.product.model.Product

sealed class UpsellEvent {
    object Finish : UpsellEvent()
    object BackPressed : UpsellEvent()
    object PurchaseSuccessful : UpsellEvent()
    object StartRegistration : UpsellEvent()
    data class Error(val billingErrorCode: BillingErrorCode) : UpsellEvent()
    data class SignUpRequiredForPurchase(val product: Product) : UpsellEvent()
    data class PlanSelected(val product: Product) : UpsellEvent()
}
