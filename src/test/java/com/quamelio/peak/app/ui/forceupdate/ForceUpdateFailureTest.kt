/*
 * Robolectric tests check that the force-update screen falls back to a dialog offering the store
 * when an in-app update cannot finish. Each test loads the remote-config defaults, lets the main
 * looper and background threads settle, builds ForceUpdateActivity from its own intent, clicks the
 * update button and settles again. The first test then feeds the activity a failed result for the
 * update request code and follows the dialog's positive button to the intent it starts. The second
 * test relies on the update-info lookup failing and checks only the dialog's title.
 */
package com.quamelio.peak.app.ui.forceupdate

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import com.google.android.play.core.install.model.ActivityResult
import com.quamelio.peak.app.R
import com.quamelio.peak.app.model.forceupdate.SHRAppUpdateManager
import com.quamelio.peak.app.util.SHRFirebaseApp
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import toothpick.Toothpick

/** The force-update screen's button starts the Play in-app update; a failed update offers the store. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class ForceUpdateFailureTest {

    /**
     * Toothpick keeps its scopes across tests in the same process, so clearing them here makes
     * each test open its scopes anew.
     */
    @After
    fun tearDown() = Toothpick.reset()

    /**
     * Runs twenty rounds, each moving the paused main looper's clock on by 100 ms and then
     * sleeping 20 ms of real time, so work finished on other threads can post back to the looper;
     * that is 2 s of looper time in all.
     */
    private fun settle() = repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(20) }

    @Test
    fun aFailedInAppUpdateOffersTheStore() {
        val app = RuntimeEnvironment.getApplication()
        // The defaults are applied asynchronously, which is why settle() runs before the screen is
        // built.
        SHRFirebaseApp.getInstance().remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
        settle()
        val screen = Robolectric.buildActivity(ForceUpdateActivity::class.java, ForceUpdateActivity.getIntent(app)).setup().get()
        screen.findViewById<android.view.View>(R.id.bt_update).performClick()
        settle()

        // The Play update flow answers its request with a failure.
        shadowOf(screen).callOnActivityResult(SHRAppUpdateManager.REQ_CODE, ActivityResult.RESULT_IN_APP_UPDATE_FAILED, null)
        // This is the last AlertDialog shown, which must be the failure dialog whose title is
        // force_update_failed.
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals(app.getString(R.string.force_update_failed), shadowOf(dialog).title.toString())
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The dialog hands a button's click to its listener through the main looper.
        shadowOf(Looper.getMainLooper()).idle()
        // This takes the next intent recorded as started on the application; it must be a view
        // intent for the app's store details page.
        val store = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("market://details?id=com.quamelio.peak.app", store.dataString)
    }

    @Test
    fun anUpdateCheckThatFailsOffersTheStore() {
        val app = RuntimeEnvironment.getApplication()
        SHRFirebaseApp.getInstance().remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
        settle()
        val screen = Robolectric.buildActivity(ForceUpdateActivity::class.java, ForceUpdateActivity.getIntent(app)).setup().get()
        // This device has no Play Store, so the update-info lookup fails and no update flow starts.
        screen.findViewById<android.view.View>(R.id.bt_update).performClick()
        settle()

        // With no failure result injected, the failure dialog must still appear through the
        // update-info lookup failing alone.
        assertEquals(app.getString(R.string.force_update_failed), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).title.toString())
    }
}
