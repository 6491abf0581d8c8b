/*
 * Records two IQ scores, 120 and then 90, loads the assessments and taps the pre-test's report
 * label. The report intent must carry the id of the 120 result, not the id of the later 90.
 */
package com.quamelio.peak.app.compose

import com.quamelio.peak.app.flowcontroller.TopNavigationRouter
import com.quamelio.peak.app.ui.assessments.AssessmentReportActivity
import com.quamelio.peak.domain.assessments.model.AssessmentItem
import com.quamelio.peak.domain.assessments.model.AssessmentType
import com.quamelio.peak.ui.feature.assessments.getReportLabel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The pre-test's report button, for a user who finished the test twice. */
@Config(qualifiers = "w360dp-h1280dp-xhdpi")
class PreTestReportTest : SignedInComposeBase() {

    @Test
    fun theReportButtonOpensTheReportOfTheBestScore() {
        // The best score comes first, so a report picked by latest result would get the wrong id.
        val best = finishTest(AssessmentType.IQTEST, 120)
        finishTest(AssessmentType.IQTEST, 90)
        // Loading runs after both scores, so the pre-test sees both results.
        loadAssessments()
        val label = AssessmentItem(AssessmentType.IQTEST, "", emptyList()).getReportLabel(app)
        // Waits for the report label, which only shows once a finished result is loaded.
        val activity = open(TopNavigationRouter.getPreAssessmentTestIntent(app, AssessmentType.IQTEST)) { it.texts().contains(label) }

        activity.select(label)
        val report = shadowOf(app).nextStartedActivity
        assertEquals(AssessmentReportActivity::class.java.name, report.component!!.className)
        assertEquals(AssessmentType.IQTEST.stringValue, report.getStringExtra(AssessmentReportActivity.EXTRA_ASSESSMENT_TYPE))
        // The id is the one returned for the score of 120.
        assertEquals(best, report.getStringExtra(AssessmentReportActivity.EXTRA_REPORT_ID))
    }
}
