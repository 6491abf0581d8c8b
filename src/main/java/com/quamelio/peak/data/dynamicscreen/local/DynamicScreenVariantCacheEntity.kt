package com.quamelio.peak.data.dynamicscreen.local

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Room entity for caching DynamicUi JSON per variant.
 *
 * Each row stores the raw DynamicUi JSON for a specific screen+variant combination,
 * along with its version and optional localization data.
 */
@Entity(tableName = DynamicScreenVariantCacheEntity.TABLE_NAME)
data class DynamicScreenVariantCacheEntity(
    @PrimaryKey
    @ColumnInfo(name = "variantName") val variantName: String,
    @ColumnInfo(name = "screenName") val screenName: String,
    @ColumnInfo(name = "version") val version: Long,
    @ColumnInfo(name = "dynamicUiJson") val dynamicUiJson: String,
    @ColumnInfo(name = "lastUpdated") val lastUpdated: Long,
    @ColumnInfo(name = "localizationVersion") val localizationVersion: Long = 0,
    @ColumnInfo(name = "localizationJson") val localizationJson: String = "",
    @ColumnInfo(name = "localizationLanguage") val localizationLanguage: String = ""
) {
    companion object {
        /**
         * The entity and every DAO query take the table name from here. variantName alone is the
         * key, so reusing a variant name for another screen replaces that row.
         */
        const val TABLE_NAME = "dynamic_screen_variant_cache"
    }
}
