package com.quamelio.peak.app.model.dynamicScreen

import com.quamelio.peak.domain.assessments.model.AssessmentType
import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

/**
 * The android_dynamic_screen_config blob: the FTUE and post-FTUE screen definitions, under the
 * keys that ScreenSection names.
 */
data class AndroidDynamicScreenConfig(
    @SerializedName("ftueScreen") val ftueScreen: DynamicFtueScreen?,
    @SerializedName("postFTUEScreen") val postFTUEScreen: DynamicPostFtueScreen?,
)

/**
 * The when has no else branch, so a new AssessmentType will not compile until it is mapped here.
 * The result is null when the config has no definition for that screen.
 */
fun DynamicPostFtueScreen.unlockReportScreen(type: AssessmentType): DynamicScreenDefinition? {
    return when (type) {
        AssessmentType.BURNOUT -> burnoutUnlockReportScreen
        AssessmentType.GENERALIQTEST -> generaliqtestUnlockReportScreen
        AssessmentType.IQTEST -> iqtestUnlockReportScreen
        AssessmentType.ATTENTIONCONTROL -> attentioncontrolUnlockReportScreen
        AssessmentType.DEMENTIA -> dementiaUnlockReportScreen
        AssessmentType.COGNITIVETEST -> cognitivetestUnlockReportScreen
    }
}

private const val CAPSULE = "capsule"
/**
 * Far larger than half of any realistic view height, so the corners become fully round and the
 * shape is a pill.
 */
private const val CAPSULE_RADIUS_DP = 9999f

/**
 * Resolves a radius from config JSON: numeric dp when present, the `capsule` token maps to [CAPSULE_RADIUS_DP],
 * anything else or a missing radius uses [defaultRadius].
 */
fun JsonElement?.resolveCornerRadius(defaultRadius: Float = 0f): Float {
    // JSON null, objects and arrays all fall back to defaultRadius.
    if (this == null || !isJsonPrimitive) {
        return defaultRadius
    }

    val primitive = asJsonPrimitive
    return when {
        // A JSON number 12 gives 12f. The string "12" is not a number and is not "capsule", so it
        // gives defaultRadius.
        primitive.isNumber -> primitive.asFloat
        primitive.isString && primitive.asString.equals(CAPSULE, ignoreCase = true) -> CAPSULE_RADIUS_DP
        else -> defaultRadius
    }
}
