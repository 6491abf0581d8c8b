/*
 * Holds the update policy parsed by Gson from JSON: minimum version, skip permission, update type
 * and manual flag, each nullable.
 */
package com.quamelio.peak.app.model.forceupdate

import com.google.gson.annotations.SerializedName

data class ForceUpdateConfig(
    @SerializedName("minVersion")
    val minVersion: Int?,
    @SerializedName("isSkipable")
    val isSkipable: Boolean?,
    @SerializedName("updateType")
    val updateType: Int?,
    @SerializedName("isManualType")
    val isManualType: Boolean?
)
