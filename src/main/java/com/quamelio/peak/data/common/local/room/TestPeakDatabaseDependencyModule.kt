/*
 * Toothpick module for tests that builds an in-memory Room PeakDatabase and binds that database
 * and three of its DAOs as fixed instances.
 */
package com.quamelio.peak.data.common.local.room

import android.app.Application
import androidx.room.Room
import com.quamelio.peak.data.billing.repository.datasource.local.paypal.PayPalPricesDao
import com.quamelio.peak.data.billing.repository.datasource.local.purchase.PurchasesDao
import com.quamelio.peak.data.brainteasers.repository.datasource.local.room.BrainteaserResultDao
import toothpick.config.Module

class TestPeakDatabaseDependencyModule(
    application: Application
) : Module() {

    init {
        // An in-memory database keeps nothing once it is closed, so each module starts empty, and
        // allowMainThreadQueries lets tests run queries without switching threads.
        val database = Room.inMemoryDatabaseBuilder(application, PeakDatabase::class.java)
            .allowMainThreadQueries()
            .build()

        bind(PeakDatabase::class.java).toInstance(database)

        // Each DAO is fetched once from the same database, so every injection of it gets this
        // object and shares that database's data.
        bind(BrainteaserResultDao::class.java).toInstance(database.brainteaserResultDao())

        bind(PayPalPricesDao::class.java).toInstance(database.payPalPriceDao())

        bind(PurchasesDao::class.java).toInstance(database.purchasesDao())
    }
}
