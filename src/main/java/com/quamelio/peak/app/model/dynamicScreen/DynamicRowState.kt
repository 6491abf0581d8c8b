/*
 * Holds the Gson-mapped look of a dynamic row: its title, colours, text size, style, corner
 * radius, alignment and action.
 */
package com.quamelio.peak.app.model.dynamicScreen

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

/**
 * cornerRadius stays a raw JsonElement, so Gson accepts any JSON shape for it, and keys missing
 * from the JSON stay null.
 */
data class DynamicRowState(
    @SerializedName("title")
    val title: String?,
    @SerializedName("backgroundColor")
    val backgroundColor: String?,
    @SerializedName("textColor")
    val textColor: String?,
    @SerializedName("textSize")
    val textSize: String?,
    @SerializedName("style")
    val style: String?,
    @SerializedName("corner_radius")
    val cornerRadius: JsonElement?,
    @SerializedName("alignment")
    val alignment: String?,
    @SerializedName("action")
    val action: String?,
)
