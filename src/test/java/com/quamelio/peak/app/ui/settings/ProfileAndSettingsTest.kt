/*
 * Runs the real PeakApplication under Robolectric with a paused main looper and starts a
 * BackendStandIn for each test. It checks three settings flows: a first name saved on the edit
 * screen and shown on the profile, an under-13 age kept as 13 after its consent popup, and a
 * reminder day stored from the reminders screen. Before each test, signIn loads remote-config
 * defaults, asks for an anonymous user, registers it by e-mail and merges the answer into the user
 * service. The tests then drive activities built by Robolectric and poll with settle until the
 * stored user shows the change. After each test the backend is shut down and all Toothpick scopes
 * are reset.
 */
package com.quamelio.peak.app.ui.settings

import android.Manifest
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import com.quamelio.game.message.response.SharperUserResponse
import com.quamelio.peak.app.PeakApplication
import com.quamelio.peak.app.R
import com.quamelio.peak.app.flowcontroller.SHRFTUEController
import com.quamelio.peak.app.flowcontroller.authentication.listener.IAuthListener
import com.quamelio.peak.app.model.authentication.IAuthRequest
import com.quamelio.peak.app.model.authentication.email.SHREmailAuthRequest
import com.quamelio.peak.app.model.exception.login.SHRLoginException
import com.quamelio.peak.app.model.ftue.helper.SHRFTUEHelper
import com.quamelio.peak.app.model.notification.service.INotificationService
import com.quamelio.peak.app.ui.ftue.fragment.SHRRemindersFragment
import com.quamelio.peak.app.model.user.details.UserDetailsUtils
import com.quamelio.peak.app.model.user.service.IUserService
import com.quamelio.peak.app.rpc.authentication.AuthenticationRequestManager
import com.quamelio.peak.app.ui.general.dialog.PopUpDialog
import com.quamelio.peak.app.ui.settings.profile.ProfileActivity
import com.quamelio.peak.app.ui.settings.profile.SHRProfileEditActivity
import com.quamelio.peak.app.util.SHRFirebaseApp
import example.backend.BackendStandIn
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
import org.robolectric.annotation.LooperMode
import toothpick.Toothpick

