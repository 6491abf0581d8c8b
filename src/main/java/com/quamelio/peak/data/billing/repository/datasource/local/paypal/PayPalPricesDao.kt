/*
 * Room queries over paypal_prices. insert replaces any row whose primary key already exists
 * instead of failing. deleteAll clears the whole table and returns how many rows it removed.
 */
package com.quamelio.peak.data.billing.repository.datasource.local.paypal

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface PayPalPricesDao {

    @Query("select * from paypal_prices")
    suspend fun getAllPrices(): List<PayPalPrice>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(prices: List<PayPalPrice>)

    @Query("delete from paypal_prices")
    suspend fun deleteAll(): Int
}
