/*
 * Report screen state: the report (null until loaded) and pro status.
 */
package com.quamelio.peak.ui.feature.assessments.report.model

import com.quamelio.peak.domain.assessments.model.AssessmentReportItem

data class AssessmentReportState(
    val assessmentReport: AssessmentReportItem? = null,
    val isProUser: Boolean = false
)
