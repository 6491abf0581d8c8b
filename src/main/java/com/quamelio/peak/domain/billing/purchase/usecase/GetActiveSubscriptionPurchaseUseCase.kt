/*
 * Picks the latest active purchase for PEAK_MODULE by delegating to the per-module lookup, and the
 * monthly and weekly subscription lookups build on it.
 */
package com.quamelio.peak.domain.billing.purchase.usecase

import com.quamelio.peak.domain.billing.purchase.model.BillingModule
import com.quamelio.peak.domain.billing.purchase.model.Purchase

import javax.inject.Inject

class GetActiveSubscriptionPurchaseUseCase @Inject constructor(
    private val getLatestPurchaseForModule: GetLatestPurchaseForModuleUseCase,
) {
    operator fun invoke(): Purchase? {
        return getLatestPurchaseForModule(BillingModule.PEAK_MODULE)
    }
}
