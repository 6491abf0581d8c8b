package com.quamelio.peak.app.ui.login

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import com.quamelio.peak.app.R
import com.quamelio.peak.app.ui.ftuev2.FtueContainerActivity
import com.quamelio.peak.app.ui.general.dialog.PopUpDialog
import com.quamelio.peak.app.ui.login.registrationflow.EmailVerifyActivity
import com.quamelio.peak.app.ui.login.registrationflow.RegistrationFlowActivity
import example.backend.BackendStandIn
import net.lorlanor.peakalytics.enums.SHRGuestLoginRegistrationSource
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities
import toothpick.Toothpick
import java.time.Duration

/** Sign-up and log-in against the backend stand-in, through the screens that the app opens. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class SignInScreensTest {

    private val backend = BackendStandIn()
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Read when the instance is built, before setUp overwrites the property, so tearDown can put
     * the real value back.
     */
    private val vmName = System.getProperty("java.vm.name")

    /**
     * Paths are appended straight after it, as in "${url}1/otp/verify/register", so the value that
     * start returns ends in a separator.
     */
    private lateinit var url: String

    @Before
    fun setUp() {
        // As on a device, Retrofit hands its answers to the main thread (it tells Android by this).
        System.setProperty("java.vm.name", "Dalvik")
        // Started before any activity is built, since the screens call it as soon as they submit.
        url = backend.start()
        // The device is online: the sign-up screen checks for a validated network first.
        val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Both capabilities are needed for the network to count as validated; they are attached to
        // the active network, the one the app queries.
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
    }

    @After
    fun tearDown() {
        backend.shutdown()
        System.setProperty("java.vm.name", vmName)
        // Clears the dependency scopes so the next test's screens build a fresh graph.
        Toothpick.reset()
    }

    @Test
    fun signUpCreatesTheAccountByItsOneTimeCode() {
        val registration = Robolectric.buildActivity(RegistrationFlowActivity::class.java,
            RegistrationFlowActivity.getIntent(app, false, SHRGuestLoginRegistrationSource.SHRGuestLoginSourceFtue)).setup().get()
        registration.findViewById<EditText>(R.id.registration_email_edit_text).setText("new@user.example")
        registration.findViewById<android.view.View>(R.id.registration_submit_button).performClick()

        // follow checks that the started intent targets this screen and builds it with that
        // intent, so its extras reach it.
        val verify = follow(EmailVerifyActivity::class.java)
        enterCode(verify, "1234")

        // The account is made; its popup leads a new user back to the registration screen, which
        // hands on to the FTUE that opened it.
        val success = waitFor { verify.supportFragmentManager.findFragmentByTag("registrationSuccessDialog") as? PopUpDialog }
        success.mainButton.performClick()
        // nextStartedActivity returns starts in order, so the FTUE must be started before the
        // registration screen.
        assertEquals(FtueContainerActivity::class.java.name, waitForStarted().component?.className)
        assertEquals(RegistrationFlowActivity::class.java.name, waitForStarted().component?.className)
    }

    @Test
    fun logInWithARegisteredAccountPassesItsOneTimeCode() {
        // An account with its password and, apart from it, its one-time code.
        val register = java.net.URL("${url}1/otp/verify/register").openConnection() as java.net.HttpURLConnection
        register.requestMethod = "POST"
        register.doOutput = true
        register.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
        register.outputStream.use { it.write("email=old%40user.example&password=12345&otp=1234".toByteArray()) }
        // Reading the response is what sends the POST and waits for the answer, so the account
        // exists before the login screen opens.
        register.inputStream.close()

        val login = Robolectric.buildActivity(LoginActivity::class.java, LoginActivity.getIntent(app, false)).setup().get()
        // An empty e-mail or password is refused: the button stays off until both are given.
        val submit = login.findViewById<android.view.View>(R.id.signin_submit_button)
        val email = login.findViewById<EditText>(R.id.signin_email_edittext)
        val password = login.findViewById<EditText>(R.id.signin_password_edittext)
        email.setText("old@user.example")
        // Only the e-mail is filled at this point.
        assertFalse(submit.isEnabled)
        password.setText("12345")
        // With the password filled, clearing the e-mail must turn the button off again.
        email.setText("")
        assertFalse(submit.isEnabled)
        email.setText("old@user.example")
        assertTrue(submit.isEnabled)
        submit.performClick()

        val verify = follow(EmailVerifyActivity::class.java)
        enterCode(verify, "1234")
        // The account's FTUE is not done: the app goes on with it.
        assertEquals(FtueContainerActivity::class.java.name, waitForStarted().component?.className)
    }

    @Test
    fun logInKeepsNoPasswordOnTheDevice() {
        val login = Robolectric.buildActivity(LoginActivity::class.java, LoginActivity.getIntent(app, false)).setup().get()
        login.findViewById<EditText>(R.id.signin_email_edittext).setText("old@user.example")
        login.findViewById<EditText>(R.id.signin_password_edittext).setText("12345")
        login.findViewById<android.view.View>(R.id.signin_submit_button).performClick()
        // Checked right after the click, with no looper idling, so it covers what the submit
        // stores synchronously.
        assertFalse(app.getSharedPreferences("FirebaseAuthPreferences", Context.MODE_PRIVATE).contains("password"))
    }

    @Test
    fun backOnTheCodeScreenAsksBeforeClosing() {
        // Seeds the state that the code screen reads at start, since it is built without an
        // intent.
        app.getSharedPreferences("FirebaseAuthPreferences", Context.MODE_PRIVATE).edit().putString("email", "old@user.example")
            .putString("emailvalidation_current_flow_key", "emaivalidation_login_passwordless").apply()
        val verify = Robolectric.buildActivity(EmailVerifyActivity::class.java).setup().get()
        verify.onBackPressedDispatcher.onBackPressed()
        // Idling commits the dialog fragment's transaction; without it the tag lookup finds
        // nothing.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(verify.isFinishing)
        assertNotNull(verify.supportFragmentManager.findFragmentByTag("closingAppWarningDialog"))
    }

    @Test
    fun aPopUpWithoutAButtonColourOpens() {
        val login = Robolectric.buildActivity(LoginActivity::class.java, LoginActivity.getIntent(app, false)).setup().get()
        val params = PopUpDialog.Parameters()
        params.title = "Title"
        params.mainButtonLabelResId = R.string.continue_button
        // No button colour is set in params.
        PopUpDialog.createPopUpDialog(params).show(login.supportFragmentManager, "plain")
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue((login.supportFragmentManager.findFragmentByTag("plain") as PopUpDialog).isShowing)
    }

    /** Types the code into the verification dialog's four boxes and confirms it. */
    private fun enterCode(verify: EmailVerifyActivity, code: String) {
        // Takes the first dialog fragment and requires its dialog to exist, so the code dialog
        // must already be showing.
        val dialog = verify.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().first().dialog!!
        listOf(R.id.otp_digit_1, R.id.otp_digit_2, R.id.otp_digit_3, R.id.otp_digit_4)
            .forEachIndexed { i, id -> dialog.findViewById<EditText>(id).setText(code.substring(i, i + 1)) }
        dialog.findViewById<android.view.View>(R.id.dialog_email_verification_validate_button).performClick()
    }

    private fun <T : Activity> follow(type: Class<T>): T {
        val intent = waitForStarted()
        assertEquals(type.name, intent.component?.className)
        // setup() takes the activity through create, start and resume, so its views and listeners
        // are ready.
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    private fun <T> waitFor(found: () -> T?): T {
        // Up to 200 rounds, each moving the looper clock 100 ms and sleeping 50 ms of real time.
        // That gives other threads 10 s of wall time and advances the looper 20 s in all.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            // repeat is inline, so this return leaves waitFor with the found value.
            found()?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("not reached")
    }

    /** Runs the main looper until an activity is started (network answers come from other threads). */
    private fun waitForStarted(): android.content.Intent {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            // Each call removes the intent it returns, so a later call sees the next start.
            shadowOf(app).nextStartedActivity?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("no activity was started")
    }
}
