/*
 * Overview screen state: listed assessments and an optional recommendation, both empty by default.
 */
package com.quamelio.peak.ui.feature.assessments.overview.model

import com.quamelio.peak.domain.assessments.model.AssessmentItem

data class AssessmentsState(
    val assessmentsList: List<AssessmentItem> = emptyList(),
    val recommendedAssessment: AssessmentItem? = null
)
