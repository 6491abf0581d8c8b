/*
 * Returns every purchase the repository holds, with no filter on module, expiry or status, unlike
 * the latest-purchase lookup.
 */
package com.quamelio.peak.domain.billing.purchase.usecase

import com.quamelio.peak.domain.billing.purchase.model.Purchase
import com.quamelio.peak.domain.billing.repository.PurchasesRepository

import javax.inject.Inject

class GetAllPurchasesUseCase @Inject constructor(
    private val purchasesRepository: PurchasesRepository,
) {
    operator fun invoke(): List<Purchase> {
        return purchasesRepository.getAllPurchases()
    }
}
