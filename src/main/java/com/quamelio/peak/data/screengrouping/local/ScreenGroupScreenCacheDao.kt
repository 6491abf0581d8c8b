/*
 * Room access to the screen cache table: rows are written whole, read one at a time by key or all
 * together, and cleared as a set.
 */
package com.quamelio.peak.data.screengrouping.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface ScreenGroupScreenCacheDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertOrReplace(entity: ScreenGroupScreenCacheEntity)

    /**
     * Returns null when no row matches; since screenVariantName is the primary key, at most one
     * row can match.
     */
    @Query("SELECT * FROM ${ScreenGroupScreenCacheEntity.TABLE_NAME} WHERE screenVariantName = :screenVariantName")
    fun getByScreenVariantName(screenVariantName: String): ScreenGroupScreenCacheEntity?

    @Query("SELECT * FROM ${ScreenGroupScreenCacheEntity.TABLE_NAME}")
    fun getAll(): List<ScreenGroupScreenCacheEntity>

    @Query("DELETE FROM ${ScreenGroupScreenCacheEntity.TABLE_NAME}")
    fun deleteAll()
}
