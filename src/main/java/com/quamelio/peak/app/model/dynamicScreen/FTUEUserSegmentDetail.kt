package com.quamelio.peak.app.model.dynamicScreen

import com.google.gson.annotations.SerializedName

/**
 * Segment-specific SKU and offer details.
 */
data class FTUEUserSegmentDetail(
    @SerializedName("skuPackageName")          val skuPackageName: String?,
    @SerializedName("preferredSKUDurationDays") val preferredSKUDurationDays: Int?,
    @SerializedName("offerTag")                val offerTag: String?,
)
