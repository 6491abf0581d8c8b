package com.quamelio.peak.app.ui.referral

import android.Manifest
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.Button
import com.quamelio.peak.app.PeakApplication
import com.quamelio.peak.app.R
import com.quamelio.peak.app.flowcontroller.SHRFTUEController
import com.quamelio.peak.app.model.ftue.helper.SHRFTUEHelper
import com.quamelio.peak.app.model.user.service.IUserService
import com.quamelio.peak.app.util.SHRFirebaseApp
import example.backend.BackendStandIn
import example.branch.BranchLinkStandIn
import org.json.JSONObject
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import toothpick.Toothpick
import java.net.URL
import java.time.Duration

/** The referral screen's share button: the user's referral code, in a link that Branch makes, handed to a share chooser. */
@RunWith(RobolectricTestRunner::class)
@Config(application = PeakApplication::class)
@LooperMode(LooperMode.Mode.PAUSED)
class ReferralScreenTest {

    private val backend = BackendStandIn()
    private val app get() = RuntimeEnvironment.getApplication()
    private val scope get() = Toothpick.openScope(app)

    /** Runs the main looper with its clock (Branch's first session waits 1.5 s for the install referrer). */
    private fun settle(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < end && !condition()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    @After
    fun tearDown() {
        backend.shutdown()
        Toothpick.reset()
    }

    @Test
    fun theShareButtonSharesALinkThatCarriesTheUsersReferralCode() {
        // A device grants the manifest's INTERNET at install; Robolectric grants none by itself, and Branch checks it.
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET)
        backend.start()
        val defaults = SHRFirebaseApp.getInstance().remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
        settle { defaults.isComplete }
        scope.getInstance(SHRFTUEHelper::class.java).requestAnonymousUser(scope.getInstance(SHRFTUEController::class.java))
        val user = scope.getInstance(IUserService::class.java)
        settle { user.getUser().bbUid != null }

        // As the profile's referral item opens it.
        val referral = Robolectric.buildActivity(ReferralActivity::class.java, Intent(app, ReferralActivity::class.java)).setup().get()
        referral.findViewById<Button>(R.id.btn_referral_share).performClick()
        var chooser: Intent? = null
        settle { shadowOf(app).nextStartedActivity?.also { chooser = it } != null }

        assertNotNull(chooser)
        assertEquals(Intent.ACTION_CHOOSER, chooser!!.action)
        // The share's callback runs on past the chooser: the progress overlay goes.
        assertEquals(View.GONE, referral.findViewById<View>(R.id.ll_referral_progressbar).visibility)
        val text = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        val link = Regex("http://127\\.0\\.0\\.1:\\d+/\\w+").find(text)!!.value
        // The link answers the data that it was made with: this user's session and the referral code that the backend gave.
        val data = JSONObject(URL(link).readText()).getJSONObject("data")
        assertEquals(user.getUser().session!!.session, data.getString("inviteeSessionID"))
        assertTrue(data.getString("referralid").isNotEmpty())
    }

    companion object {
        private val links = BranchLinkStandIn()

        /** Before the application starts: its Branch set-up reads the link service's settings. */
        @BeforeClass
        @JvmStatic
        fun startLinkService() {
            links.start()
        }

        @AfterClass
        @JvmStatic
        fun stopLinkService() = links.shutdown()
    }
}
