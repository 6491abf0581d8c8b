/*
 * Follows a pro user from the IQ report page to the burnout pre-test, and from the burnout report
 * to the day's workout. It drives each report page through its AssessmentsAppBridge JavaScript
 * interface and never touches the page itself. Two scores are recorded first, and the assessments
 * are loaded after both so the pre-test and the reports see them. Each hop checks the started
 * intent, that the activity being left is finishing, and what the next screen shows.
 */
package com.quamelio.peak.app.compose

import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.quamelio.peak.app.R
import com.quamelio.peak.app.flowcontroller.TopNavigationRouter
import com.quamelio.peak.app.model.user.service.IUserService
import com.quamelio.peak.app.model.workout.WorkoutIdHelper
import com.quamelio.peak.app.ui.assessments.PreAssessmentTestActivity
import com.quamelio.peak.app.ui.homescreen.HomeActivity
import com.quamelio.peak.app.ui.workout.WorkoutOverviewActivity
import com.quamelio.peak.domain.assessments.model.AssessmentItem
import com.quamelio.peak.domain.assessments.model.AssessmentType
import com.quamelio.peak.ui.feature.assessments.component.AssessmentsAppBridge
import com.quamelio.peak.ui.feature.assessments.getName
import com.quamelio.peak.ui.feature.assessments.getReportLabel
import com.quamelio.peak.ui.feature.assessments.report.AssessmentReportFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import toothpick.Toothpick

/** A pro user's report page links to another assessment, whose pre-test shows the user's score in it, and to the day's workout. */
@Config(qualifiers = "w360dp-h1280dp-xhdpi")
class AssessmentReportLinksTest : SignedInComposeBase() {

    @Test
    fun theReportPageOpensAnotherAssessmentWithTheUsersScoreAndItsReportOpensTheWorkout() {
        // Paid by the test alone: the billing stand-in stays unpaid.
        Toothpick.openScope(app).getInstance(IUserService::class.java).setPremium(true)
        // Each call returns a report id. The burnout id is later passed to openWorkout.
        val iq = finishTest(AssessmentType.IQTEST, 120)
        val burnoutId = finishTest(AssessmentType.BURNOUT, 40)
        loadAssessments()

        // The page's WebView showing up is the sign that the report is ready. The cast gives
        // access to the fragment manager.
        val report = open(TopNavigationRouter.getAssessmentReportIntent(app, AssessmentType.IQTEST, iq)) { it.webView() != null } as FragmentActivity
        // single() fails unless exactly one report fragment is attached.
        val fragment = report.supportFragmentManager.fragments.filterIsInstance<AssessmentReportFragment>().single()
        // The user is premium, so no upsell sheet is attached under its tag.
        assertNull(fragment.childFragmentManager.findFragmentByTag("AssessmentUpsellBottomSheet"))
        (shadowOf(report.webView()).getJavascriptInterface("AssessmentsAppBridge") as AssessmentsAppBridge).openAssessment("BURNOUT")
        // peekNextStartedActivity leaves the intent in the queue for the next line to take.
        settle { shadowOf(app).peekNextStartedActivity() != null }

        val preTest = shadowOf(app).nextStartedActivity
        assertEquals(PreAssessmentTestActivity::class.java.name, preTest.component!!.className)
        assertEquals(AssessmentType.BURNOUT.stringValue, preTest.getStringExtra(PreAssessmentTestActivity.EXTRA_ASSESSMENT_TYPE))
        // Opening another assessment closes the report that launched it.
        assertTrue(report.isFinishing)
        // Waits for the burnout score of 40 recorded above, which shows the pre-test has the
        // user's result.
        val burnout = open(preTest) { it.texts().contains("40") }
        val item = AssessmentItem(AssessmentType.BURNOUT, "", emptyList())
        assertTrue(burnout.texts().containsAll(listOf(item.getName(app), app.getString(R.string.game_rewards_your_score), "40")))

        // Its report's page links to a workout: home, with the overview of the day's plan on top (the last started comes first here).
        burnout.select(item.getReportLabel(app))
        // select returns nothing, so the report's intent is taken from the application's queue.
        val burnoutReport = open(shadowOf(app).nextStartedActivity) { it.webView() != null }
        (shadowOf(burnoutReport.webView()).getJavascriptInterface("AssessmentsAppBridge") as AssessmentsAppBridge).openWorkout(burnoutId)
        // The bridge call may post its work, so the looper runs until some activity has been
        // started.
        settle { shadowOf(app).peekNextStartedActivity() != null }
        val overview = shadowOf(app).nextStartedActivity
        assertEquals(WorkoutOverviewActivity::class.java.name, overview.component!!.className)
        // The plan id must equal the one WorkoutIdHelper gives from the same application scope.
        assertEquals(Toothpick.openScope(app).getInstance(WorkoutIdHelper::class.java).getCurrentDailyPlanId(), overview.getStringExtra("workoutPlanId"))
        // Two intents were queued for one bridge call, so the second is read straight after the
        // first.
        assertEquals(HomeActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertTrue(burnoutReport.isFinishing)
        // The overview opens with the default ready check, so its title is read after a single
        // settle pass.
        assertEquals(app.getString(R.string.workout_name_recommended), open(overview).findViewById<TextView>(R.id.workout_overview_title_textview).text.toString())
    }
}
