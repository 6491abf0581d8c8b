/*
 * Immutable state for the assessment test screen; assessment stays null until one is loaded.
 */
package com.quamelio.peak.ui.feature.assessments.test.model

import com.quamelio.peak.domain.assessments.model.AssessmentItem

data class AssessmentTestState(
    val assessment: AssessmentItem? = null
)
