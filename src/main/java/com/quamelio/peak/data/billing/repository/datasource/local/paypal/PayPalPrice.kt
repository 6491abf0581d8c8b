/*
 * Room row of the paypal_prices table holding one product price. With autoGenerate, an id of 0
 * lets Room assign the key on insert. The price is kept both as a string and as a micros Long.
 */
package com.quamelio.peak.data.billing.repository.datasource.local.paypal

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = PayPalPrice.TABLE_NAME)
data class PayPalPrice(
    @PrimaryKey(autoGenerate = true)
    val id: Long,
    val productId: String,
    val type: String,
    val price: String,
    val priceAmountMicros: Long,
    val priceCurrencyCode: String
) {

    companion object {

        internal const val TABLE_NAME = "paypal_prices"
    }
}
