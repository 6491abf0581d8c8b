package com.quamelio.peak.app.ui.ftuev2

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.widget.Button
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.quamelio.peak.app.R
import com.quamelio.peak.app.model.billing.error.BillingErrorCode
import com.quamelio.peak.app.model.user.service.IUserService
import com.quamelio.peak.app.ui.billingnew.ftue.viewmodel.FtueNewUpsellBillingViewModel
import com.quamelio.peak.app.ui.general.SplashActivity
import com.quamelio.peak.app.ui.general.dialog.PopUpDialog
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
 * whose purchase the Play Billing stand-in answers unpaid. */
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
    fun aNewUserGoesFromTheFirstStartThroughTheAssessmentItsReportAndTheAgeQuestionToTheUpsellWhosePurchaseEndsUnpaid() {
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
        assertFalse(Toothpick.openScope(app).getInstance(IUserService::class.java).user.isPremium)
    }
}
