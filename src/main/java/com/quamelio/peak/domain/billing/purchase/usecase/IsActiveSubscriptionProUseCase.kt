/*
 * Reports whether the latest active PEAK_MODULE purchase has a pro subscription.
 */
package com.quamelio.peak.domain.billing.purchase.usecase

import com.quamelio.peak.domain.billing.purchase.model.BillingModule

import javax.inject.Inject

class IsActiveSubscriptionProUseCase @Inject constructor(
    private val getLatestPurchaseForModule: GetLatestPurchaseForModuleUseCase,
) {
    operator fun invoke(): Boolean {
        return getLatestPurchaseForModule(BillingModule.PEAK_MODULE)
            ?.subscription
            ?.isPro == true
    }
}
