/*
 * Holds a highlight's color, size and style, each read by Gson as an optional string.
 */
package com.quamelio.peak.app.model.dynamicScreen

import com.google.gson.annotations.SerializedName

data class DynamicHighlight(
    @SerializedName("color") val color: String?,
    @SerializedName("size") val size: String?,
    @SerializedName("style") val style: String?
)
