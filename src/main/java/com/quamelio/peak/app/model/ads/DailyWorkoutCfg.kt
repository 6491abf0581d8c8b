/*
 * Daily workout unlock and ad-watch counts read through Gson keys, defaulting to 3 and 0.
 */
package com.quamelio.peak.app.model.ads

import com.google.gson.annotations.SerializedName

data class DailyWorkoutCfg(
        @SerializedName("unlockedCount")
        val unlockedCount: Int = 3,
        @SerializedName("adwatchCount")
        val adwatchCount: Int = 0
)
