package com.quamelio.peak.app.ftuegrouping.network

import com.google.gson.annotations.SerializedName

/** Retrofit DTO for a single screen group variant. */
data class ScreenGroupVariantDto(
    @SerializedName("groupName") val groupName: String? = null,
    @SerializedName("groupVariantName") val groupVariantName: String? = null,
    @SerializedName("screenVariantNames") val screenVariantNames: List<String>? = null,
    @SerializedName("version") val version: Long? = null,
    @SerializedName("isActive") val isActive: Boolean? = null
)
