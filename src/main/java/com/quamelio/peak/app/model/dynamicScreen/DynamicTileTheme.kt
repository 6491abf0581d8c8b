package com.quamelio.peak.app.model.dynamicScreen

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

/**
 * Theme/visual styling for a dynamic tile.
 *
 * [cornerRadius] is kept as a raw [JsonElement] so that its JSON shape is
 * left to the caller to interpret.
 */
data class DynamicTileTheme(
    @SerializedName("backgroundColor")      val backgroundColor: String?,
    @SerializedName("borderColor")          val borderColor: String?,
    @SerializedName("borderWidth")          val borderWidth: Int?,
    @SerializedName("cornerRadius")          val cornerRadius: JsonElement?,
    @SerializedName("titleColor")           val titleColor: String?,
    @SerializedName("priceColor")           val priceColor: String?,
    @SerializedName("subPriceColor")        val subPriceColor: String?,
    @SerializedName("badgeBackgroundColor") val badgeBackgroundColor: String?,
    @SerializedName("badgeTextColor")       val badgeTextColor: String?,
    @SerializedName("offerBackgroundColor") val offerBackgroundColor: String?,
    @SerializedName("offerTextColor")       val offerTextColor: String?,
)
