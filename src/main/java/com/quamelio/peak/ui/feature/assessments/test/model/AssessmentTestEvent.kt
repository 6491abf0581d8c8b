/*
 * One-off events for the assessment test screen, such as opening a report.
 */
package com.quamelio.peak.ui.feature.assessments.test.model

sealed class AssessmentTestEvent {

    data class OpenReport(val reportId: String) : AssessmentTestEvent()
}
