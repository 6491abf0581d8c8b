/*
 * Holds a frame's size bounds and aspect ratio as Gson maps them from snake_case JSON keys.
 */
package com.quamelio.peak.app.model.dynamicScreen

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

data class DynamicFrame(
    @SerializedName("width") val width: JsonElement?,
    @SerializedName("height") val height: JsonElement?,
    @SerializedName("min_height") val minHeight: JsonElement?,
    @SerializedName("max_height") val maxHeight: JsonElement?,
    @SerializedName("min_width") val minWidth: JsonElement?,
    @SerializedName("max_width") val maxWidth: JsonElement?,
    @SerializedName("aspect_ratio") val aspectRatio: String?
)
