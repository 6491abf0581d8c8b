package com.quamelio.peak.app.ftuegrouping.network

import com.google.gson.annotations.SerializedName

/**
 * Meta block of a screen group API response.
 */
data class ScreenGroupMetaResponse(
    @SerializedName("code") val code: Int? = null,
    @SerializedName("message") val message: String? = null
)
