/*
 * Room DAO for the results table; the Room data source looks up a row by group and level before
 * choosing insert or update, so repeated saves of one question overwrite a row instead of adding
 * one.
 */
package com.quamelio.peak.data.brainteasers.repository.datasource.local.room

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.quamelio.peak.data.brainteasers.repository.datasource.local.room.model.BrainteaserResultEntity

@Dao
interface BrainteaserResultDao{

    @Insert
    fun insert(entity: BrainteaserResultEntity): Long

    @Update
    fun update(entity: BrainteaserResultEntity): Int

    @Query(
        """
            SELECT * FROM ${BrainteaserResultEntity.TABLE_NAME} 
            WHERE brainteaser_group_id = :groupId AND brainteaser_level = :level
        """
    )
    /**
     * Returns null when no row matches; if several rows matched, Room would return only one of
     * them.
     */
    fun findResultWithQuestion(groupId: String, level: String): BrainteaserResultEntity?

    @Query("SELECT * FROM ${BrainteaserResultEntity.TABLE_NAME}")
    fun selectAll(): List<BrainteaserResultEntity>?

    @Query("DELETE FROM ${BrainteaserResultEntity.TABLE_NAME}")
    fun deleteAll()
}
