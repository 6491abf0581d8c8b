/*
 * Holds a dynamic screen's layout settings as read from JSON by Gson.
 */
package com.quamelio.peak.app.model.dynamicScreen

import com.google.gson.annotations.SerializedName

/**
 * Row height is kept as a string rather than a number, and a missing key leaves any field null,
 * including both non-string settings.
 */
data class DynamicLayout(
    @SerializedName("type")
    val type: String?,
    @SerializedName("style")
    val style: String?,
    @SerializedName("separator")
    val separator: String?,
    @SerializedName("row_height")
    val rowHeight: String?,
    @SerializedName("scroll_enabled")
    val scrollEnabled: Boolean?,
    @SerializedName("max_font_scale")
    val maxFontScale: Float?
)
