/*
 * Ad settings that Gson maps from the SerializedName keys. When built in Kotlin, the defaults
 * unlock free games for non-pro users on day 6 using the "adwatch" type, and segments is empty.
 */
package com.quamelio.peak.app.model.ads

import com.google.gson.annotations.SerializedName

data class AdsConfig(
        @SerializedName("forceNewUserVersion")
        val forceNewUserVersion: Int = 0,
        @SerializedName("forceNewUserDateMs")
        val forceNewUserDateMs: Long = 0,
        @SerializedName("freeGamesUnlockDayForNonPro")
        val freeGamesUnlockDayForNonPro: Int = 6,
        @SerializedName("freeGamesUnlockTypeForNonPro")
        val freeGamesUnlockTypeForNonPro: String = "adwatch",
        @SerializedName(value = "segments")
        val segments:List<SegmentConfig> = emptyList()
)
