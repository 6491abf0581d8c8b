package com.quamelio.peak.app.compose

import androidx.fragment.app.FragmentActivity
import com.quamelio.peak.app.R
import com.quamelio.peak.app.flowcontroller.TopNavigationRouter
import com.quamelio.peak.app.model.user.service.IUserService
import com.quamelio.peak.app.ui.assessments.PreAssessmentTestActivity
import com.quamelio.peak.domain.assessments.model.AssessmentItem
import com.quamelio.peak.domain.assessments.model.AssessmentType
import com.quamelio.peak.ui.feature.assessments.component.AssessmentsAppBridge
import com.quamelio.peak.ui.feature.assessments.getName
import com.quamelio.peak.ui.feature.assessments.report.AssessmentReportFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import toothpick.Toothpick

/** A pro user's report page links to another assessment: its pre-test shows the score that the user got in it. */
class AssessmentReportLinksTest : SignedInComposeBase() {

    @Test
    fun theReportPageOpensAnotherAssessmentWhosePreTestShowsTheUsersScore() {
        // Paid by the test alone: the billing stand-in stays unpaid.
        Toothpick.openScope(app).getInstance(IUserService::class.java).setPremium(true)
        val iq = finishTest(AssessmentType.IQTEST, 120)
        finishTest(AssessmentType.BURNOUT, 40)
        loadAssessments()

        val report = open(TopNavigationRouter.getAssessmentReportIntent(app, AssessmentType.IQTEST, iq)) { it.webView() != null } as FragmentActivity
        val fragment = report.supportFragmentManager.fragments.filterIsInstance<AssessmentReportFragment>().single()
        assertNull(fragment.childFragmentManager.findFragmentByTag("AssessmentUpsellBottomSheet"))
        (shadowOf(report.webView()).getJavascriptInterface("AssessmentsAppBridge") as AssessmentsAppBridge).openAssessment("BURNOUT")
        settle { shadowOf(app).peekNextStartedActivity() != null }

        val preTest = shadowOf(app).nextStartedActivity
        assertEquals(PreAssessmentTestActivity::class.java.name, preTest.component!!.className)
        assertEquals(AssessmentType.BURNOUT.stringValue, preTest.getStringExtra(PreAssessmentTestActivity.EXTRA_ASSESSMENT_TYPE))
        assertTrue(report.isFinishing)
        val burnout = open(preTest) { it.texts().contains("40") }
        assertTrue(burnout.texts().containsAll(listOf(AssessmentItem(AssessmentType.BURNOUT, "", emptyList()).getName(app), app.getString(R.string.game_rewards_your_score), "40")))
    }
}
