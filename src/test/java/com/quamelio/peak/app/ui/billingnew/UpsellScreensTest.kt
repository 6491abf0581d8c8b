/*
 * Opens the default upsell from the intent that SHRBillingController builds and checks that its
 * benefits list is filled. setUp starts the backend and loads the remote config defaults. The test
 * idles with clock advances before reading the list, and tearDown stops the backend and resets
 * Toothpick.
 */
package com.quamelio.peak.app.ui.billingnew

import android.os.Looper
import com.quamelio.peak.app.R
import com.quamelio.peak.app.util.SHRFirebaseApp
import com.quamelio.peak.app.flowcontroller.billing.SHRBillingController
import example.backend.BackendStandIn
import net.lorlanor.peakalytics.enums.SHRBillingSource
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import toothpick.Toothpick
import java.time.Duration

/** The upsells that SHRBillingController opens, with the products of the billing stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class UpsellScreensTest {

    private val backend = BackendStandIn()
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        backend.start()
        // As the start does (SHRSystemLoader): the remote config's defaults.
        SHRFirebaseApp.getInstance().remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
        // The defaults task is not awaited; 20 rounds of idling with 20 ms sleeps give it about
        // 0.4 s of real time.
        repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
    }

    @After
    fun tearDown() {
        backend.shutdown()
        Toothpick.reset()
    }

    @Test
    fun theDefaultUpsellOpensWithThePlansBenefits() {
        val controller = Toothpick.openScope(app).getInstance(SHRBillingController::class.java)
        val intent = controller.getUpgradeToProIntent(app, SHRBillingSource.SHRBillingSourceAccount, null, null)
        val upsell = Robolectric.buildActivity(DefaultUpsellActivity::class.java, intent).setup().get()
        // 40 rounds, each moving the looper clock 100 ms and sleeping 50 ms, give about 4 s of
        // looper time and 2 s of real time for the product family to load.
        repeat(40) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(50) }
        // The plan's benefits are listed from the product family that the controller chose.
        val benefits = upsell.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_benefits)
        // adapter!! throws if the list never got an adapter; itemCount > 0 checks only that
        // something is listed, not which benefits.
        assertTrue(benefits.adapter!!.itemCount > 0)
    }
}
