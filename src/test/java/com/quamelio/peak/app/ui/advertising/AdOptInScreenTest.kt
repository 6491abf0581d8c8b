package com.quamelio.peak.app.ui.advertising

import android.os.Looper
import android.widget.Button
import android.widget.TextView
import com.quamelio.peak.app.PeakApplication
import com.quamelio.peak.app.R
import com.quamelio.peak.app.flowcontroller.SHRFTUEController
import com.quamelio.peak.app.flowcontroller.advertising.interstitial.controller.SHRInterstitialAdController
import com.quamelio.peak.app.model.ftue.helper.SHRFTUEHelper
import com.quamelio.peak.app.model.user.service.IUserService
import com.quamelio.peak.app.ui.advertising.interstitial.InterstitialAdOptInActivity
import com.quamelio.peak.app.util.SHRFirebaseApp
import example.backend.BackendStandIn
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
import org.robolectric.annotation.LooperMode
import toothpick.Toothpick

/** The in-app ad opt-in screen, as the interstitial controller opens it by class name, for a guest user. */
@RunWith(RobolectricTestRunner::class)
@Config(application = PeakApplication::class)
@LooperMode(LooperMode.Mode.PAUSED)
class AdOptInScreenTest {

    private val backend = BackendStandIn()
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * A getter, so each access calls openScope again and, after Toothpick.reset, gets a fresh
     * scope.
     */
    private val scope get() = Toothpick.openScope(app)

    /**
     * Idles the main looper every 20 ms until the condition holds or ten seconds pass; on timeout
     * it returns silently, leaving later assertions to fail.
     */
    private fun settle(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end && !condition()) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @After
    fun tearDown() {
        backend.shutdown()
        Toothpick.reset()
    }

    @Test
    fun optingInToAdsOnTheOptInScreenIsSavedAndClosesIt() {
        backend.start()
        val defaults = SHRFirebaseApp.getInstance().remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
        // Waits only for completion; a failed task also ends the wait.
        settle { defaults.isComplete }
        scope.getInstance(SHRFTUEHelper::class.java).requestAnonymousUser(scope.getInstance(SHRFTUEController::class.java))
        // Waits until the user service holds a user with a bbUid.
        settle { scope.getInstance(IUserService::class.java).getUser().bbUid != null }
        val controller = scope.getInstance(SHRInterstitialAdController::class.java)

        val optIn = Robolectric.buildActivity(InterstitialAdOptInActivity::class.java,
            android.content.Intent().setClassName(app, InterstitialAdOptInActivity::class.java.name)).setup().get()
        assertEquals(app.getString(R.string.interstitial_refresh_opt_in_title, controller.unlockMinDayLimit),
            optIn.findViewById<TextView>(R.id.tv_title).text.toString())
        // Checked before the click, so the later true can only come from the button.
        assertFalse(controller.hasOptedInToSeeInterstitial())
        optIn.findViewById<Button>(R.id.btn_ads).performClick()

        assertTrue(controller.hasOptedInToSeeInterstitial())
        assertTrue(optIn.isFinishing)
    }
}
