/*
 * Opens the app's host screens with the intents their callers build and checks their first content
 * for an anonymous signed-in user. Helpers walk the view tree for the Compose root
 * (ViewRootForTest) and for any WebView, read semantics text, and either invoke a node's click
 * action or dispatch touches at its center. Order matters: the backend starts, registration runs,
 * and the main looper is pumped until the callback stores the user, which is then merged into the
 * user service of the application's Toothpick scope. tearDown shuts the backend and resets all
 * scopes.
 */
package com.quamelio.peak.app.compose

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import com.quamelio.game.message.response.SharperUserResponse
import com.quamelio.peak.app.PeakApplication
import com.quamelio.peak.app.R
import com.quamelio.peak.app.flowcontroller.TopNavigationRouter
import com.quamelio.peak.app.flowcontroller.authentication.listener.IAuthListener
import com.quamelio.peak.app.model.authentication.IAuthRequest
import com.quamelio.peak.app.model.authentication.anonymous.SHRAnonymousRequest
import com.quamelio.peak.app.model.exception.login.SHRLoginException
import com.quamelio.peak.app.model.user.service.IUserService
import com.quamelio.peak.app.rpc.authentication.AuthenticationRequestManager
import com.quamelio.peak.app.ui.assessments.AssessmentReportActivity
import com.quamelio.peak.app.ui.assessments.PreAssessmentTestActivity
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.viewpager2.widget.ViewPager2
import com.quamelio.peak.app.ui.ftuev2.screens.questions.FtueSkillsQuestionsFragment
import com.quamelio.peak.app.ui.games.GamesListSource
import com.quamelio.peak.app.domain.assessments.LoadAssessmentsUseCase
import com.quamelio.peak.domain.assessments.model.AssessmentItem
import com.quamelio.peak.domain.assessments.model.AssessmentType
import com.quamelio.peak.ui.feature.assessments.getButtonStartText
import com.quamelio.peak.ui.feature.assessments.getName
import com.quamelio.peak.ui.feature.assessments.component.AssessmentsAppBridge
import example.backend.BackendStandIn
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import toothpick.Toothpick

/** The app's Compose hosts, opened with the intents that their callers build, for a signed-in user. */
@RunWith(RobolectricTestRunner::class)
@Config(application = PeakApplication::class, qualifiers = "w360dp-h640dp-xhdpi")
class ComposeHostsTest {

    /**
     * JUnit builds a fresh instance for each test, so each test starts and shuts down its own
     * backend.
     */
    private val backend = BackendStandIn()
    /**
     * A getter, so each read returns the application of the running test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /** Registers an anonymous user on the backend stand-in and merges it, as the FTUE does. */
    @Before
    fun signIn() {
        // Must run before registration, which calls the backend.
        backend.start()
        // Written by the listener's callback and polled by settle below.
        var user: SharperUserResponse? = null
        AuthenticationRequestManager().anonymousRegistration(SHRAnonymousRequest(), object : IAuthListener {
            override fun onAuthSuccess(response: SharperUserResponse, request: IAuthRequest, loginTimeInMillis: Long, registerBackOffTries: Int, socialSource: String) {
                user = response
            }

            // A failed registration throws the login exception from the callback instead of
            // leaving user null.
            override fun onAuthFailure(exception: SHRLoginException, request: IAuthRequest) = throw exception
        }, "ComposeHostsTest")
        // settle returns after 5 seconds without failing, so a registration that never answers
        // reaches mergeUser with null.
        settle { user != null }
        Toothpick.openScope(app).getInstance(IUserService::class.java).mergeUser(user)
    }

    @After
    fun tearDown() {
        backend.shutdown()
        // Clears the scope that held the merged user, so the next test registers anew.
        Toothpick.reset()
    }

    /**
     * With the default condition the loop only ends on time, so settle() always takes about 5
     * seconds, in passes of idle plus 20 ms of sleep.
     */
    private fun settle(done: () -> Boolean = { false }) {
        val end = System.currentTimeMillis() + 5_000
        do {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        } while (!done() && System.currentTimeMillis() < end)
    }

