/*
 * Abstracts local storage of PayPal prices: read all, insert a batch, and delete all while
 * returning the removed row count.
 */
package com.quamelio.peak.data.billing.repository.datasource.local

import com.quamelio.peak.data.billing.repository.datasource.local.paypal.PayPalPrice

interface PayPalPricesLocalDataSource {

    suspend fun getAllPrices(): List<PayPalPrice>

    suspend fun insert(prices: List<PayPalPrice>)

    suspend fun deleteAll(): Int
}
