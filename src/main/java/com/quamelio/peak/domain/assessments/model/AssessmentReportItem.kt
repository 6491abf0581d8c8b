/*
 * Immutable report of one assessment with id, URL, status, numeric value, update time and whether
 * it came from app or web.
 */
package com.quamelio.peak.domain.assessments.model

import java.util.Date

data class AssessmentReportItem(
    val type: AssessmentType,
    val id: String,
    val url: String,
    val status: String,
    val value: Double,
    val source: Source,
    val updatedAt: Date,
) {
    enum class Source {
        APP,
        WEB
    }
}
