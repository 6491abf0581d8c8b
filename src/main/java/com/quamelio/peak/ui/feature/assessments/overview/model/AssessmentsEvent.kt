/*
 * User actions from the assessments overview; a selection carries the chosen type.
 */
package com.quamelio.peak.ui.feature.assessments.overview.model

import com.quamelio.peak.domain.assessments.model.AssessmentType

sealed class AssessmentsEvent {
    data class SelectAssessment(val assessmentType: AssessmentType) : AssessmentsEvent()
}
