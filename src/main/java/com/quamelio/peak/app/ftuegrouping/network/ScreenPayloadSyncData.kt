/*
 * Gson model of a sync result that sorts screens into a map of updated payloads and lists of
 * not-found, inactive and not-updated names.
 */
package com.quamelio.peak.app.ftuegrouping.network

import com.google.gson.annotations.SerializedName

data class ScreenPayloadSyncData(
    @SerializedName("updated") val updated: Map<String, ScreenPayloadDto>? = null,
    @SerializedName("notFound") val notFound: List<String>? = null,
    @SerializedName("inactive") val inactive: List<String>? = null,
    @SerializedName("notUpdated") val notUpdated: List<String>? = null,
)
