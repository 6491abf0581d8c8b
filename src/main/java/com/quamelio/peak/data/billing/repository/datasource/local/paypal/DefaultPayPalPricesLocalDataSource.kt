/*
 * Passes each PayPal price operation straight to the Room DAO injected through the constructor,
 * with no caching or mapping in between. deleteAll hands back the DAO's count of deleted rows, so
 * zero means the table held nothing.
 */
package com.quamelio.peak.data.billing.repository.datasource.local.paypal

import com.quamelio.peak.data.billing.repository.datasource.local.PayPalPricesLocalDataSource
import javax.inject.Inject

class DefaultPayPalPricesLocalDataSource @Inject constructor(
    private val payPalPricesDao: PayPalPricesDao
) : PayPalPricesLocalDataSource {

    override suspend fun getAllPrices(): List<PayPalPrice> = payPalPricesDao.getAllPrices()

    override suspend fun insert(prices: List<PayPalPrice>) =
            payPalPricesDao.insert(prices)

    override suspend fun deleteAll(): Int = payPalPricesDao.deleteAll()
}
