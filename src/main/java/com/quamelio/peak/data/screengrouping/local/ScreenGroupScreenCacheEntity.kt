/*
 * Defines one cached screen row, keyed by screenVariantName, holding the dynamic UI JSON and the
 * localization JSON, each with its own version, plus analytics and tutorial fields that default to
 * empty strings.
 */
package com.quamelio.peak.data.screengrouping.local

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = ScreenGroupScreenCacheEntity.TABLE_NAME)
data class ScreenGroupScreenCacheEntity(
    @PrimaryKey
    val screenVariantName: String,
    val version: Long,
    val dynamicUiJson: String,
    val localizationVersion: Long,
    val localizationJson: String,
    val localizationLanguage: String,
    val lastUpdated: Long,
    val analyticsItemName: String = "",
    val analyticsItemType: String = "",
    val analyticsPlacement: String = "",
    val analyticsPageType: String = "",
    val analyticsItemVariantName: String = "",
    val tutorialStepName: String = ""
) {
    companion object {
        /**
         * The DAO queries use this same constant, so renaming it changes the table name in both
         * places.
         */
        const val TABLE_NAME = "screen_group_screen_cache"
    }
}
