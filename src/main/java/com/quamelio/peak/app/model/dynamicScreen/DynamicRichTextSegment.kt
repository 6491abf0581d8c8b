/*
 * Holds one Gson-mapped rich-text segment: its text plus an optional link, action, colour, style
 * and all-caps flag.
 */
package com.quamelio.peak.app.model.dynamicScreen

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so keys missing from the JSON stay null.
 */
data class DynamicRichTextSegment(
    @SerializedName("type")
    val type: String?,
    @SerializedName("text")
    val text: String?,
    @SerializedName("url")
    val url: String?,
    @SerializedName("action")
    val action: String?,
    @SerializedName("textColor")
    val textColor: String?,
    @SerializedName("style")
    val style: String?,
    @SerializedName("textAllCaps")
    val textAllCaps: Boolean?,
)
