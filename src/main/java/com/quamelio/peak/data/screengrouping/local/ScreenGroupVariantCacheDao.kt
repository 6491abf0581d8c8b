/*
 * Room access to the group variant cache table, in the same shape as the screen cache DAO: write
 * by key, read one or all, clear all.
 */
package com.quamelio.peak.data.screengrouping.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface ScreenGroupVariantCacheDao {
    
    /**
     * A row with an existing groupVariantName is overwritten, so repeated saves keep one row per
     * group variant.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertOrReplace(entity: ScreenGroupVariantCacheEntity)
    
    @Query("SELECT * FROM ${ScreenGroupVariantCacheEntity.TABLE_NAME} WHERE groupVariantName = :groupVariantName")
    fun getByGroupVariantName(groupVariantName: String): ScreenGroupVariantCacheEntity?
    
    @Query("SELECT * FROM ${ScreenGroupVariantCacheEntity.TABLE_NAME}")
    fun getAll(): List<ScreenGroupVariantCacheEntity>
    
    @Query("DELETE FROM ${ScreenGroupVariantCacheEntity.TABLE_NAME}")
    fun deleteAll()
}
