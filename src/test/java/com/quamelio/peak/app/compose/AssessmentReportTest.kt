package com.quamelio.peak.app.compose

import androidx.fragment.app.FragmentActivity
import com.quamelio.peak.ui.feature.assessments.report.AssessmentReportFragment
import com.quamelio.peak.ui.feature.assessments.report.AssessmentUpsellBottomSheetFragment
import com.quamelio.peak.app.flowcontroller.TopNavigationRouter
import com.quamelio.peak.domain.assessments.model.AssessmentType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** The report of a finished test (its own JVM: after another test, the pre-test's assessment stays unloaded). */
class AssessmentReportTest : SignedInComposeBase() {

    @Test
    fun theReportLoadsThePageOfItsFinishedTest() {
        val id = finishTest(AssessmentType.IQTEST, 120)
        loadAssessments()

        val activity = open(TopNavigationRouter.getAssessmentReportIntent(app, AssessmentType.IQTEST, id)) { it.webView() != null }

        assertEquals("${System.getProperty("peak.backend.url")}assessments/iqtest/reports/$id", shadowOf(activity.webView()).lastLoadedUrl)
        // A free user gets the upsell that unlocks the report.
        val report = (activity as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<AssessmentReportFragment>().single()
        assertTrue(report.childFragmentManager.findFragmentByTag("AssessmentUpsellBottomSheet") is AssessmentUpsellBottomSheetFragment)
    }
}