/** The profile tab and the settings screens that it opens, on the real application and backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = PeakApplication::class)
@LooperMode(LooperMode.Mode.PAUSED)
class ProfileAndSettingsTest {

    /**
     * JUnit builds a new test object for each test method, so every test starts and shuts down its
     * own backend instance.
     */
    private val backend = BackendStandIn()
    /**
     * These are getters, not stored values: each read asks Robolectric for the current application
     * and opens the Toothpick scope on it, so reads after Toothpick.reset get a fresh scope.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val scope get() = Toothpick.openScope(app)
    /**
     * Looked up again from the application's scope on each read, never cached in a field.
     */
    private val userService get() = scope.getInstance(IUserService::class.java)

    /** Waits, running the main looper, until the condition holds (network answers come back on it). */
    private fun settle(condition: () -> Boolean) {
        // Polls for up to ten seconds of wall-clock time; with the looper paused, callbacks posted
        // to the main thread run only when idle is called.
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            // The condition is checked right after each idle, so an answer posted since the last
            // pass is seen at once.
            if (condition()) return
            Thread.sleep(20)
        }
        // On timeout it idles once more and returns without failing; the caller's next assertion
        // or not-null check then reports the failure.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** As the start does: remote-config defaults, then a guest user from the backend, registered by e-mail. */
    @Before
    fun signIn() {
        backend.start()
        // The defaults are set and awaited before any user is requested.
        val defaults = SHRFirebaseApp.getInstance().remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
        settle { defaults.isComplete }
        // The anonymous-user request answers asynchronously; the user counts as ready once its
        // bbUid is set.
        scope.getInstance(SHRFTUEHelper::class.java).requestAnonymousUser(scope.getInstance(SHRFTUEController::class.java))
        settle { userService.getUser().bbUid != null }
        // Set only by onAuthSuccess; settle keeps idling the looper until it is.
        var registered: SharperUserResponse? = null
        // Registration takes the anonymous user's session from the step before, so it can only run
        // after bbUid is set.
        AuthenticationRequestManager().registration(
            SHREmailAuthRequest("ada@example.org", "secret", null, userService.getUser().session.session),
            object : IAuthListener {
                override fun onAuthSuccess(response: SharperUserResponse, request: IAuthRequest, time: Long, tries: Int, source: String) {
                    registered = response
                }

                // A failure is ignored here: registered stays null, settle runs out, and the
                // not-null assertion below throws, failing the setup.
                override fun onAuthFailure(exception: SHRLoginException, request: IAuthRequest) = Unit
            }, "test")
        settle { registered != null }
        // Merges the registration answer into the stored user, so each test starts from the
        // registered account rather than the guest.
        userService.mergeUser(registered!!)
    }

    @After
    fun tearDown() {
        // The backend is shut down first, then Toothpick drops every scope, so the next test's
        // application builds its own.
        backend.shutdown()
        Toothpick.reset()
    }

    @Test
    fun aNameChangedOnTheEditScreenIsSavedAndShownOnTheProfile() {
        // setup runs the activity through create, start and resume, so its options menu exists for
        // clickMenuItem below.
        val edit = Robolectric.buildActivity(SHRProfileEditActivity::class.java, SHRProfileEditActivity.getIntent(app)).setup().get()
        edit.findViewById<EditText>(R.id.profile_edit_firstname_edittext).setText("Ada")
        edit.findViewById<Spinner>(R.id.profile_edit_age_spinner).setSelection(14)
        // clickMenuItem gives true only when the activity handled the submit item, so the
        // assertion also checks that the action exists.
        assertTrue(shadowOf(edit).clickMenuItem(R.id.profile_form_submit_action))
        // The save goes through the backend, so the test waits until the user service reports the
        // new first name.
        settle { userService.getUser().firstName == "Ada" }

        val profile = Robolectric.buildActivity(ProfileActivity::class.java, ProfileActivity.getIntent(app)).setup().get()
        // Lets the newly built profile run the work it posted to the main looper before its name
        // view is read.
        shadowOf(Looper.getMainLooper()).idle()
        // The expected display string is formatted with the saved first name and an empty second
        // part, as no other name was typed.
        assertEquals(app.getString(R.string.profile_name_display, "Ada", ""),
            profile.findViewById<TextView>(R.id.profile_name_textview).text.toString())
    }

    /** Under 13, the first age after the not-set entry, is saved as 13 years back once its consent is given. */
    @Test
    fun theUnder13AgeIsSavedAsThirteenAfterItsConsent() {
        val edit = Robolectric.buildActivity(SHRProfileEditActivity::class.java, SHRProfileEditActivity.getIntent(app)).setup().get()
        // Position 1 is the entry expected to need a consent popup before it can be saved.
        edit.findViewById<Spinner>(R.id.profile_edit_age_spinner).setSelection(1)
        assertTrue(shadowOf(edit).clickMenuItem(R.id.profile_form_submit_action))
        // Idling attaches the popup fragment that the next line looks up.
        shadowOf(Looper.getMainLooper()).idle()
        // single throws if there is no PopUpDialog or more than one; the main button gives the
        // consent.
        edit.supportFragmentManager.fragments.filterIsInstance<PopUpDialog>().single().mainButton.performClick()
        // Waits on the age derived from the birth date rather than on the raw date, since the
        // saved date depends on today's date.
        settle { UserDetailsUtils.getAge(userService.getUser().doB) == 13 }

        assertEquals(13, UserDetailsUtils.getAge(userService.getUser().doB))
    }

    @Test
    fun aReminderDaySubmittedOnTheRemindersScreenIsStoredAndClosesIt() {
        // Granted before the activity is built, so the screen starts with notification permission
        // already in place.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val activity = Robolectric.buildActivity(NotificationActivity::class.java, NotificationActivity.getIntent(app, false)).setup().get()
        // The reminders UI is a fragment inside the activity; single fails if it is missing or
        // attached twice.
        val reminders = activity.supportFragmentManager.fragments.filterIsInstance<SHRRemindersFragment>().single()
        // Monday's switch of the screen's definition: the label "M" in its switch row.
        fun find(v: View): View? = if (v is TextView && v.text == "M") v else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        (find(reminders.requireView())!!.parent as View).performClick()
        // Drives the submit action by name, not through a button, and requires it to be reported
        // as handled.
        assertTrue(reminders.onComponentAction("submit"))
        shadowOf(Looper.getMainLooper()).idle()

        // Read back from the notification service in the application's scope, after idling has run
        // the save.
        val stored = scope.getInstance(INotificationService::class.java).getCurrentDailyReminder()
        // Index 0 must be set after tapping the M switch; in SettingsScreensTest the W switch sets
        // index 2, so days count from Monday at 0.
        assertTrue(stored.getDay(0))
        // Submitting also closes the screen, seen as the activity finishing.
        assertTrue(activity.isFinishing)
    }
}
