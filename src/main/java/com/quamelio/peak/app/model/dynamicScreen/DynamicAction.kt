package com.quamelio.peak.app.model.dynamicScreen

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

/** JSON action vocabulary for dynamic screens. */
data class DynamicAction(
    @SerializedName("type") val type: String?,
    @SerializedName("analytics_event") val analyticsEvent: String?,
    @SerializedName("analytics_params") val analyticsParams: Map<String, String>? = null,
    @SerializedName("product_id") val productId: String?,
    @SerializedName("destination") val destination: String?,
    @SerializedName("url") val url: String?,
    @SerializedName("name") val name: String?,
    @SerializedName("user_action") val userAction: String? = null,
    @SerializedName("payload") val payload: JsonElement?,
    @SerializedName("sku_role") val skuRole: String?,
    @SerializedName("sku_source") val skuSource: String?
)
