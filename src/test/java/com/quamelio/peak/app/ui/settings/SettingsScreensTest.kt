/*
 * Drives the settings screens reached from the profile, on the real PeakApplication with a paused
 * main looper and a BackendStandIn for each test. It covers picking a reminder time and day,
 * saving profile details, switching language, resetting progress, deleting the account, the
 * referral screen and the rate-us dialog. Setup mirrors the app's start (remote-config defaults,
 * an anonymous user, e-mail registration merged into the user service) with java.vm.name set to
 * Dalvik for the test's length. Most tests reach a screen through fromProfile and build the
 * started intent with follow, then assert on views, stored state or started activities. Teardown
 * stops the backend, restores the VM name and resets Toothpick.
 */
package com.quamelio.peak.app.ui.settings

import android.Manifest
import android.app.Activity
import android.app.AlarmManager
import android.app.TimePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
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
import com.quamelio.peak.app.model.user.service.IUserService
import com.quamelio.peak.app.rpc.authentication.AuthenticationRequestManager
import com.quamelio.peak.app.ui.general.SplashActivity
import com.quamelio.peak.app.ui.general.dialog.PopUpDialog
import com.quamelio.peak.app.ui.homescreen.HomeActivity
import com.quamelio.peak.app.ui.rateus.SHRRateUsDialog
import com.quamelio.peak.app.ui.referral.ReferralActivity
import com.quamelio.peak.app.ui.settings.language.LanguageSwitchActivity
import com.quamelio.peak.app.ui.settings.profile.ProfileActivity
import com.quamelio.peak.app.ui.settings.profile.SHRProfileEditActivity
import com.quamelio.peak.app.ui.settings.profile.delete.account.AccountDeletedConfirmationActivity
import com.quamelio.peak.app.ui.settings.profile.delete.account.DeleteAccountActivity
import com.quamelio.peak.app.ui.settings.profile.reset.ResetProgressActivity
import com.quamelio.peak.app.util.SHRFirebaseApp
import example.backend.BackendStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import org.robolectric.shadows.ShadowDialog
import toothpick.Toothpick
import java.util.Calendar

