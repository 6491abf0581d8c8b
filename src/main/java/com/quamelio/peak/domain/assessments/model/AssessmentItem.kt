/*
 * Immutable assessment entry holding its type, a URL and its related report items.
 */
package com.quamelio.peak.domain.assessments.model

data class AssessmentItem(
    val type: AssessmentType,
    val url: String,
    val reports: List<AssessmentReportItem>
)
