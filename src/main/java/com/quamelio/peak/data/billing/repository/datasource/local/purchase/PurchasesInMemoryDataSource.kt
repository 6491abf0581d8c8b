/*
 * Holds purchases in memory; replace swaps the whole stored list.
 */
package com.quamelio.peak.data.billing.repository.datasource.local.purchase

internal interface PurchasesInMemoryDataSource {
    fun replace(purchases: List<PurchaseEntity>)
    fun getAllPurchases(): List<PurchaseEntity>
}
