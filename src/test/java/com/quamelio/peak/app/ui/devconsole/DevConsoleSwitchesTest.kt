/*
 * Checks that turning on the console's QA features item makes the profile screen offer a row that
 * opens the developer console. A guest is created first, and the profile is checked to have no
 * console row. Then the console's switch is clicked and its notification is looked up, and a new
 * profile is built to find and click the row. settle waits on a condition, withText searches a
 * view tree by text, and consoleRowsOnTheProfile builds a new profile on each call so it reflects
 * the current mode. The 4000dp height gives the profile's list room to lay out rows far down.
 */
package com.quamelio.peak.app.ui.devconsole

import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Switch
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quamelio.peak.app.PeakApplication
import com.quamelio.peak.app.R
import com.quamelio.peak.app.flowcontroller.SHRFTUEController
import com.quamelio.peak.app.model.devconsole.SHRDevConsoleMenuEnum
import com.quamelio.peak.app.model.ftue.helper.SHRFTUEHelper
import com.quamelio.peak.app.model.user.service.IUserService
import com.quamelio.peak.app.ui.settings.profile.ProfileActivity
import com.quamelio.peak.app.util.SHRFirebaseApp
import example.backend.BackendStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import toothpick.Toothpick

/** Switches of the developer console and what the app does differently after them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = PeakApplication::class, qualifiers = "w360dp-h4000dp")
@LooperMode(LooperMode.Mode.PAUSED)
class DevConsoleSwitchesTest {

    private val backend = BackendStandIn()
    private val app get() = RuntimeEnvironment.getApplication()
    private val scope get() = Toothpick.openScope(app)

    /**
     * Idles the paused main looper and sleeps 20 ms until the condition holds or 10 s pass, then
     * idles once more; on timeout it returns without failing, so a later assertion reports it.
     */
    private fun settle(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end && !condition()) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Depth-first search that returns each TextView, subclasses included, whose text equals text.
     * A ViewGroup adds the matches of all its children in order, and any other view adds none.
     */
    private fun withText(root: View, text: String): List<View> = when {
        root is TextView && root.text.toString() == text -> listOf(root)
        root is ViewGroup -> (0 until root.childCount).flatMap { withText(root.getChildAt(it), text) }
        else -> emptyList()
    }

    /** The profile's rows that show the developer console's title. */
    private fun consoleRowsOnTheProfile(): List<View> {
        val profile = Robolectric.buildActivity(ProfileActivity::class.java, ProfileActivity.getIntent(app)).setup().get()
        // Moves the main looper 1 s forward so the profile's posted and delayed work runs before
        // its tree is searched.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        return withText(profile.window.decorView, app.getString(R.string.developer_console))
    }

    @After
    fun tearDown() {
        backend.shutdown()
        Toothpick.reset()
    }

    @Test
    fun theQaFeaturesSwitchPutsTheAppInDevModeAndTheProfileThenOffersTheConsole() {
        backend.start()
        val defaults = SHRFirebaseApp.getInstance().remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
        settle { defaults.isComplete }
        scope.getInstance(SHRFTUEHelper::class.java).requestAnonymousUser(scope.getInstance(SHRFTUEController::class.java))
        // A non-null bbUid on the user service's user is taken as the sign that the anonymous user
        // exists.
        settle { scope.getInstance(IUserService::class.java).getUser().bbUid != null }
        assertEquals(0, consoleRowsOnTheProfile().size)

        val console = Robolectric.buildActivity(DevConsoleActivity::class.java, DevConsoleActivity.getIntent(app)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // single throws unless exactly one DevConsoleFragment is attached.
        val menu = console.supportFragmentManager.fragments.filterIsInstance<DevConsoleFragment>().single().menuListView
        val row = (0 until menu.adapter.count).first { menu.adapter.getItem(it) == SHRDevConsoleMenuEnum.QA_FEATURES }
        // The row comes from getView and is not attached to the list, so clicking its switch works
        // only through listeners that the adapter sets while building the view.
        menu.adapter.getView(row, null, menu).findViewById<Switch>(android.R.id.switchInputMethod).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The console's own notification, which the switch posts in dev mode.
        assertNotNull(shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).getNotification(200))

        // single fails if the console title appears on zero rows or on more than one.
        var consoleRow = consoleRowsOnTheProfile().single()
        // Walks up from the matching text to the item view whose parent is the RecyclerView, which
        // is the view the list made for that row and the one clicked.
        while (consoleRow.parent !is RecyclerView) consoleRow = consoleRow.parent as View
        // Clears earlier recorded starts so the next read sees only what this click started.
        shadowOf(app).clearNextStartedActivities()
        consoleRow.performClick()
        assertEquals(DevConsoleActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
    }
}
