/*
 * Wires the Room database into Toothpick dependency injection. Constructing the module builds one
 * database and binds it, along with each of its DAOs, as fixed instances. Every injection point
 * served by this module therefore shares the same objects.
 */
package com.quamelio.peak.data.common.local.room

import android.app.Application
import com.quamelio.peak.data.billing.repository.datasource.local.paypal.PayPalPricesDao
import com.quamelio.peak.data.billing.repository.datasource.local.purchase.PurchasesDao
import com.quamelio.peak.data.brainteasers.repository.datasource.local.room.BrainteaserResultDao
import com.quamelio.peak.data.dynamicscreen.local.DynamicScreenVariantCacheDao
import com.quamelio.peak.data.screengrouping.local.ScreenGroupScreenCacheDao
import com.quamelio.peak.data.screengrouping.local.ScreenGroupVariantCacheDao
import toothpick.config.Module

internal class PeakDatabaseDependencyModule(application: Application) : Module() {

    init {
        // Built eagerly when the module is constructed, but Room defers opening the file and
        // running migrations until first access.
        val peakDatabase = PeakDatabase.create(application)

        bind(PeakDatabase::class.java).toInstance(peakDatabase)
        bind(BrainteaserResultDao::class.java).toInstance(peakDatabase.brainteaserResultDao())
        bind(PayPalPricesDao::class.java).toInstance(peakDatabase.payPalPriceDao())
        bind(PurchasesDao::class.java).toInstance(peakDatabase.purchasesDao())
        bind(DynamicScreenVariantCacheDao::class.java).toInstance(peakDatabase.dynamicScreenVariantCacheDao())
        bind(ScreenGroupVariantCacheDao::class.java).toInstance(peakDatabase.screenGroupVariantCacheDao())
        bind(ScreenGroupScreenCacheDao::class.java).toInstance(peakDatabase.screenGroupScreenCacheDao())
    }
}
