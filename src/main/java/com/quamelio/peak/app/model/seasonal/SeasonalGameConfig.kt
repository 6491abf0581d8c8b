/*
 * Gson-mapped seasonal config from remote JSON; every field is nullable because any key may be
 * absent from the payload.
 */
package com.quamelio.peak.app.model.seasonal

import com.google.gson.annotations.SerializedName

data class SeasonalGameConfig(

    @SerializedName("gameId")
    val gameId: String?,

    @SerializedName("startDate")
    val startDate: String?,

    @SerializedName("endDate")
    val endDate: String?,
)
