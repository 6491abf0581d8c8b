/*
 * Builds the domain view of purchases by pairing a persisted store with an in-memory copy.
 * initInMemoryDataSource loads the stored rows into memory. After that, getAllPurchases reads
 * synchronously from memory and maps each row to a domain Purchase. With the default in-memory
 * source, getAllPurchases returns an empty list until init or a cached response fills it.
 */
package com.quamelio.peak.data.billing.repository.datasource.local.purchase

import com.quamelio.billing.message.response.UserModuleBillingResponse
import com.quamelio.peak.data.billing.repository.datasource.local.PurchasesLocalDataSource
import com.quamelio.peak.data.extensions.parseToPurchaseList
import com.quamelio.peak.data.extensions.toModelPurchase
import com.quamelio.peak.domain.billing.purchase.model.Purchase
import com.quamelio.peak.domain.billing.repository.PurchasesRepository
import javax.inject.Inject

class DefaultPurchasesRepository @Inject internal constructor(
    private val purchasesLocalDataSource: PurchasesLocalDataSource,
    private val purchasesInMemoryDataSource: PurchasesInMemoryDataSource
) : PurchasesRepository {

    override suspend fun initInMemoryDataSource() {
        purchasesInMemoryDataSource.replace(purchasesLocalDataSource.getAllPurchases())
    }

    override fun getAllPurchases(): List<Purchase> =
        purchasesInMemoryDataSource.getAllPurchases().map { it.toModelPurchase() }

    /**
     * The parsed list overwrites memory first and is then inserted into the table. With the
     * DAO-backed source, rows with existing keys are replaced and all other rows are kept.
     */
    override suspend fun cacheBillingResponse(response: UserModuleBillingResponse) {
        val purchases = response.parseToPurchaseList()
        purchasesInMemoryDataSource.replace(purchases)
        purchasesLocalDataSource.insert(purchases)
    }

    /**
     * Clears only the persisted table; the in-memory list stays until the next replace.
     */
    override suspend fun deleteAll() {
        purchasesLocalDataSource.deleteAll()
    }
}
