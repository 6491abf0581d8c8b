/*
 * Base class for Robolectric tests that need a signed-in user and a way to work Compose screens.
 * Before each test it sets remote-config defaults, starts the BackendStandIn, registers an
 * anonymous user and merges it into the user service. After each test it shuts the backend and
 * resets Toothpick. Subclasses open activities from intents, read semantics text, tap text with
 * touch events, record scores over HTTP and load assessments. All of this is pumped through
 * settle, which moves the main looper on in 16 ms steps while the Choreographer is paused.
 */
package com.quamelio.peak.app.compose

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import com.quamelio.game.message.response.SharperUserResponse
import com.quamelio.peak.app.PeakApplication
import com.quamelio.peak.app.R
import com.quamelio.peak.app.domain.assessments.LoadAssessmentsUseCase
import com.quamelio.peak.app.flowcontroller.authentication.listener.IAuthListener
import com.quamelio.peak.app.model.authentication.IAuthRequest
import com.quamelio.peak.app.model.authentication.anonymous.SHRAnonymousRequest
import com.quamelio.peak.app.model.exception.login.SHRLoginException
import com.quamelio.peak.app.model.user.service.IUserService
import com.quamelio.peak.app.rpc.authentication.AuthenticationRequestManager
import com.quamelio.peak.app.util.SHRFirebaseApp
import com.quamelio.peak.domain.assessments.model.AssessmentType
import example.backend.BackendStandIn
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import toothpick.Toothpick

/** A signed-in user on the backend stand-in, and a finger on the Compose screens (ComposeFlowsTest, AssessmentFlowsTest, AssessmentReportTest). */
@RunWith(RobolectricTestRunner::class)
@Config(application = PeakApplication::class, qualifiers = "w360dp-h640dp-xhdpi")
abstract class SignedInComposeBase {

    /**
     * JUnit makes a new instance for each test, so each test gets its own backend, started in
     * signIn.
     */
    protected val backend = BackendStandIn()
    protected val app get() = RuntimeEnvironment.getApplication()

    /** Registers an anonymous user on the backend stand-in and merges it, as the FTUE does. */
    @Before
    fun signIn() {
        // The remote-config defaults, as the program's start (SHRSystemLoader) sets them.
        SHRFirebaseApp.getInstance().remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
        // Starts after the defaults are set and before registration, which calls it.
        backend.start()
        // Written by the listener's callback and polled by settle.
        var user: SharperUserResponse? = null
        AuthenticationRequestManager().anonymousRegistration(SHRAnonymousRequest(), object : IAuthListener {
            override fun onAuthSuccess(response: SharperUserResponse, request: IAuthRequest, loginTimeInMillis: Long, registerBackOffTries: Int, socialSource: String) {
                user = response
            }

            // A failed registration throws from the callback instead of leaving user null.
            override fun onAuthFailure(exception: SHRLoginException, request: IAuthRequest) = throw exception
        }, "ComposeFlowsTest")
        // Waits at most 5 seconds. If the callback never comes, mergeUser receives null.
        settle { user != null }
        Toothpick.openScope(app).getInstance(IUserService::class.java).mergeUser(user)
    }

    @After
    fun tearDown() {
        backend.shutdown()
        // Closes all scopes, dropping the merged user before the next test.
        Toothpick.reset()
    }

    /** Runs the main looper a frame at a time: frames wait for the clock, so a spinner can't run the looper forever. */
    protected fun settle(done: () -> Boolean = { false }) {
        // The pause is left on, so frames come only as idleFor moves the looper's clock.
        ShadowChoreographer.setPaused(true)
        // A wall-clock limit. settle never fails; callers that need the condition assert it
        // themselves.
        val end = System.currentTimeMillis() + 5_000
        do {
            // Each pass moves looper time by 16 ms. Sleeping 10 ms a pass, 5 seconds allow at most
            // about 500 passes, about 8 seconds of looper time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            // The real sleep gives other threads time to post their results to the main looper.
            Thread.sleep(10)
        } while (!done() && System.currentTimeMillis() < end)
    }

    /**
     * With the default ready check, the do-while makes exactly one 16 ms pass. A condition waits
     * up to 5 seconds for it.
     */
    protected fun open(intent: Intent, ready: (Activity) -> Boolean = { true }): Activity =
        Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent).setup().get().also { settle { ready(it) } }

    /**
     * Depth-first, returning the first Compose root under the view.
     */
    protected fun root(view: View): ViewRootForTest? = when (view) {
        is ViewRootForTest -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { root(view.getChildAt(it)) }
        else -> null
    }

    /**
     * Null-safe, so ready checks can poll before Compose attaches; a screen with no Compose root
     * gives an empty list.
     */
    protected fun Activity.texts() = root(window.decorView)?.semanticsOwner?.getAllSemanticsNodes(mergingEnabled = false).orEmpty()
        .flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    /** Taps the text (in the activity's or a dialog's window) as a finger does, once it is laid out (Compose lays out when it draws, which Robolectric doesn't: the test lays it out). */
    protected fun Activity.select(text: String, window: View = this.window.decorView) {
        // The window parameter lets a dialog's decor view stand in for the activity's own.
        val root = root(window)!!
        // Each call measures and lays out the root again, because nothing draws. Only placed nodes
        // count, so text not yet laid out can't be tapped at stale bounds.
        fun node() = root.also { it.measureAndLayoutForTest() }.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
            .firstOrNull { node -> node.layoutInfo.isPlaced && node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
        // Waits up to 5 seconds for the node. If it never appears, the `!!` on the next line
        // fails.
        settle { node() != null }
        val center = node()!!.boundsInRoot.center
        // Down and up share this down time, so they form one gesture.
        val down = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            root.view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, center.x, center.y, 0))
            // One 16 ms pass between down and up lets Compose handle the press before the release.
            settle { true }
        }
        // Waits until an activity is started, either by the application or for a result from this
        // activity. Neither peek removes the intent, so tests can still take it.
        settle { shadowOf(app).peekNextStartedActivity() != null || shadowOf(this).peekNextStartedActivityForResult() != null }
    }

    /**
     * The session token of the user merged in signIn.
     */
    protected fun session() = Toothpick.openScope(app).getInstance(IUserService::class.java).user.session.session

    /** Finishes a test on the backend stand-in as the test page does; answers the report's id. */
    protected fun finishTest(type: AssessmentType, score: Int): String {
        // The path is joined straight onto peak.backend.url, so that value must end with a slash.
        // The score travels in the query.
        val connection = URL("${System.getProperty("peak.backend.url")}api/assessments/${type.stringValue}?sessionToken=${session()}&score=$score").openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        // Returns the first "text" string field in the reply. The `!!` fails if there is none.
        return Regex("\"text\":\"([^\"]+)\"").find(connection.inputStream.reader().readText())!!.groupValues[1]
    }

    /**
     * runBlocking holds the test thread until the use case finishes loading.
     */
    protected fun loadAssessments() = runBlocking { Toothpick.openScope(app).getInstance(LoadAssessmentsUseCase::class.java).execute(app) }

    /**
     * Depth-first, returning the first WebView under the window's decor view, or null.
     */
    protected fun Activity.webView(view: View = window.decorView): WebView? = when (view) {
        is WebView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { webView(view.getChildAt(it)) }
        else -> null
    }
}
