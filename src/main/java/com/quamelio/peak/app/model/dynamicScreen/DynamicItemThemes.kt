/*
 * Holds two Gson-parsed item themes, one for selected state and one for unselected state.
 */
package com.quamelio.peak.app.model.dynamicScreen

import com.google.gson.annotations.SerializedName

data class DynamicItemThemes(
    @SerializedName("selected") val selected: DynamicItemTheme?,
    @SerializedName("unselected") val unselected: DynamicItemTheme?
)
