/*
 * Defines one cached group variant row, keyed by groupVariantName, naming its group and listing
 * its screen variant names, with a version and a lastUpdated value.
 */
package com.quamelio.peak.data.screengrouping.local

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = ScreenGroupVariantCacheEntity.TABLE_NAME)
data class ScreenGroupVariantCacheEntity(
    @PrimaryKey
    val groupVariantName: String,
    val groupName: String,
    val screenVariantNamesJson: String, // Store as JSON string
    val version: Long,
    val lastUpdated: Long
) {
    companion object {
        const val TABLE_NAME = "screen_group_variant_cache"
    }
}
