/*
 * Holds the four edge insets of a dynamic screen element as read from JSON by Gson.
 */
package com.quamelio.peak.app.model.dynamicScreen

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

/**
 * Each edge stays a raw JsonElement, so callers must check its JSON shape before using it.
 */
data class DynamicInsets(
    @SerializedName("top")
    val top: JsonElement?,
    @SerializedName("bottom")
    val bottom: JsonElement?,
    @SerializedName("left")
    val left: JsonElement?,
    @SerializedName("right")
    val right: JsonElement?
)
