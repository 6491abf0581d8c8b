/*
 * Builds the force-update activity under Robolectric after loading the remote-config defaults, and
 * checks that its update button ends up on screen.
 */
package com.quamelio.peak.app.ui.forceupdate

import android.os.Looper
import com.quamelio.peak.app.R
import com.quamelio.peak.app.util.SHRFirebaseApp
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import toothpick.Toothpick
import java.time.Duration

/** The force-update screen, opened by the intent that SHRForceUpdateVariableProvider starts. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class ForceUpdateScreenTest {

    @After
    fun tearDown() = Toothpick.reset()

    /**
     * Each of the 20 rounds advances the main looper 100 ms, then sleeps 50 ms of real time, so
     * background work can post its results before the checks.
     */
    private fun settle() = repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(50) }

    @Test
    fun theScreenOpensWithItsUpdateButton() {
        val app = RuntimeEnvironment.getApplication()
        SHRFirebaseApp.getInstance().remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
        settle()
        val screen = Robolectric.buildActivity(ForceUpdateActivity::class.java, ForceUpdateActivity.getIntent(app)).setup().get()
        settle()
        // isShown holds only if the button and every ancestor are visible and attached to a
        // window, so this checks the whole screen was laid out.
        assertTrue(screen.findViewById<android.view.View>(R.id.bt_update).isShown)
    }
}
