/*
 * Runs the default upsell against the backend's manifest and the billing library's products, from
 * a new guest to a purchase that ends unpaid. setUp starts the backend and loads the remote config
 * defaults. The test creates a guest and refreshes the manifest, then opens the upsell from the
 * controller's intent and signals network availability. It reads the first plan card and clicks
 * it. The view model's state and the user's premium flag are checked at the end, and tearDown
 * stops the backend and resets Toothpick.
 */
package com.quamelio.peak.app.ui.billingnew

import android.net.ConnectivityManager
import android.os.Looper
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.quamelio.peak.app.R
import com.quamelio.peak.app.flowcontroller.SHRFTUEController
import com.quamelio.peak.app.flowcontroller.billing.SHRBillingController
import com.quamelio.peak.app.model.billing.error.BillingErrorCode
import com.quamelio.peak.app.model.ftue.helper.SHRFTUEHelper
import com.quamelio.peak.app.model.manifest.service.lowerlayer.IManifestService
import com.quamelio.peak.app.model.user.service.IUserService
import com.quamelio.peak.app.ui.billingnew.viewmodel.DefaultUpsellViewModel
import com.quamelio.peak.app.util.SHRFirebaseApp
import com.quamelio.peak.app.util.viewmodel.PeakViewModelFactory
import example.backend.BackendStandIn
import net.lorlanor.peakalytics.enums.SHRBillingSource
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetwork
import toothpick.Toothpick
import java.time.Duration

/** The default upsell with the plans of the backend's manifest, priced by the Play Billing stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class UpsellProductsTest {

    private val backend = BackendStandIn()
    /**
     * Read once when the test instance is built; JUnit makes a new instance for each test method,
     * so each test reads its own application.
     */
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        backend.start()
        // The defaults task is not awaited directly; the settle after it gives it time to finish,
        // unlike onlineGuestAfterTheFtue, which loops until it completes.
        SHRFirebaseApp.getInstance().remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
        settle()
    }

    @After
    fun tearDown() {
        backend.shutdown()
        Toothpick.reset()
    }

    /**
     * Each of the 30 rounds moves the main looper's clock forward 100 ms, runs what is due and
     * sleeps 50 ms. Delayed posts up to about 3 s ahead run, and other threads get about 1.5 s of
     * real time.
     */
    private fun settle() = repeat(30) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(50) }

    @Test
    fun theUpsellListsThePlansWithTheirPricesAndAPurchaseEndsUnpaid() {
        // As the splash does: a guest user, then the manifest of the user's services.
        val scope = Toothpick.openScope(app)
        val ftueController = scope.getInstance(SHRFTUEController::class.java)
        scope.getInstance(SHRFTUEHelper::class.java).requestAnonymousUser(ftueController)
        settle()
        scope.getInstance(IManifestService::class.java).sendManifestRefreshRequest(app, true)
        settle()

        val intent = scope.getInstance(SHRBillingController::class.java)
            .getUpgradeToProIntent(app, SHRBillingSource.SHRBillingSourceAccount, null, null)
        val upsell = Robolectric.buildActivity(DefaultUpsellActivity::class.java, intent).setup().get()
        settle()
        // The device's network comes up, as the system tells each network callback.
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        // Only callbacks already registered get onAvailable, so this must come after the upsell
        // has been set up and settled.
        shadowOf(connectivity).networkCallbacks.forEach { it.onAvailable(ShadowNetwork.newInstance(1)) }
        settle()

        // The featured plan is the yearly one, at the store's price.
        val plan = upsell.findViewById<RecyclerView>(R.id.rv_content).getChildAt(0)
        assertEquals("$59.99", plan.findViewById<TextView>(R.id.plan_price_text_view).text.toString())

        // Buying it opens the store's purchase flow, which no one pays: it ends cancelled, the user stays free.
        plan.findViewById<android.view.View>(R.id.cv_product_card).performClick()
        settle()
        // With the activity as owner, ViewModelProvider returns the instance already stored for
        // this class in the activity's store, the one the screen updated; the factory is used only
        // if none exists.
        val viewModel = ViewModelProvider(upsell, scope.getInstance(PeakViewModelFactory::class.java))[DefaultUpsellViewModel::class.java]
        // Compared with assertEquals against a new Error holding GOOGLE_80001, so any other state
        // or error code fails.
        assertEquals(DefaultUpsellViewModel.State.Error(BillingErrorCode.GOOGLE_80001), viewModel.state.value)
        // Read from the user service after the flow, so a premium flag set by the purchase path
        // would show here.
        assertFalse(scope.getInstance(IUserService::class.java).user.isPremium)
    }
}