    /**
     * The activity class comes from the intent's component, so an intent without one fails at
     * `!!`. setup() runs the activity up to resumed, and the settle() that follows takes its full
     * 5 seconds.
     */
    private fun open(intent: Intent): Activity =
        Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent).setup().get().also { settle() }

    /**
     * Depth-first, returning the first Compose root found under the view.
     */
    private fun root(view: View): ViewRootForTest? = when (view) {
        is ViewRootForTest -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { root(view.getChildAt(it)) }
        else -> null
    }

    /**
     * Unmerged nodes give each text separately. The `!!` fails on a screen with no Compose root.
     */
    private fun Activity.texts() = root(window.decorView)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
        .flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    /**
     * Depth-first, returning the first WebView under the window's decor view.
     */
    private fun Activity.webView(view: View = window.decorView): WebView? = when (view) {
        is WebView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { webView(view.getChildAt(it)) }
        else -> null
    }

    /** Finishes a test on the backend stand-in as the test page does; answers the report's id. */
    private fun finishTest(type: AssessmentType, score: Int): String {
        // The session token of the user merged in signIn.
        val session = Toothpick.openScope(app).getInstance(IUserService::class.java).user.session.session
        // The path is joined straight onto the peak.backend.url property, so that value must end
        // with a slash.
        val connection = URL("${System.getProperty("peak.backend.url")}api/assessments/${type.stringValue}?sessionToken=$session&score=$score").openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        // Returns the first "text" string field in the reply's body. The `!!` fails if the body
        // has none.
        return Regex("\"text\":\"([^\"]+)\"").find(connection.inputStream.reader().readText())!!.groupValues[1]
    }

    /** Clicks the text as accessibility does, or taps its middle as a finger would where it has no click action. */
    private fun Activity.select(text: String): Intent? {
        val root = root(window.decorView)!!
        // Merged nodes here, so a clickable parent carries its children's text. first throws if no
        // node shows exactly this text.
        val node = root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
            .first { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
        val click = node.config.getOrNull(SemanticsActions.OnClick)?.action
        // Without a click action, a down and an up event at the center of the node's bounds make
        // the tap. Both events use time 0.
        if (click != null) click() else for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            root.view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, node.boundsInRoot.center.x, node.boundsInRoot.center.y, 0))
        }
        // A full 5-second settle, then the started intent is taken from the queue, or null if none
        // started.
        settle()
        return shadowOf(app).nextStartedActivity
    }

    /**
     * Used only for the localized name and start text of the IQ test.
     */
    private val iqTest = AssessmentItem(AssessmentType.IQTEST, "", emptyList())

    @Test
    fun allGamesListsTheGames() {
        // Only the default settle of open() runs before the texts are read.
        val activity = open(TopNavigationRouter.getGamesListIntent(app, GamesListSource.BOTTOM_NAV_BAR, null, null))

        assertTrue(activity.texts().contains(app.getString(R.string.game_name_bab)))
    }

    @Test
    fun theAssessmentsListTheirTestsAndOpenOne() {
        val activity = open(TopNavigationRouter.getAssessmentsIntent(app))
        // Tapping the IQ test's name must start its pre-test.
        val next = activity.select(iqTest.getName(app))
        assertEquals(PreAssessmentTestActivity::class.java.name, next!!.component!!.className)
    }

    @Test
    fun thePreTestShowsItsTestAndItsStart() {
        // The pre-test reads the loaded assessments, so loading comes before opening.
        loadAssessments()
        val activity = open(TopNavigationRouter.getPreAssessmentTestIntent(app, AssessmentType.IQTEST))

        assertTrue(activity.texts().containsAll(listOf(iqTest.getName(app), iqTest.getButtonStartText(app))))
    }

    /** Loads the assessments as the overview does before a test or a report opens. */
    private fun loadAssessments() = runBlocking { Toothpick.openScope(app).getInstance(LoadAssessmentsUseCase::class.java).execute(app) }

    @Test
    fun theTestLoadsItsPageAndOpensTheReportOfItsFinishedTest() {
        loadAssessments()
        val activity = open(TopNavigationRouter.getAssessmentTestIntent(app, AssessmentType.IQTEST))
        // The page URL is the test's path with a query string after it.
        assertTrue(shadowOf(activity.webView()).lastLoadedUrl.startsWith("${System.getProperty("peak.backend.url")}assessments/iqtest?"))

        // The test is finished on the backend after the page has loaded. The bridge's openReport
        // is then called directly from the test thread.
        val id = finishTest(AssessmentType.IQTEST, 120)
        (shadowOf(activity.webView()).getJavascriptInterface("AssessmentsAppBridge") as AssessmentsAppBridge).openReport(id)
        // Runs the looper until the bridge's start of the report has been queued.
        settle { shadowOf(app).peekNextStartedActivity() != null }

        val next = shadowOf(app).nextStartedActivity
        assertEquals(AssessmentReportActivity::class.java.name, next.component!!.className)
        // The report id from the backend must reach the report activity unchanged.
        assertEquals(id, next.getStringExtra(AssessmentReportActivity.EXTRA_REPORT_ID))
    }

    /**
     * For View-based screens: isShown is false when the view or any ancestor is hidden, so pages
     * off screen add no text.
     */
    private fun shownTexts(view: View): List<String> = when (view) {
        is TextView -> if (view.isShown) listOf(view.text.toString()) else emptyList()
        is ViewGroup -> (0 until view.childCount).flatMap { shownTexts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun theFtueOpensOnItsSkillQuestions() {
        // Opens the FTUE intro, whose first screen is a navigation destination rather than a
        // Compose host.
        val activity = open(TopNavigationRouter.getFtueIntroActivity(app)) as FragmentActivity

        // The nav host's current destination is its only child fragment. single() fails on zero or
        // several.
        val screen = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single().childFragmentManager.fragments.single()
        assertTrue(screen is FtueSkillsQuestionsFragment)
        assertTrue(shownTexts(screen.requireView()).contains(app.getString(R.string.skill2_ca_ma_question)))
    }

    @Test
    fun theSkillQuestionsToolbarGoesBackToTheQuestionBefore() {
        val activity = open(TopNavigationRouter.getFtueIntroActivity(app)) as FragmentActivity
        val screen = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single().childFragmentManager.fragments.single().requireView()
        val pager = screen.findViewById<ViewPager2>(R.id.view_pager_skills_questions)
        // A positive answer moves the pager on to the second question.
        screen.findViewById<Button>(R.id.btn_positive).performClick()
        settle { pager.currentItem == 1 }

        val toolbar = screen.findViewById<Toolbar>(R.id.toolbar)
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is ImageButton }.performClick()
        // The toolbar's navigation icon is its first ImageButton child. Clicking it should bring
        // the pager back by one.
        settle { pager.currentItem == 0 }

        // settle returns silently on timeout, so the page is asserted here.
        assertEquals(0, pager.currentItem)
    }
}
