/*
 * Converts a remote assessments response into domain assessment items. toAssessments runs
 * toAssessment on each entry and drops entries whose type string matches no AssessmentType. Each
 * kept entry's reports go through toReports, which keeps only reports whose source equals a Source
 * entry name. It then builds report items tagged with the parent's type.
 */
@file:JvmName("DefaultAssessmentsRepositoryKt")

package com.quamelio.peak.data.assessments.repository

import com.quamelio.peak.data.assessments.repository.datasource.remote.AssessmentsResponse
import com.quamelio.peak.domain.assessments.model.AssessmentItem
import com.quamelio.peak.domain.assessments.model.AssessmentReportItem
import com.quamelio.peak.domain.assessments.model.AssessmentType
import java.util.Date

private fun AssessmentsResponse.Assessment.toAssessment(): AssessmentItem? {
    // Removing any assessment type that is not valid/whitelisted
    val assessmentType = AssessmentType.entries.find { assessmentType ->
        assessmentType.stringValue == type
    }

    // When no type matched, this yields null, and mapNotNull in toAssessments then skips the whole
    // assessment with its reports.
    return assessmentType?.let {
        AssessmentItem(
            type = assessmentType,
            reports = reports.toReports(assessmentType),
            url = url
        )
    }
}

private fun AssessmentsResponse.AssessmentReport.toReport(assessmentType: AssessmentType): AssessmentReportItem {
    return AssessmentReportItem(
        id = reportId,
        status = status,
        value = score,
        url = url,
        updatedAt = Date(updatedAt.toLong()),
        source = AssessmentReportItem.Source.valueOf(source),
        type = assessmentType
    )
}

private fun List<AssessmentsResponse.AssessmentReport>.toReports(assessmentType: AssessmentType): List<AssessmentReportItem> {
    // Filtering before mapping matters because toReport calls Source.valueOf, which throws
    // IllegalArgumentException for a name with no matching entry.
    return filter { assessmentReport ->
        AssessmentReportItem.Source.entries.any { it.name == assessmentReport.source }
    }.map { assessmentReport ->
        assessmentReport.toReport(assessmentType)
    }
}

internal fun List<AssessmentsResponse.Assessment>.toAssessments(): List<AssessmentItem> {
    return mapNotNull { assessment -> assessment.toAssessment() }
}
