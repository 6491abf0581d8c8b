package com.quamelio.peak.app.model.abtesting

import android.os.Looper
import com.quamelio.peak.app.PeakApplication
import com.quamelio.peak.app.flowcontroller.SHRFTUEController
import com.quamelio.peak.app.model.abtesting.dispatcher.IABTestingDispatcher
import com.quamelio.peak.app.model.abtesting.experiment.AggressiveUpsellExperiment
import com.quamelio.peak.app.model.abtesting.experiment.ExamExperiment
import com.quamelio.peak.app.model.ftue.helper.SHRFTUEHelper
import com.quamelio.peak.app.model.user.service.IUserService
import com.quamelio.peak.app.util.SHRFirebaseApp
import example.backend.BackendStandIn
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import toothpick.Toothpick

/** A/B test variants, as the splash's service refresh assigns them from remote config for a signed-in user. */
@RunWith(RobolectricTestRunner::class)
@Config(application = PeakApplication::class)
@LooperMode(LooperMode.Mode.PAUSED)
class ABTestVariantTest {

    private val backend = BackendStandIn()

    @After
    fun tearDown() {
        backend.shutdown()
        Toothpick.reset()
    }

    /**
     * Idles the paused main looper every 50 ms until the condition holds or 10 s pass. It doesn't
     * fail on timeout, so a stuck step shows up in the later asserts.
     */
    private fun settle(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
    }

    @Test
    fun theVariantThatRemoteConfigNamesIsAssignedAndSeenByEveryScreenThatAsks() {
        backend.start()
        val app = RuntimeEnvironment.getApplication()
        val scope = Toothpick.openScope(app)
        // The variant that the A/B test's remote config hands this user.
        val defaults = SHRFirebaseApp.getInstance().remoteConfig.setDefaultsAsync(mapOf<String, Any>("android_abtest_exam" to "VARIANT_1"))
        // Waits for the defaults to be applied before the user is requested and services are
        // refreshed.
        settle { defaults.isComplete }
        val helper = scope.getInstance(SHRFTUEHelper::class.java)
        helper.requestAnonymousUser(scope.getInstance(SHRFTUEController::class.java))
        // The refresh runs only once the anonymous user has a bbUid from the backend.
        settle { scope.getInstance(IUserService::class.java).getUser().bbUid != null }

        runBlocking { helper.refreshAllUserServices(app) {} }

        // A screen's own dispatcher, as the upsell screens inject it.
        val dispatcher = scope.getInstance(IABTestingDispatcher::class.java)
        assertTrue(ExamExperiment.isEnabled(dispatcher))
        assertTrue(ExamExperiment.tryActivation(dispatcher))
        // An experiment that remote config names no variant for stays unassigned.
        assertEquals("NONE", dispatcher.getEnrolledVariantForExperiment(AggressiveUpsellExperiment.EXPERIMENT_NAME))
        assertFalse(AggressiveUpsellExperiment.tryActivation(dispatcher))
    }
}
