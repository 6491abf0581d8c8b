/*
 * One-off events the pre-assessment view model emits: a report picked by id, or a test started for
 * a type.
 */
package com.quamelio.peak.ui.feature.assessments.pretest.model

import com.quamelio.peak.domain.assessments.model.AssessmentType

sealed class PreAssessmentTestEvent {
    data class SelectReport(val reportId: String) : PreAssessmentTestEvent()

    data class StartTest(val assessmentType: AssessmentType) : PreAssessmentTestEvent()
}
