/*
 * Gson-mapped continue popup settings: visit trigger count and cooldown minutes.
 */
package com.quamelio.peak.app.model.home

import com.google.gson.annotations.SerializedName

data class ContinuePopup (
    @SerializedName("triggerCount") val triggerCount: Int = 3,
    @SerializedName("frequentInterval") val frequentInterval: Int = 5 //minutes
)
