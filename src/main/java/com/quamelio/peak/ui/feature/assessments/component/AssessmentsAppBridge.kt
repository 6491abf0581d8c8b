/*
 * Exposes methods to page JavaScript through @JavascriptInterface and passes each call on to a
 * callback given at construction, so the page can say it has loaded and ask the app to open a
 * report, a workout or an assessment.
 */
package com.quamelio.peak.ui.feature.assessments.component

import android.webkit.JavascriptInterface

import com.quamelio.peak.common.util.log.PeakLog
import com.quamelio.peak.domain.assessments.model.AssessmentType

class AssessmentsAppBridge(
    private val onLoadComplete: () -> Unit,
    private val onOpenReport: (String) -> Unit,
    private val onOpenWorkout: (String) -> Unit,
    private val onOpenAssessment: (AssessmentType) -> Unit,
) {
    @JavascriptInterface
    fun loadComplete() {
        onLoadComplete()
    }

    @JavascriptInterface
    fun openReport(reportId: String) {
        onOpenReport(reportId)
    }

    @JavascriptInterface
    fun openWorkout(reportId: String) {
        onOpenWorkout(reportId)
    }

    @JavascriptInterface
    fun openAssessment(assessmentType: String) {
        // A type string that AssessmentType.from rejects by throwing is logged and dropped, so the
        // callback never runs for it.
        runCatching { AssessmentType.from(assessmentType) }
            .onSuccess(onOpenAssessment)
            .onFailure {
                PeakLog.debug(tag = "AssessmentWebView", message = "Unsupported assessment type received: $assessmentType")
            }
    }
}
