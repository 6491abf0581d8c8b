/*
 * Forwards each purchase operation to the Room PurchasesDao with no added logic. Reads return the
 * rows the DAO selects: all rows, one user's rows, or one user's rows for a module. insert writes
 * a batch that replaces rows on key clashes, and deleteAll empties the table without reporting a
 * count.
 */
package com.quamelio.peak.data.billing.repository.datasource.local.purchase

import com.quamelio.peak.data.billing.repository.datasource.local.PurchasesLocalDataSource
import javax.inject.Inject

class DefaultPurchasesLocalDataSource @Inject constructor(
    private val purchasesDao: PurchasesDao
) : PurchasesLocalDataSource {

    override suspend fun getAllPurchases(): List<PurchaseEntity> =
        purchasesDao.getAllPurchases()

    override suspend fun getUserPurchases(bbUid: String): List<PurchaseEntity> =
        purchasesDao.getUserPurchases(bbUid)

    override suspend fun get(bbUid: String, moduleName: String): List<PurchaseEntity> =
        purchasesDao.get(bbUid, moduleName)

    override suspend fun insert(purchases: List<PurchaseEntity>) {
        purchasesDao.insert(purchases)
    }

    override suspend fun deleteAll() {
        purchasesDao.deleteAll()
    }
}
