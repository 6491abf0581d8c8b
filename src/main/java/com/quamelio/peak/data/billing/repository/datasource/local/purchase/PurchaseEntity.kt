package com.quamelio.peak.data.billing.repository.datasource.local.purchase

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = PurchaseEntity.TABLE_NAME)
data class PurchaseEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long,
    val moduleName: String,
    val bbUid: String,
    val startTime: Long = 0,
    val endTime: Long = 0,
    val isPro: Boolean = false,
    val status: Int = 0,
    val statusDate: Long = 0,
    val skuId: String = "",
    val provider: String = "",
    val type: String = "",
    val metadata: String = ""
) {

    companion object {

        internal const val TABLE_NAME = "purchases"
    }
}
