/*
 * Calls UrlTagHandler.openUrl with fixed tags on a plain activity and checks the intents it
 * starts. The handler wraps a FeedbackConfigurationHelper that takes its user from an IUserService
 * built as a dynamic proxy. Because of that, neither the dependency graph nor a backend is needed.
 */
package com.quamelio.peak.app.ui.common

import android.app.Activity
import android.content.Intent
import com.quamelio.peak.app.R
import com.quamelio.peak.app.data.help.FeedbackConfigurationHelper
import com.quamelio.peak.app.model.user.service.IUserService
import com.quamelio.peak.domain.user.model.User
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy

/** A link tag in a text opens the support request (with the user's details), a legal page, or fails. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class UrlTagHandlerTest {

    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    /**
     * The details check below looks for this bbuid and, since isPremium is true, for "peakpro".
     */
    private val user = User(null, null).apply { setBBUid("user-42"); isPremium = true }

    /**
     * The proxy answers getUser with the fixed user and returns null for every other method; a
     * method with a primitive return type would throw on that null, so only object-returning calls
     * work here.
     */
    private val userService = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(IUserService::class.java)) { _, method, _ ->
        if (method.name == "getUser") user else null
    } as IUserService

    private val handler = UrlTagHandler(FeedbackConfigurationHelper(RuntimeEnvironment.getApplication(), userService))

    @Test
    fun tagsOpenTheirDestinations() {
        handler.openUrl(activity, "customer-support")
        // The request is read from EXTRA_INTENT of the started intent, where a chooser-style
        // wrapper carries the inner intent.
        val request = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(activity.getString(R.string.support_email_subject), request.getStringExtra(Intent.EXTRA_SUBJECT))
        val details = request.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(details.contains("bbuid: user-42") && details.contains("peakpro"))

        handler.openUrl(activity, "privacy-policy")
        // nextStartedActivity pops the next recorded start, so this reads the privacy page's
        // intent, not the earlier support one.
        assertEquals(PRIVACY_POLICY_URL, shadowOf(activity).nextStartedActivity.dataString)
    }

    @Test(expected = IllegalArgumentException::class)
    fun unknownTagFails() {
        handler.openUrl(activity, "no-such-tag")
    }
}
