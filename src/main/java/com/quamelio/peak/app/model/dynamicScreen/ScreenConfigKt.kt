/*
 * Selects, by assessment type, the matching unlock-report screen config from a post-FTUE category
 * config, so callers choose a screen by type rather than by field.
 */
@file:JvmName("ScreenConfigKt")

package com.quamelio.peak.app.model.dynamicScreen

import com.quamelio.peak.domain.assessments.model.AssessmentType

fun PostFtueScreenCategoryConfig.unlockReportConfig(type: AssessmentType): ScreenSpecificConfig? =
    when (type) {
        AssessmentType.BURNOUT -> burnoutUnlockReportScreen
        AssessmentType.GENERALIQTEST -> generaliqtestUnlockReportScreen
        AssessmentType.IQTEST -> iqtestUnlockReportScreen
        AssessmentType.ATTENTIONCONTROL -> attentioncontrolUnlockReportScreen
        AssessmentType.DEMENTIA -> dementiaUnlockReportScreen
        AssessmentType.COGNITIVETEST -> cognitivetestUnlockReportScreen
    }
