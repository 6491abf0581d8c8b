package com.quamelio.peak.app.ui.ftuev2

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.quamelio.peak.app.R
import com.quamelio.peak.app.model.billing.error.BillingErrorCode
import com.quamelio.peak.app.model.notification.service.INotificationService
import com.quamelio.peak.app.model.user.service.IUserService
import com.quamelio.peak.app.ui.billingnew.ftue.viewmodel.FtueNewUpsellBillingViewModel
import com.quamelio.peak.app.ui.general.SplashActivity
import com.quamelio.peak.app.ui.general.dialog.PopUpDialog
import com.quamelio.peak.app.ui.homescreen.HomeActivity
import com.quamelio.peak.app.ui.homescreen.viewcomponent.TodayWorkoutViewComponent
import com.quamelio.peak.app.ui.homescreen.viewmodel.HomeListViewModel
import com.quamelio.peak.app.ui.settings.dialog.NotificationPermissionDialog
import com.quamelio.peak.app.util.viewmodel.PeakViewModelFactory
import example.backend.BackendStandIn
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
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowNetworkCapabilities
import toothpick.Toothpick

/** A new user from the first start through the FTUE's questions and brainteaser assessment, its congratulations and report, to its age question and on to the FTUE upsell,
 * whose purchase the Play Billing stand-in answers unpaid; the user skips it, sets a reminder and reaches home, whose list holds today's workout. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class NewUserFlowTest {

    private val backend = BackendStandIn()
    private val app = RuntimeEnvironment.getApplication()
    private val vmName = System.getProperty("java.vm.name")

    @After
    fun tearDown() {
        backend.shutdown()
        System.setProperty("java.vm.name", vmName)
        Toothpick.reset()
    }

    private fun settle(until: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (until()) return
            Thread.sleep(20)
        }
    }

    private fun name(id: Int?) = id?.let { app.resources.getResourceEntryName(it) }

    @Test
    fun aNewUserGoesFromTheFirstStartThroughTheAssessmentItsReportTheAgeQuestionAndTheUnpaidUpsellToHome() {
        System.setProperty("java.vm.name", "Dalvik")
        backend.start()
        val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)

        Robolectric.buildActivity(SplashActivity::class.java).setup()
        var next: Intent? = null
        settle { shadowOf(app).nextStartedActivity.also { next = it } != null }
        val ftue = Robolectric.buildActivity(FtueContainerActivity::class.java, next).setup().get()
        // The system shows the app's window on a device; Robolectric's window session doesn't, so its drawables
        // (the congratulations' Lottie animation among them) would stay hidden and never play.
        ftue.window.decorView.viewRootImpl.dispatchAppVisibility(true)
        val host = ftue.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val nav = host.navController
        // The screens reached, in order (a short animation may pass within one step of the clock).
        val reached = ArrayList<String?>()
        nav.addOnDestinationChangedListener { _, destination, _ -> reached.add(name(destination.id)) }
        repeat(6) {
            ftue.findViewById<Button>(R.id.btn_positive).performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
        ftue.findViewById<Button>(R.id.ftueBrainteaserIntroCta).performClick()
        // Each brainteaser is answered by its first answer until the assessment ends.
        settle {
            val answers = ftue.findViewById<RecyclerView>(R.id.brainteaser_assessment_button_group)
            if (answers != null && answers.isShown && answers.childCount > 0) answers.getChildAt(0).performClick()
            nav.currentDestination?.id != R.id.brainteaserContainerScreen
        }
        assertTrue(reached.contains(name(R.id.congratulationsScreen)))
        // The congratulations move on to the report once their animation has played.
        settle { nav.currentDestination?.id != R.id.congratulationsScreen }
        assertEquals(name(R.id.reportResultsScreen), name(nav.currentDestination?.id))
        // The report's button leads a user without a birth date to the age question, drawn from the bundled screen config.
        ftue.findViewById<Button>(R.id.ftue_report_results_continue_cta).performClick()
        val choices = ArrayList<View>()
        settle {
            ftue.findViewById<View>(R.id.age_container)?.findViewsWithText(choices, "30-49", View.FIND_VIEWS_WITH_TEXT)
            choices.isNotEmpty()
        }
        assertTrue(choices.single().isShown)
        // Choosing an age and continuing sends the birth date to the backend; then the FTUE moves on.
        var choice: View = choices.single()
        while (!choice.hasOnClickListeners()) choice = choice.parent as View
        choice.performClick()
        val cta = ArrayList<View>()
        ftue.findViewById<View>(R.id.age_container).findViewsWithText(cta, app.getString(R.string.continue_button), View.FIND_VIEWS_WITH_TEXT)
        cta.single().performClick()
        settle { nav.currentDestination?.id != R.id.ageScreen }
        assertEquals(name(R.id.mainBillingScreen), name(nav.currentDestination?.id))
        val buy = ArrayList<View>()
        settle {
            ftue.findViewById<View>(R.id.main_container)?.findViewsWithText(buy, app.getString(R.string.upgrade_now_header), View.FIND_VIEWS_WITH_TEXT)
            buy.isNotEmpty()
        }
        // The upsell draws its title and purchase button from the bundled screen config.
        assertTrue(buy.single().isShown)
        // Under Robolectric the upsell's scroll view asks for a new frame from each frame it draws (its scroll bars'
        // fade), and an unpaused Choreographer runs each at once, moving the clock on by itself without end. Paused,
        // frames come as the stepped clock reaches them, as on a device.
        ShadowChoreographer.setPaused(true)
        // The device's network comes up, as the system tells each network callback: billing binds and the
        // upsell's product loads.
        shadowOf(connectivity).networkCallbacks.forEach { it.onAvailable(ShadowNetwork.newInstance(1)) }
        val upsell = host.childFragmentManager.primaryNavigationFragment!!
        val billing = ViewModelProvider(upsell, Toothpick.openScope(app).getInstance(PeakViewModelFactory::class.java))[FtueNewUpsellBillingViewModel::class.java]
        settle { billing.product.value != null }
        assertEquals(false, billing.isWaitingForConnectivity.value)

        // The purchase goes to the store, which no one pays here: it ends cancelled, without an error dialog,
        // and the user stays free on the upsell.
        buy.single().performClick()
        settle { billing.state.value != FtueNewUpsellBillingViewModel.State.Idle && billing.state.value != FtueNewUpsellBillingViewModel.State.InTransaction }
        assertEquals(FtueNewUpsellBillingViewModel.State.Error(BillingErrorCode.GOOGLE_80001), billing.state.value)
        assertEquals(null, upsell.parentFragmentManager.findFragmentByTag("purchase_progress"))
        assertTrue(upsell.childFragmentManager.fragments.none { it is PopUpDialog })
        assertEquals(R.id.mainBillingScreen, nav.currentDestination?.id)
        val user = Toothpick.openScope(app).getInstance(IUserService::class.java).user
        assertFalse(user.isPremium)

        // The user skips the upsell; the FTUE goes on to its training reminders.
        shadowOf(app).clearNextStartedActivities()
        click(ftue.findViewById(R.id.main_container), app.getString(R.string.upgrade_skip_button))
        settle { nav.currentDestination?.id == R.id.remindersScreen }
        assertEquals(name(R.id.remindersScreen), name(nav.currentDestination?.id))
        // Monday on, then set: without the notification permission the app asks for it, and the user says later.
        val reminders = host.childFragmentManager.primaryNavigationFragment!!
        settle { ftue.findViewById<View>(R.id.reminder_container)?.let { texts(it, "M").isNotEmpty() } == true }
        click(ftue.findViewById(R.id.reminder_container), "M")
        click(ftue.findViewById(R.id.reminder_container), app.getString(R.string.ftue_reminders_cta_set_reminders))
        settle { reminders.childFragmentManager.findFragmentByTag(NotificationPermissionDialog.TAG) != null }
        val permission = reminders.childFragmentManager.findFragmentByTag(NotificationPermissionDialog.TAG) as DialogFragment
        permission.dialog!!.findViewById<View>(R.id.dialog_button_later).performClick()
        val reminder = Toothpick.openScope(app).getInstance(INotificationService::class.java).getCurrentDailyReminder()
        assertEquals(listOf(true, false, false, false, false, false, false), reminder.days.toList())

        // The FTUE ends: home opens, its list with today's workout card, and the user has finished the FTUE.
        var home: Intent? = null
        settle { shadowOf(app).nextStartedActivity.also { home = it } != null }
        assertEquals(HomeActivity::class.java.name, home!!.component!!.className)
        assertTrue(ftue.isFinishing)
        assertTrue(user.isFTUECompleted)
        val homeScreen = Robolectric.buildActivity(HomeActivity::class.java, home).setup().get()
        val homeList = ViewModelProvider(homeScreen.supportFragmentManager.findFragmentByTag(HomeActivity.TAG)!!)[HomeListViewModel::class.java]
        settle { homeList.viewComponents.value?.any { it is TodayWorkoutViewComponent } == true }
        assertTrue(homeList.viewComponents.value!!.any { it is TodayWorkoutViewComponent })
    }

    private fun texts(root: View, text: String) =
        ArrayList<View>().also { root.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }.filter { (it as TextView).text.toString() == text }

    /** Clicks the view that shows exactly this text, or its nearest clickable parent. */
    private fun click(root: View, text: String) {
        var view = texts(root, text).single()
        while (!view.isClickable) view = view.parent as View
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
