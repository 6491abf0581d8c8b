/*
 * Finds the newest unexpired, status-0 purchase for one billing module, and the
 * active-subscription checks rest on it.
 */
package com.quamelio.peak.domain.billing.purchase.usecase

import com.quamelio.peak.domain.billing.purchase.model.BillingModule
import com.quamelio.peak.domain.billing.purchase.model.Purchase
import com.quamelio.peak.domain.billing.repository.PurchasesRepository

import javax.inject.Inject

class GetLatestPurchaseForModuleUseCase @Inject constructor(
    private val purchasesRepository: PurchasesRepository,
) {
    operator fun invoke(billingModule: BillingModule): Purchase? {
        return purchasesRepository.getAllPurchases()
            .filter { it.billingModule == billingModule }
            .filter { (it.subscription?.endTime ?: 0L) > System.currentTimeMillis() }
            .filter { (it.subscription?.status ?: 0) == 0 }
            .maxByOrNull { it.subscription?.startTime ?: 0L }
    }
}
