/*
 * Answers whether a module has an unexpired, status-0 purchase by testing the latest-purchase
 * lookup for null.
 */
package com.quamelio.peak.domain.billing.purchase.usecase

import com.quamelio.peak.domain.billing.purchase.model.BillingModule

import javax.inject.Inject

class HasActiveModulePurchaseUseCase @Inject constructor(
    private val getLatestPurchaseForModule: GetLatestPurchaseForModuleUseCase,
) {
    operator fun invoke(billingModule: BillingModule): Boolean {
        return getLatestPurchaseForModule(billingModule) != null
    }
}
