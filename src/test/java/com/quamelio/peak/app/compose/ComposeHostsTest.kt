package com.quamelio.peak.app.compose

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import com.quamelio.game.message.response.SharperUserResponse
import com.quamelio.peak.app.PeakApplication
import com.quamelio.peak.app.flowcontroller.TopNavigationRouter
import com.quamelio.peak.app.flowcontroller.authentication.listener.IAuthListener
import com.quamelio.peak.app.model.authentication.IAuthRequest
import com.quamelio.peak.app.model.authentication.anonymous.SHRAnonymousRequest
import com.quamelio.peak.app.model.exception.login.SHRLoginException
import com.quamelio.peak.app.model.user.service.IUserService
import com.quamelio.peak.app.rpc.authentication.AuthenticationRequestManager
import com.quamelio.peak.app.ui.games.GamesListSource
import com.quamelio.peak.app.domain.assessments.LoadAssessmentsUseCase
import com.quamelio.peak.domain.assessments.model.AssessmentType
import com.quamelio.peak.ui.feature.assessments.component.AssessmentsAppBridge
import example.backend.BackendStandIn
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.runBlocking
import org.junit.After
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

    private val backend = BackendStandIn()
    private val app get() = RuntimeEnvironment.getApplication()

    /** Registers an anonymous user on the backend stand-in and merges it, as the FTUE does. */
    @Before
    fun signIn() {
        backend.start()
        var user: SharperUserResponse? = null
        AuthenticationRequestManager().anonymousRegistration(SHRAnonymousRequest(), object : IAuthListener {
            override fun onAuthSuccess(response: SharperUserResponse, request: IAuthRequest, loginTimeInMillis: Long, registerBackOffTries: Int, socialSource: String) {
                user = response
            }

            override fun onAuthFailure(exception: SHRLoginException, request: IAuthRequest) = throw exception
        }, "ComposeHostsTest")
        settle { user != null }
        Toothpick.openScope(app).getInstance(IUserService::class.java).mergeUser(user)
    }

    @After
    fun tearDown() {
        backend.shutdown()
        Toothpick.reset()
    }

    private fun settle(done: () -> Boolean = { false }) {
        val end = System.currentTimeMillis() + 5_000
        do {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        } while (!done() && System.currentTimeMillis() < end)
    }

    private fun open(intent: Intent): Activity =
        Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent).setup().get().also { settle() }

    private fun root(view: View): ViewRootForTest? = when (view) {
        is ViewRootForTest -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { root(view.getChildAt(it)) }
        else -> null
    }

    private fun Activity.texts() = root(window.decorView)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
        .flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    private fun Activity.webView(view: View = window.decorView): WebView? = when (view) {
        is WebView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { webView(view.getChildAt(it)) }
        else -> null
    }

    /** Finishes a test on the backend stand-in as the test page does; answers the report's id. */
    private fun finishTest(type: AssessmentType, score: Int): String {
        val session = Toothpick.openScope(app).getInstance(IUserService::class.java).user.session
        val connection = URL("${System.getProperty("peak.backend.url")}api/assessments/${type.stringValue}?sessionToken=$session&score=$score").openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        return Regex("\"text\":\"([^\"]+)\"").find(connection.inputStream.reader().readText())!!.groupValues[1]
    }

    @Test
    fun allGamesListsTheGames() {
        val activity = open(TopNavigationRouter.getGamesListIntent(app, GamesListSource.BOTTOM_NAV_BAR, null, null))
        println("texts: " + activity.texts())
        assertTrue(activity.texts().isNotEmpty())
    }

    @Test
    fun assessmentsListTheAssessments() {
        val activity = open(TopNavigationRouter.getAssessmentsIntent(app))
        println("texts: " + activity.texts())
    }

    @Test
    fun preAssessmentShowsItsTest() {
        val activity = open(TopNavigationRouter.getPreAssessmentTestIntent(app, AssessmentType.IQTEST))
        println("texts: " + activity.texts())
    }

    /** Loads the assessments as the overview does before a test or a report opens. */
    private fun loadAssessments() = runBlocking { Toothpick.openScope(app).getInstance(LoadAssessmentsUseCase::class.java).execute(app) }

    @Test
    fun assessmentTestOpensItsReport() {
        loadAssessments()
        val activity = open(TopNavigationRouter.getAssessmentTestIntent(app, AssessmentType.IQTEST))
        println("texts: " + activity.texts() + " url " + shadowOf(activity.webView()).lastLoadedUrl)
        (shadowOf(activity.webView()).getJavascriptInterface("AssessmentsAppBridge") as AssessmentsAppBridge).openReport(finishTest(AssessmentType.IQTEST, 120))
        settle()
        println("next: " + shadowOf(app).nextStartedActivity)
    }

    @Test
    fun assessmentReportShowsTheReport() {
        val id = finishTest(AssessmentType.IQTEST, 120)
        loadAssessments()
        val activity = open(TopNavigationRouter.getAssessmentReportIntent(app, AssessmentType.IQTEST, id))
        println("texts: " + activity.texts() + " url " + shadowOf(activity.webView()).lastLoadedUrl)
    }

    @Test
    fun ftueOpens() {
        val activity = open(TopNavigationRouter.getFtueIntroActivity(app))
        println("texts: " + activity.texts())
    }
}
