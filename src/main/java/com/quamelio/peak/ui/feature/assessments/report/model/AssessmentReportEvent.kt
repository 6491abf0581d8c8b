/*
 * One-shot navigation requests from the report screen: open a workout by report id, open an
 * assessment by type, or upgrade to pro.
 */
package com.quamelio.peak.ui.feature.assessments.report.model

import com.quamelio.peak.domain.assessments.model.AssessmentType

sealed class AssessmentReportEvent {

    data class OpenWorkout(
        val reportId: String
    ) : AssessmentReportEvent()

    data class OpenAssessment(
        val assessmentType: AssessmentType
    ) : AssessmentReportEvent()

    data object UpgradeToPro : AssessmentReportEvent()
}
