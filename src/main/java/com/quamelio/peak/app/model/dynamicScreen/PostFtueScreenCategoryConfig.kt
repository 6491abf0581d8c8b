/*
 * Holds the post-FTUE part of the screen config: one optional per-screen config for the purchase
 * screen and for each assessment's report-unlock screen, from which unlockReportConfig picks the
 * one matching an AssessmentType.
 */
package com.quamelio.peak.app.model.dynamicScreen

import com.google.gson.annotations.SerializedName

/**
 * A key missing from the JSON leaves its property null.
 */
data class PostFtueScreenCategoryConfig(
    @SerializedName("purchaseScreen") val purchaseScreen : ScreenSpecificConfig?,
    @SerializedName("burnoutUnlockReportScreen") val burnoutUnlockReportScreen : ScreenSpecificConfig?,
    @SerializedName("generaliqtestUnlockReportScreen") val generaliqtestUnlockReportScreen : ScreenSpecificConfig?,
    @SerializedName("iqtestUnlockReportScreen") val iqtestUnlockReportScreen : ScreenSpecificConfig?,
    @SerializedName("attentioncontrolUnlockReportScreen") val attentioncontrolUnlockReportScreen : ScreenSpecificConfig?,
    @SerializedName("dementiaUnlockReportScreen") val dementiaUnlockReportScreen : ScreenSpecificConfig?,
    @SerializedName("cognitivetestUnlockReportScreen") val cognitivetestUnlockReportScreen : ScreenSpecificConfig?,
)
