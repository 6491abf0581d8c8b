package com.quamelio.peak.app.compose

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.quamelio.peak.app.R
import com.quamelio.peak.app.domain.assessments.GetPendingWebReportUseCase
import com.quamelio.peak.app.flowcontroller.SHRFTUEController
import com.quamelio.peak.app.flowcontroller.TopNavigationRouter
import com.quamelio.peak.app.ui.assessments.AssessmentReportActivity
import com.quamelio.peak.app.ui.assessments.AssessmentsActivity
import com.quamelio.peak.domain.assessments.model.AssessmentType
import java.net.HttpURLConnection
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import toothpick.Toothpick

/** A report of a test taken on the web waits for the user on home, in its onboarding sheet. */
class WebReportOnboardingTest : SignedInComposeBase() {

    @Test
    fun homeShowsThePendingWebReportWhoseButtonOpensIt() {
        Toothpick.openScope(app).getInstance(SHRFTUEController::class.java).completeFTUE()
        val id = finishWebTest(AssessmentType.IQTEST, 110)

        val home = open(TopNavigationRouter.getHomeIntent(app)) { (it as FragmentActivity).sheet() != null } as FragmentActivity
        home.select(app.getString(R.string.web_report_onboarding_button), home.sheet()!!.dialog!!.window!!.decorView)

        // The assessments come first, the report on top of them (the last started comes first here); the sheet is not offered again.
        val report = shadowOf(app).nextStartedActivity
        assertEquals(AssessmentReportActivity::class.java.name, report.component!!.className)
        assertEquals(id, report.getStringExtra(AssessmentReportActivity.EXTRA_REPORT_ID))
        assertEquals(AssessmentsActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertNull(Toothpick.openScope(app).getInstance(GetPendingWebReportUseCase::class.java)())
    }

    private fun FragmentActivity.sheet() = supportFragmentManager.findFragmentByTag("WebReportOnboardingBottomSheetDialogFragment") as DialogFragment?

    /** Finishes a test on the web as the web's test page does: the backend keeps its report with its source. */
    private fun finishWebTest(type: AssessmentType, score: Int): String {
        val connection = URL("${System.getProperty("peak.backend.url")}api/assessments/${type.stringValue}?sessionToken=${session()}&score=$score&source=WEB").openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        return Regex("\"text\":\"([^\"]+)\"").find(connection.inputStream.reader().readText())!!.groupValues[1]
    }
}
