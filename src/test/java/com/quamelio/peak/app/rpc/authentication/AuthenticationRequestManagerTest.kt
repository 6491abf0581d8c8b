/*
 * Drives AuthenticationRequestManager against the backend that is started before each test and
 * shut down after it. Each request goes through send, which hands an Outcome listener to the
 * manager. send then runs the main looper until the listener records a user or a failure, or ten
 * seconds pass. The test registers anonymously and upgrades that account by email registration
 * using the anonymous session. It then logs in with the right password, and finally with a wrong
 * one.
 */
package com.quamelio.peak.app.rpc.authentication

import android.app.Application
import android.os.Looper
import com.quamelio.game.message.response.SharperUserResponse
import com.quamelio.peak.app.flowcontroller.authentication.listener.IAuthListener
import com.quamelio.peak.app.model.authentication.IAuthRequest
import com.quamelio.peak.app.model.authentication.anonymous.SHRAnonymousRequest
import com.quamelio.peak.app.model.authentication.email.SHREmailAuthRequest
import com.quamelio.peak.app.model.exception.login.SHRLoginException
import example.backend.BackendStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AuthenticationRequestManagerTest {

    private val backend = BackendStandIn()
    private val manager = AuthenticationRequestManager()

    private class Outcome : IAuthListener {
        var user: SharperUserResponse? = null
        var failure: SHRLoginException? = null
        // The first callback of either kind makes done true, which is what send waits for.
        val done get() = user != null || failure != null

        override fun onAuthSuccess(response: SharperUserResponse, request: IAuthRequest, loginTimeInMillis: Long, registerBackOffTries: Int, socialSource: String) {
            user = response
        }

        override fun onAuthFailure(exception: SHRLoginException, request: IAuthRequest) {
            failure = exception
        }
    }

    @Before
    fun startBackend() {
        backend.start()
    }

    @After
    fun stopBackend() {
        backend.shutdown()
    }

    /** Runs one request and waits for its answer, which Retrofit hands to the main looper. */
    private fun send(call: (IAuthListener) -> Unit): Outcome {
        val outcome = Outcome()
        call(outcome)
        // Ten seconds of wall-clock time bound the wait; on timeout, send returns an Outcome with
        // both fields null, and the caller's !! then throws.
        val end = System.currentTimeMillis() + 10_000
        while (!outcome.done && System.currentTimeMillis() < end) {
            // Idling the main looper runs the callbacks queued there, and the 20 ms sleep between
            // passes gives the network threads time to answer.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return outcome
    }

    @Test
    fun aRegisteredUserLogsInAndAWrongPasswordIsRefused() {
        val anonymous = send { manager.anonymousRegistration(SHRAnonymousRequest(), it, TAG) }.user!!
        val registered = send {
            manager.registration(SHREmailAuthRequest("ada@example.org", "secret", null, anonymous.session), it, TAG)
        }.user!!
        // The email registration carries the anonymous user's session, so the registered account
        // keeps the anonymous id.
        assertEquals(anonymous.id, registered.id)

        val loggedIn = send { manager.login(SHREmailAuthRequest("ada@example.org", "secret", null), it, TAG) }
        assertEquals(anonymous.id, loggedIn.user!!.id)
        assertEquals("ada@example.org", loggedIn.user!!.email)

        val refused = send { manager.login(SHREmailAuthRequest("ada@example.org", "wrong", null), it, TAG) }
        assertNull(refused.user)
        // A wrong password reaches onAuthFailure with ERROR_INVALID_EMAIL_PASSWORD and leaves the
        // user null.
        assertEquals(SHRLoginException.LoginErrorCode.ERROR_INVALID_EMAIL_PASSWORD, refused.failure!!.code)
    }

    private companion object {
        const val TAG = "test"
    }
}
