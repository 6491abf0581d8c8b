/*
 * Holds a dynamic screen's theme values as Gson reads them from JSON; every field is nullable, so
 * a missing key leaves it null.
 */
package com.quamelio.peak.app.model.dynamicScreen

import com.google.gson.annotations.SerializedName

data class DynamicTheme(
    @SerializedName("backgroundColor")
    val backgroundColor: String?,
    @SerializedName("backgroundImage")
    val backgroundImage: String?,
    @SerializedName("foregroundColor")
    val foregroundColor: String?,
    @SerializedName("backgroundGradientColors")
    val backgroundGradientColors: List<String>?
)
