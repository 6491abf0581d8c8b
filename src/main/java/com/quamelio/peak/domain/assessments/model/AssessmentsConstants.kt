/*
 * Shared string keys for arguments carrying an assessment type and a report id.
 */
package com.quamelio.peak.domain.assessments.model

object AssessmentsConstants {
    const val ARGUMENT_ASSESSMENT_TYPE = "assessmentType"
    const val ARGUMENT_REPORT_ID = "reportId"
}
