/*
 * Drives four assessment screens in a Robolectric activity and records what each one passes to its
 * callbacks in events, which each test compares as an ordered list. Native screens are worked
 * through the Compose semantics tree, either by touch at a node's centre or by invoking its click
 * action. Web screens are checked through the shadow of their WebView: the tests read the URL it
 * was told to load and call the JavaScript bridge object registered on it as the page would. JUnit
 * builds a new instance for each test, so events starts empty every time.
 */
package com.quamelio.peak.ui.feature.assessments

import android.app.Application
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import com.quamelio.peak.domain.assessments.model.AssessmentItem
import com.quamelio.peak.domain.assessments.model.AssessmentReportItem
import com.quamelio.peak.domain.assessments.model.AssessmentType
import com.quamelio.peak.ui.feature.assessments.component.AssessmentsAppBridge
import com.quamelio.peak.ui.feature.assessments.overview.screen.AssessmentsScreen
import com.quamelio.peak.ui.feature.assessments.pretest.screen.PreAssessmentTestScreen
import com.quamelio.peak.ui.feature.assessments.report.screen.AssessmentReportScreen
import com.quamelio.peak.ui.feature.assessments.test.screen.AssessmentTestScreen
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AssessmentScreensTest {

    private val events = mutableListOf<Any>()

    private fun report(type: AssessmentType, id: String, value: Double) =
        AssessmentReportItem(type, id, "http://127.0.0.1/assessments/${type.stringValue}/reports/$id", "completed", value, AssessmentReportItem.Source.APP, Date())

    /**
     * Two reports, 90 and 120, with low listed first, so the "best" id the pre-test test expects
     * belongs to both the last report and the highest-valued one.
     */
    private val iqTest = AssessmentItem(AssessmentType.IQTEST, "http://127.0.0.1/assessments/iqtest?language=en",
        listOf(report(AssessmentType.IQTEST, "low", 90.0), report(AssessmentType.IQTEST, "best", 120.0)))

    /** Shows the content; a web page's spinner turns forever, so its page reports loaded first. */
    private fun show(webPage: Boolean = false, content: @Composable () -> Unit): ComponentActivity {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent(content = content)
        if (webPage) activity.bridge().loadComplete()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    private fun root(view: View): ViewRootForTest? = when (view) {
        is ViewRootForTest -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { root(view.getChildAt(it)) }
        else -> null
    }

    private fun webView(view: View): WebView? = when (view) {
        is WebView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { webView(view.getChildAt(it)) }
        else -> null
    }

    /**
     * Looks in the merged tree, where a clickable element carries its children's text; first
     * throws if no node shows exactly this text.
     */
    private fun ComponentActivity.node(text: String) = root(window.decorView)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
        .first { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }

    /** Taps the middle of the text as a finger would. */
    private fun ComponentActivity.tap(text: String) {
        val center = node(text).boundsInRoot.center
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            root(window.decorView)!!.view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, center.x, center.y, 0))
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Clicks the text as accessibility does, for what lies under the pre-test's start bar. */
    private fun ComponentActivity.select(text: String) {
        // Runs the action registered for the node's click without any touch, so whatever overlaps
        // it on screen does not matter; the lookup throws if the node has no OnClick action.
        node(text).config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Fetches the object that the screen registered under AssessmentsAppBridge through the
     * WebView's shadow, so tests call its methods directly as the page's script would; the cast
     * fails if something else is registered under that name.
     */
    private fun ComponentActivity.bridge() = shadowOf(webView(window.decorView)!!).getJavascriptInterface("AssessmentsAppBridge") as AssessmentsAppBridge

    @Test
    fun theOverviewListsTheAssessmentsAndATapSelectsOne() {
        val burnout = AssessmentItem(AssessmentType.BURNOUT, "", emptyList())
        val activity = show { AssessmentsScreen(listOf(iqTest, burnout), onAssessmentSelected = { events += it }) }

        activity.tap(burnout.getName(activity))

        assertEquals(listOf<Any>(AssessmentType.BURNOUT), events)
    }

    @Test
    fun thePreTestStartsItsTestAndOpensTheBestReport() {
        val activity = show { PreAssessmentTestScreen(iqTest, isProUser = true, onBackPressed = {}, onReportSelected = { events += it }, onStartTest = { events += it }) }

        activity.select(iqTest.getReportLabel(activity))
        // The report is selected before the start tap, so events must hold the report id first and
        // the type second.
        activity.tap(iqTest.getButtonStartText(activity))

        assertEquals(listOf<Any>("best", AssessmentType.IQTEST), events)
    }

    @Test
    fun theTestLoadsItsPageAndTheFinishedPageOpensTheReport() {
        val activity = show(webPage = true) { AssessmentTestScreen(iqTest, soundManager = null, onBackPressed = {}, onOpenReport = { events += it }) }

        // lastLoadedUrl is the last URL handed to loadUrl, so this checks the page the screen
        // asked for, not anything a server returned.
        assertEquals(iqTest.url, shadowOf(webView(activity.window.decorView)!!).lastLoadedUrl)
        activity.bridge().openReport("r1")

        assertEquals(listOf<Any>("r1"), events)
    }

    @Test
    fun theReportLoadsItsPageAndPassesOnlyKnownAssessmentsOn() {
        val best = iqTest.reports[1]
        val activity = show(webPage = true) { AssessmentReportScreen(best, isProUser = true, onBackPressed = {}, onOpenWorkout = {}, onAssessmentSelected = { events += it }) }

        assertEquals(best.url, shadowOf(webView(activity.window.decorView)!!).lastLoadedUrl)
        // An unknown name is sent first and a known type's name second; events holding only
        // BURNOUT shows the unknown one was dropped, and a throw would fail the test.
        activity.bridge().openAssessment("nosuchtest")
        activity.bridge().openAssessment("BURNOUT")

        assertTrue(events == listOf<Any>(AssessmentType.BURNOUT))
    }
}
