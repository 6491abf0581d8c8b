package com.quamelio.peak.app.model.dynamicScreen

import com.quamelio.peak.domain.assessments.model.AssessmentType
import com.google.gson.annotations.SerializedName

/**
 * The SKU screen config of remote config: a section a screen category, under the keys that
 * [ScreenSection] names. A section missing from the JSON stays null.
 */
data class ScreenConfig(
    @SerializedName("ftueScreen") val ftueScreen: ScreenCategoryConfig?,
    @SerializedName("postFTUEScreen") val postFTUEScreen: PostFtueScreenCategoryConfig?
)

fun PostFtueScreenCategoryConfig.unlockReportConfig(type: AssessmentType): ScreenSpecificConfig? {
    // With no else branch, adding an AssessmentType fails to compile until it is mapped here.
    // Returns null when that screen is unconfigured.
    return when (type) {
        AssessmentType.BURNOUT -> burnoutUnlockReportScreen
        AssessmentType.GENERALIQTEST -> generaliqtestUnlockReportScreen
        AssessmentType.IQTEST -> iqtestUnlockReportScreen
        AssessmentType.ATTENTIONCONTROL -> attentioncontrolUnlockReportScreen
        AssessmentType.DEMENTIA -> dementiaUnlockReportScreen
        AssessmentType.COGNITIVETEST -> cognitivetestUnlockReportScreen
    }
}
