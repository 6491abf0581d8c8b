package com.quamelio.peak.app.ui.web

import android.app.Activity
import android.os.Looper
import android.widget.TextView
import com.quamelio.peak.app.R
import com.quamelio.peak.app.ui.settings.profile.content.SHRLinkWebAccountProfileItem
import example.backend.BackendStandIn
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import toothpick.Toothpick

/** The link-web-account screen, opened from its profile row, asks the backend stand-in about the typed e-mail. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class LinkWebMailTest {

    private val backend = BackendStandIn()
    private val app = RuntimeEnvironment.getApplication()
    private val vmName = System.getProperty("java.vm.name")

    @After
    fun tearDown() {
        backend.shutdown()
        System.setProperty("java.vm.name", vmName)
        Toothpick.reset()
    }

    @Test
    fun anAppAccountsEmailIsToldItIsNotAWebAccount() {
        // As on a device, Retrofit hands its answers to the main thread (it tells Android by this).
        System.setProperty("java.vm.name", "Dalvik")
        val url = backend.start()
        // An account of the app, made as the sign-up makes it.
        val register = URL("${url}1/otp/verify/register").openConnection() as HttpURLConnection
        register.requestMethod = "POST"
        register.doOutput = true
        register.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
        register.outputStream.use { it.write("email=app%40user.example&otp=1234".toByteArray()) }
        register.inputStream.close()

        val profile = Robolectric.buildActivity(Activity::class.java).setup().get()
        SHRLinkWebAccountProfileItem(profile).executeOnClickAction()
        val screen = Robolectric.buildActivity(LinkWebMailActivity::class.java, shadowOf(profile).nextStartedActivity).setup().get()
        val submit = screen.findViewById<TextView>(R.id.linkwebmail_submit_button)
        assertFalse(submit.isEnabled)

        screen.findViewById<TextView>(R.id.registration_email_edit_text).text = "app@user.example"
        assertTrue(submit.isEnabled)
        submit.performClick()
        // The screen first shows the terms dialog (terms not yet shown to this player); the answer comes in an alert.
        val message = { ShadowDialog.getLatestDialog()?.findViewById<TextView>(android.R.id.message)?.text?.toString().orEmpty() }
        repeat(100) {
            if (message().isEmpty()) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                Thread.sleep(20)
            }
        }
        assertEquals(app.getString(R.string.error_not_a_webaccount_msg), message())
    }
}
