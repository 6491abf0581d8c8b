/*
 * Holds the current purchase list in memory, starting empty. Both methods lock on the instance, so
 * swapping the list reference never interleaves with a read, and readers get the stored list
 * itself.
 */
package com.quamelio.peak.data.billing.repository.datasource.local.purchase

import javax.inject.Inject

class DefaultPurchasesInMemoryDataSource @Inject constructor() : PurchasesInMemoryDataSource {

    private var purchases: List<PurchaseEntity> = emptyList()

    @Synchronized
    override fun getAllPurchases(): List<PurchaseEntity> = purchases

    @Synchronized
    override fun replace(purchases: List<PurchaseEntity>) {
        this.purchases = purchases
    }
}
