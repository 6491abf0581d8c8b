/*
 * Declares the app's Room database: it lists the entity classes whose tables Room manages and
 * validates, exposes DAO accessors over those tables, and builds the instance with the migration
 * chain attached. The declared version must equal the end version of the last registered
 * migration. When an installed file is older, Room applies the registered steps on open. No
 * destructive fallback is configured, so a missing step makes opening fail instead of wiping data.
 */
package com.quamelio.peak.data.common.local.room

import android.app.Application
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.quamelio.peak.data.billing.repository.datasource.local.paypal.PayPalPrice as PayPalPriceEntity
import com.quamelio.peak.data.billing.repository.datasource.local.paypal.PayPalPricesDao
import com.quamelio.peak.data.billing.repository.datasource.local.purchase.PurchaseEntity
import com.quamelio.peak.data.billing.repository.datasource.local.purchase.PurchasesDao
import com.quamelio.peak.data.brainteasers.repository.datasource.local.room.BrainteaserResultDao
import com.quamelio.peak.data.brainteasers.repository.datasource.local.room.model.BrainteaserResultEntity
import com.quamelio.peak.data.dynamicscreen.local.DynamicScreenVariantCacheDao
import com.quamelio.peak.data.dynamicscreen.local.DynamicScreenVariantCacheEntity
import com.quamelio.peak.data.screengrouping.local.ScreenGroupScreenCacheDao
import com.quamelio.peak.data.screengrouping.local.ScreenGroupScreenCacheEntity
import com.quamelio.peak.data.screengrouping.local.ScreenGroupVariantCacheDao
import com.quamelio.peak.data.screengrouping.local.ScreenGroupVariantCacheEntity
import kotlin.jvm.JvmStatic

@Database(
    entities = [BrainteaserResultEntity::class, PayPalPriceEntity::class, PurchaseEntity::class, DynamicScreenVariantCacheEntity::class, ScreenGroupVariantCacheEntity::class, ScreenGroupScreenCacheEntity::class],
    version = PeakDatabase.DATABASE_VERSION_NUMBER
)
internal abstract class PeakDatabase : RoomDatabase() {

    /**
     * Room implements these abstract accessors, and callers obtain their DAOs through them instead
     * of constructing them.
     */
    abstract fun brainteaserResultDao(): BrainteaserResultDao

    abstract fun payPalPriceDao(): PayPalPricesDao

    abstract fun purchasesDao(): PurchasesDao

    abstract fun dynamicScreenVariantCacheDao(): DynamicScreenVariantCacheDao

    abstract fun screenGroupVariantCacheDao(): ScreenGroupVariantCacheDao

    abstract fun screenGroupScreenCacheDao(): ScreenGroupScreenCacheDao

    companion object {

        private const val DATABASE_NAME = "peak_database"
        /**
         * Raising this requires registering a matching step in create(). For example, going to 9
         * while only MIGRATION_1_2 through MIGRATION_7_8 are registered makes upgraded installs
         * fail to open.
         */
        const val DATABASE_VERSION_NUMBER = 8

        @JvmStatic
        fun create(application: Application): PeakDatabase {
            // Each call builds a new database object over the same `peak_database` file.
            return Room.databaseBuilder(application, PeakDatabase::class.java, DATABASE_NAME)
                .addMigrations(
                    MIGRATION_1_2, MIGRATION_2_3, MIGRATION_3_4, MIGRATION_4_5,
                    MIGRATION_5_6, MIGRATION_6_7, MIGRATION_7_8
                )
                .build()
        }
    }
}
