/*
 * Clears stored purchases through the purchases repository, and must be called from a coroutine
 * because it suspends.
 */
package com.quamelio.peak.domain.billing.purchase.usecase

import com.quamelio.peak.domain.billing.repository.PurchasesRepository

import javax.inject.Inject

class DeleteAllPurchasesUseCase @Inject constructor(
    private val purchasesRepository: PurchasesRepository,
) {
    suspend operator fun invoke() {
        return purchasesRepository.deleteAll()
    }
}
