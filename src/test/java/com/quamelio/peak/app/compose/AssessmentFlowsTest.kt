/*
 * Walks the IQ pre-test through the helpers of SignedInComposeBase. It loads the assessments,
 * opens the pre-test once its start text is drawn, taps that text and checks the intent it
 * launches. It then records a score of 120 on the backend and hands the pre-test the activity
 * result, expecting the screen to reload and offer the report label.
 */
package com.quamelio.peak.app.compose

import android.app.Activity
import com.quamelio.peak.app.flowcontroller.TopNavigationRouter
import com.quamelio.peak.app.ui.assessments.AssessmentTestActivity
import com.quamelio.peak.domain.assessments.model.AssessmentItem
import com.quamelio.peak.domain.assessments.model.AssessmentType
import com.quamelio.peak.ui.feature.assessments.getButtonStartText
import com.quamelio.peak.ui.feature.assessments.getReportLabel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** The pre-test's start button: the test that it starts for a result, and the report that the result brings. */
class AssessmentFlowsTest : SignedInComposeBase() {

    @Test
    fun thePreTestStartsItsTestAndOffersTheReportOfTheFinishedTest() {
        loadAssessments()
        // Built only to produce the start and report texts that the screen shows. Its empty fields
        // play no part in the lookup.
        val iqTest = AssessmentItem(AssessmentType.IQTEST, "", emptyList())
        val activity = open(TopNavigationRouter.getPreAssessmentTestIntent(app, AssessmentType.IQTEST)) { it.texts().contains(iqTest.getButtonStartText(app)) }

        activity.select(iqTest.getButtonStartText(app))
        // nextStartedActivity removes the intent from Robolectric's queue, so later reads see only
        // newer starts.
        val test = shadowOf(app).nextStartedActivity
        assertEquals(AssessmentTestActivity::class.java.name, test.component!!.className)
        assertEquals(AssessmentType.IQTEST.stringValue, test.getStringExtra(AssessmentTestActivity.EXTRA_ASSESSMENT_TYPE))

        // The score must exist on the backend before the result arrives, because the reload that
        // follows the result is what brings the report.
        finishTest(AssessmentType.IQTEST, 120)
        shadowOf(activity).receiveResult(test, Activity.RESULT_OK, null)
        // The result reloads the assessments: the finished test's report is offered.
        settle { activity.texts().contains(iqTest.getReportLabel(app)) }
        // settle gives up after its time limit without failing, so the same condition is asserted
        // here.
        assertTrue(activity.texts().contains(iqTest.getReportLabel(app)))
    }
}
