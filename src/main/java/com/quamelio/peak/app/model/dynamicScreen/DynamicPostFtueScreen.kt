/*
 * Groups the screen definitions that Gson reads from one JSON object, one property per key. Any
 * key missing from the JSON leaves its property null.
 */
package com.quamelio.peak.app.model.dynamicScreen

import com.google.gson.annotations.SerializedName

/**
 * The JSON key postFtueTrainingReminders fills trainingReminders, and every other property has the
 * same name as its key. Parsing follows the annotations, so renaming a property alone does not
 * change which key it reads.
 */
data class DynamicPostFtueScreen(
    @SerializedName("purchaseScreen") val purchaseScreen: DynamicScreenDefinition?,
    @SerializedName("postFtueTrainingReminders") val trainingReminders: DynamicScreenDefinition?,
    @SerializedName("burnoutUnlockReportScreen") val burnoutUnlockReportScreen: DynamicScreenDefinition?,
    @SerializedName("generaliqtestUnlockReportScreen") val generaliqtestUnlockReportScreen: DynamicScreenDefinition?,
    @SerializedName("iqtestUnlockReportScreen") val iqtestUnlockReportScreen: DynamicScreenDefinition?,
    @SerializedName("attentioncontrolUnlockReportScreen") val attentioncontrolUnlockReportScreen: DynamicScreenDefinition?,
    @SerializedName("dementiaUnlockReportScreen") val dementiaUnlockReportScreen: DynamicScreenDefinition?,
    @SerializedName("cognitivetestUnlockReportScreen") val cognitivetestUnlockReportScreen: DynamicScreenDefinition?,
)