/** The settings screens that the profile opens, for a signed-in user, on the real application and backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = PeakApplication::class, qualifiers = "w360dp-h4000dp")
@LooperMode(LooperMode.Mode.PAUSED)
class SettingsScreensTest {

    /**
     * A fresh instance per test, since JUnit builds a new test object for each test method.
     */
    private val backend = BackendStandIn()
    private val app get() = RuntimeEnvironment.getApplication()
    private val scope get() = Toothpick.openScope(app)
    private val userService get() = scope.getInstance(IUserService::class.java)
    /**
     * Read once when the test object is built, before signIn changes it, so tearDown can put back
     * the JVM's own value.
     */
    private val vmName = System.getProperty("java.vm.name")

    /** Waits, running the main looper, until the condition holds (network answers come back on it). */
    private fun settle(condition: () -> Boolean) {
        // Polls for up to ten seconds; each pass idles the paused main looper first so callbacks
        // posted there run, then checks the condition, then sleeps 20 ms.
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
        // After a timeout it idles once more and returns without failing, leaving the failure to
        // the caller's next assertion.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The views under a root that show the text. */
    private fun withText(root: View, text: String): List<View> = when {
        // Matches on the whole text only; collecting every match lets callers demand exactly one
        // with single.
        root is TextView && root.text.toString() == text -> listOf(root)
        root is ViewGroup -> (0 until root.childCount).flatMap { withText(root.getChildAt(it), text) }
        else -> emptyList()
    }

    /** Opens the profile, taps its row of the title and answers the profile with what the row started. */
    private fun fromProfile(title: Int): Pair<ProfileActivity, Intent?> {
        val profile = Robolectric.buildActivity(ProfileActivity::class.java, ProfileActivity.getIntent(app)).setup().get()
        // idleFor also moves the paused looper's clock on by one second, so work posted with a
        // delay inside that second runs, not only work due now.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        // single fails if the title appears on no row or on several.
        var row = withText(profile.window.decorView, app.getString(title)).single()
        // Climbs from the title TextView to the view directly under the RecyclerView, the row item
        // that takes the click.
        while (row.parent !is RecyclerView) row = row.parent as View
        row.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // nextStartedActivity takes the intent off the queue and gives null when the row started
        // nothing, which is why the second value is nullable.
        return profile to shadowOf(profile).nextStartedActivity
    }

    /** Starts the activity of the intent. */
    private fun <T : Activity> follow(type: Class<T>, intent: Intent?): T = Robolectric.buildActivity(type, intent).setup().get()

    /** As the start does: remote-config defaults, then a guest user from the backend, registered by e-mail. */
    @Before
    fun signIn() {
        // As on a device, Retrofit hands its answers to the main thread (it tells Android by this).
        System.setProperty("java.vm.name", "Dalvik")
        // Set before any request is made, so every answer during setup arrives on the main looper
        // that settle idles.
        backend.start()
        val defaults = SHRFirebaseApp.getInstance().remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
        // Awaited before the anonymous user is requested.
        settle { defaults.isComplete }
        scope.getInstance(SHRFTUEHelper::class.java).requestAnonymousUser(scope.getInstance(SHRFTUEController::class.java))
        // A set bbUid means the anonymous user's answer has arrived and been stored.
        settle { userService.getUser().bbUid != null }
        var registered: SharperUserResponse? = null
        // Uses the anonymous user's session, so it must follow the wait above.
        AuthenticationRequestManager().registration(
            SHREmailAuthRequest("ada@example.org", "secret", null, userService.getUser().session.session),
            object : IAuthListener {
                override fun onAuthSuccess(response: SharperUserResponse, request: IAuthRequest, time: Long, tries: Int, source: String) {
                    registered = response
                }

                // A failure leaves registered null; settle then times out and registered!! throws,
                // failing the setup.
                override fun onAuthFailure(exception: SHRLoginException, request: IAuthRequest) = Unit
            }, "test")
        settle { registered != null }
        // Merging the answer turns the stored guest into the registered user that the screens then
        // read.
        userService.mergeUser(registered!!)
    }

    @After
    fun tearDown() {
        backend.shutdown()
        System.setProperty("java.vm.name", vmName)
        // Drops every Toothpick scope so the next test's application builds new ones.
        Toothpick.reset()
    }

    @Test
    fun aReminderTimePickedOnTheRemindersScreenIsSavedWithItsDayAndSetsTheAlarmThen() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val activity = Robolectric.buildActivity(NotificationActivity::class.java, NotificationActivity.getIntent(app, false)).setup().get()
        // Runs posted work so the time and day rows are shown before they are searched.
        shadowOf(Looper.getMainLooper()).idle()
        val root = activity.findViewById<View>(R.id.reminder_container)
        (withText(root, "10:00 AM").single().parent as View).performClick()
        // Tapping the time row shows a TimePickerDialog, taken as the newest dialog that
        // Robolectric recorded.
        val picker = ShadowDialog.getLatestDialog() as TimePickerDialog
        // 7 and 30 are the hour of day and the minute; the positive button hands them to the
        // screen.
        picker.updateTime(7, 30)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The row's label must now read 07:30 AM exactly once, showing that the picked time
        // reached the screen before the save.
        assertEquals(1, withText(root, "07:30 AM").size)

        (withText(root, "W").single().parent as View).performClick()
        (withText(root, app.getString(R.string.reminders_settings_cta)).single() as Button).performClick()
        // Lets the save and the alarm scheduling finish.
        shadowOf(Looper.getMainLooper()).idle()

        val stored = scope.getInstance(INotificationService::class.java).getCurrentDailyReminder()
        // Tapping W must set day index 2, counting Monday as 0.
        assertTrue(stored.getDay(2))
        // Hour and minute must come from the picker, not from the 10:00 shown at first.
        assertEquals(7, stored.lastSelectedHour)
        assertEquals(30, stored.lastSelectedMinute)
        assertTrue(activity.isFinishing)
        // The next scheduled alarm must exist; read in the default time zone, it must fall on a
        // Wednesday at 07:30, the saved day and time.
        val alarm = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager).peekNextScheduledAlarm()!!
        val at = Calendar.getInstance().apply { timeInMillis = alarm.triggerAtTime }
        assertEquals(listOf(Calendar.WEDNESDAY, 7, 30), listOf(at[Calendar.DAY_OF_WEEK], at[Calendar.HOUR_OF_DAY], at[Calendar.MINUTE]))
    }

    @Test
    fun savedProfileDetailsCloseTheEditScreenToTheHomeScreen() {
        val edit = Robolectric.buildActivity(SHRProfileEditActivity::class.java, SHRProfileEditActivity.getIntent(app)).setup().get()
        edit.findViewById<EditText>(R.id.profile_edit_firstname_edittext).setText("Ada")
        edit.findViewById<Spinner>(R.id.profile_edit_age_spinner).setSelection(14)
        // True only when the activity handled the submit menu item.
        assertTrue(shadowOf(edit).clickMenuItem(R.id.profile_form_submit_action))
        // peek leaves the intent queued so the assertion below can take it; the wait ends once the
        // save starts any activity.
        settle { shadowOf(edit).peekNextStartedActivity() != null }

        // After the save, the edit screen starts HomeActivity.
        assertEquals(HomeActivity::class.java.name, shadowOf(edit).nextStartedActivity.component?.className)
        // The new first name must have reached the user service as well.
        assertEquals("Ada", userService.getUser().firstName)
    }

    @Test
    @Config(qualifiers = "fr-rFR-w360dp-h4000dp")
    fun aLanguageChosenOnTheLanguageScreenIsSavedAndTheAppRestartsInIt() {
        // The device runs in French with a region, from the Config qualifiers; follow builds
        // whatever intent the language row started.
        val languages = follow(LanguageSwitchActivity::class.java, fromProfile(R.string.account_change_language).second)
        (withText(languages.window.decorView, "English").single().parent as View).performClick()
        // Tapping another language first shows a confirmation popup, found by its tag once the
        // looper has idled.
        shadowOf(Looper.getMainLooper()).idle()
        (languages.supportFragmentManager.findFragmentByTag(LanguageSwitchActivity.POPUP_TAG_SWITCH_LANGUAGE_CONFIRMATION) as PopUpDialog).mainButton.performClick()
        // Runs the work that the confirmation posted, which stores the choice and restarts the
        // app.
        shadowOf(Looper.getMainLooper()).idle()

        // The choice is stored as en under the key language in the PeakLocalePreferences file.
        assertEquals("en", app.getSharedPreferences("PeakLocalePreferences", Context.MODE_PRIVATE).getString("language", null))
        val restart = shadowOf(app).nextStartedActivity
        // The restart goes to SplashActivity, with the language_change flag set to true.
        assertEquals(SplashActivity::class.java.name, restart.component?.className)
        assertTrue(restart.getBooleanExtra("language_change", false))
    }

    /** A device language without a region: only its own row is the current one, and another can be chosen. */
    @Test
    @Config(qualifiers = "fr-w360dp-h4000dp")
    fun onADeviceLanguageWithoutARegionAnotherLanguageCanBeChosen() {
        // Here the qualifier is fr with no region, unlike the test above.
        val languages = follow(LanguageSwitchActivity::class.java, fromProfile(R.string.account_change_language).second)
        fun row(name: String) = withText(languages.window.decorView, name).single().parent as View
        // Only the French row shows the current-locale mark; on the English row it is GONE.
        assertEquals(View.VISIBLE, row("Français").findViewById<View>(R.id.language_switch_locale_current_imageview).visibility)
        assertEquals(View.GONE, row("English").findViewById<View>(R.id.language_switch_locale_current_imageview).visibility)
        row("English").performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // The confirmation popup appearing shows that English was not taken as the current
        // language.
        assertTrue(languages.supportFragmentManager.findFragmentByTag(LanguageSwitchActivity.POPUP_TAG_SWITCH_LANGUAGE_CONFIRMATION) is PopUpDialog)
    }

    @Test
    fun resettingProgressAfterBothConfirmationsRestartsTheApp() {
        val reset = follow(ResetProgressActivity::class.java, fromProfile(R.string.reset_progress_screen_title).second)
        val button = reset.findViewById<Button>(R.id.reset_progress_screen_button)
        // The button starts disabled and stays so with only the first checkbox ticked; both
        // checkboxes are needed.
        assertFalse(button.isEnabled)
        reset.findViewById<CheckBox>(R.id.reset_progress_screen_checkbox_1).isChecked = true
        assertFalse(button.isEnabled)
        reset.findViewById<CheckBox>(R.id.reset_progress_screen_checkbox_2).isChecked = true
        // The reset goes through the backend, so the test waits until the screen is finishing.
        button.performClick()
        settle { reset.isFinishing }

        assertTrue(reset.isFinishing)
        // The app restarts from SplashActivity.
        assertEquals(SplashActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
    }

    @Test
    fun deletingTheAccountAfterAllConfirmationsShowsTheDeletedConfirmation() {
        val delete = follow(DeleteAccountActivity::class.java, fromProfile(R.string.account_profile_delete).second)
        // The button stays disabled until all four checkboxes, ticked by the loop below, are
        // checked.
        assertFalse(delete.findViewById<Button>(R.id.delete_account_screen_button).isEnabled)
        listOf(R.id.delete_account_screen_checkbox_1, R.id.delete_account_screen_checkbox_2, R.id.delete_account_screen_checkbox_3,
            R.id.delete_account_screen_checkbox_4).forEach { delete.findViewById<CheckBox>(it).isChecked = true }
        delete.findViewById<Button>(R.id.delete_account_screen_button).performClick()
        // Waits until the delete screen starts an activity, without taking it off the queue.
        settle { shadowOf(delete).peekNextStartedActivity() != null }

        assertEquals(AccountDeletedConfirmationActivity::class.java.name, shadowOf(delete).nextStartedActivity.component?.className)
        // The delete screen also sets RESULT_OK as its result.
        assertEquals(Activity.RESULT_OK, shadowOf(delete).resultCode)
    }

    @Test
    fun theReferralScreenInvitesAFreeUserToShare() {
        val referral = follow(ReferralActivity::class.java, fromProfile(R.string.referral_title).second)
        // Runs posted work so the title and texts are filled before they are read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(app.getString(R.string.referral_title), referral.findViewById<TextView>(R.id.tv_referral_title).text.toString())
        // For this signed-in user, the second subtitle must be visible and the share button must
        // carry its label.
        assertEquals(View.VISIBLE, referral.findViewById<View>(R.id.tv_referral_subtitle2).visibility)
        assertEquals(app.getString(R.string.referral_share_button), referral.findViewById<Button>(R.id.btn_referral_share).text.toString())
    }

    @Test
    fun rateUsFromTheProfileLeadsToTheStore() {
        // Only the profile is used; the rate-us row shows a dialog fragment, found by
        // SHRRateUsDialog.TAG.
        val (profile, _) = fromProfile(R.string.account_rateus)
        val dialog = profile.supportFragmentManager.findFragmentByTag(SHRRateUsDialog.TAG) as SHRRateUsDialog
        // Views are searched in the dialog's own window, which is separate from the activity's
        // decor view.
        val root = dialog.dialog!!.window!!.decorView
        assertEquals(1, withText(root, app.getString(R.string.likeus_title)).size)
        withText(root, app.getString(R.string.likeus_button)).single().performClick()
        // The like button leads to a second step; two seconds of looper time let work posted with
        // delays up to then run before the rate button is looked up.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        withText(root, app.getString(R.string.rateus_button)).single().performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // Rating opens an ACTION_VIEW intent and marks the user as having rated.
        assertEquals(Intent.ACTION_VIEW, shadowOf(app).nextStartedActivity.action)
        assertTrue(userService.getUser().hasRatedUs())
    }
}

