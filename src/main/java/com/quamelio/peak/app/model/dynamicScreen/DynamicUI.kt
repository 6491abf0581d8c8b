/*
 * Describes a screen parsed by Gson from JSON: theme, layout, rows, and actions and tile themes
 * looked up by string key.
 */
package com.quamelio.peak.app.model.dynamicScreen

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable because Gson leaves absent keys null.
 */
data class DynamicUI(
    @SerializedName("theme") val theme: DynamicTheme?,
    @SerializedName("layout") val layout: DynamicLayout?,
    @SerializedName("rows") val rows: List<DynamicRow>?,
    @SerializedName("actions") val actions: Map<String, DynamicAction>?,
    @SerializedName("tileThemes") val tileThemes: Map<String, DynamicTileTheme>?
)
