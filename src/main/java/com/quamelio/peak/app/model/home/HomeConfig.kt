/*
 * Gson-mapped home screen configuration holding a version and continue popup settings.
 */
package com.quamelio.peak.app.model.home

import com.google.gson.annotations.SerializedName

data class HomeConfig (
        @SerializedName("version") val version: Int = 0,
        @SerializedName("continuePopup") val continuePopup: ContinuePopup
)
