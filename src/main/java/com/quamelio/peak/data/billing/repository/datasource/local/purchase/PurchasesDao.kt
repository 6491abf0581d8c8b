/*
 * Room queries over the purchases table. Lookups match bbUid exactly, and get also matches
 * moduleName. Each returns every matching row, which may be several or none. insert replaces rows
 * whose primary key already exists, and deleteAll removes every row.
 */
package com.quamelio.peak.data.billing.repository.datasource.local.purchase

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface PurchasesDao {

    @Query("select * from purchases")
    suspend fun getAllPurchases(): List<PurchaseEntity>

    @Query("select * from purchases where bbUid = :bbUid")
    suspend fun getUserPurchases(bbUid: String): List<PurchaseEntity>

    @Query("select * from purchases where bbUid = :bbUid and moduleName = :moduleName")
    suspend fun get(bbUid: String, moduleName: String): List<PurchaseEntity>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(purchases: List<PurchaseEntity>)

    @Query("delete from purchases")
    suspend fun deleteAll()
}
