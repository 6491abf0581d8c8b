/*
 * Room access to cached screen variants, keyed by variant name: inserting a row with an existing
 * variant name overwrites it, and one screen can hold several variants.
 */
package com.quamelio.peak.data.dynamicscreen.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface DynamicScreenVariantCacheDao {

    @Query("SELECT * FROM ${DynamicScreenVariantCacheEntity.TABLE_NAME} WHERE variantName = :variantName")
    fun getByVariantName(variantName: String): DynamicScreenVariantCacheEntity?

    @Query("SELECT * FROM ${DynamicScreenVariantCacheEntity.TABLE_NAME}")
    fun getAll(): List<DynamicScreenVariantCacheEntity>

    /**
     * Several variants can share a screen name and the query has no ORDER BY, so which matching
     * row comes back is not fixed.
     */
    @Query("SELECT * FROM ${DynamicScreenVariantCacheEntity.TABLE_NAME} WHERE screenName = :screenName")
    fun getByScreenName(screenName: String): DynamicScreenVariantCacheEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertOrReplace(entity: DynamicScreenVariantCacheEntity)

    /**
     * Keeps only the active variant's row. For example, rows A and B for screen S with active B
     * leave just B.
     */
    @Query("DELETE FROM ${DynamicScreenVariantCacheEntity.TABLE_NAME} WHERE screenName = :screenName AND variantName != :activeVariantName")
    fun deleteStaleVariants(screenName: String, activeVariantName: String)
}
