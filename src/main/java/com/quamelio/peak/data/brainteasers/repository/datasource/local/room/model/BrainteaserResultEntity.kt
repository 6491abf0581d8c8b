package com.quamelio.peak.data.brainteasers.repository.datasource.local.room.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One row per group and level is kept only because insertOrUpdate looks up that pair before
 * inserting.
 */
@Entity(tableName = BrainteaserResultEntity.TABLE_NAME)
data class BrainteaserResultEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long? = null,
    @ColumnInfo(name = "brainteaser_group_id")
    val groupId: String,
    @ColumnInfo(name = "brainteaser_level")
    val level: String,
    @ColumnInfo(name = "brainteaser_user_answer")
    val userAnswer: String,
    @ColumnInfo(name = "brainteaser_day_id")
    val dayId: Int
) {
    companion object {
        const val TABLE_NAME = "brainteaser_results"
    }
}
