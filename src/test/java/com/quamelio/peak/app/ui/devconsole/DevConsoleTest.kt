package com.quamelio.peak.app.ui.devconsole

import android.os.Looper
import android.view.KeyEvent
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import com.quamelio.peak.app.PeakApplication
import com.quamelio.peak.app.R
import com.quamelio.peak.app.model.devconsole.SHRDevConsoleMenuEnum
import com.quamelio.peak.common.util.time.TimeUtils
import example.backend.BackendStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import toothpick.Toothpick
import java.util.concurrent.FutureTask
import java.util.concurrent.TimeUnit

/** The developer console, as DevMode opens it, on the real application. */
@RunWith(RobolectricTestRunner::class)
@Config(application = PeakApplication::class)
@LooperMode(LooperMode.Mode.PAUSED)
class DevConsoleTest {

    private val backend = BackendStandIn()

    @After
    fun tearDown() {
        backend.shutdown()
        Toothpick.reset()
    }

    @Test
    fun aMenuRowOfTheConsoleOpensItsScreen() {
        backend.start()
        val app = RuntimeEnvironment.getApplication()
        val console = Robolectric.buildActivity(DevConsoleActivity::class.java, DevConsoleActivity.getIntent(app)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val fragment = console.supportFragmentManager.fragments.filterIsInstance<DevConsoleFragment>().single()
        // The header names the manifest's versionName (the one that ContactHelper sends), not null.
        assertEquals("Developer version info: 4.32.2, 0", fragment.versionTextView.text.toString())
        val menu = fragment.menuListView
        // Each row shows its item's text, not the resource name that the adapter looks the text up by.
        val labels = (0 until menu.adapter.count).filter { menu.adapter.getItem(it) is SHRDevConsoleMenuEnum }
            .map { menu.adapter.getView(it, null, menu).findViewById<TextView>(android.R.id.text1).text.toString() }
        assertEquals(emptyList<String>(), labels.filter { it.startsWith("developer_console_") })
        val row = (0 until menu.adapter.count).first { menu.adapter.getItem(it) == SHRDevConsoleMenuEnum.FAKE_DATE_UTILS }
        menu.adapter.getView(row, null, menu).performClick()

        val next = shadowOf(app).nextStartedActivity
        assertEquals(DevFakeDateUtilsActivity::class.java.name, next.component!!.className)
        Robolectric.buildActivity(DevFakeDateUtilsActivity::class.java, next).setup()

        // The game history opens for a user who has played no game yet.
        val history = (0 until menu.adapter.count).first { menu.adapter.getItem(it) == SHRDevConsoleMenuEnum.STATS_HISTORY_UTILS }
        menu.adapter.getView(history, null, menu).performClick()
        Robolectric.buildActivity(DevGameHistoryActivity::class.java, shadowOf(app).nextStartedActivity).setup()
    }

    /** The console's menu list, as DevMode opens the console. */
    private fun openMenu(): ListView {
        backend.start()
        val console = Robolectric.buildActivity(DevConsoleActivity::class.java, DevConsoleActivity.getIntent(RuntimeEnvironment.getApplication())).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return console.supportFragmentManager.fragments.filterIsInstance<DevConsoleFragment>().single().menuListView
    }

    @Test
    fun theJsTutorialRowReturnsWhenNoGameHasAnHtmlTutorial() {
        val app = RuntimeEnvironment.getApplication()
        val menu = openMenu()
        val row = (0 until menu.adapter.count).first { menu.adapter.getItem(it) == SHRDevConsoleMenuEnum.JS_TUTORIAL }
        val view = menu.adapter.getView(row, null, menu)
        // No bundled game has the html attribute: the click opens nothing and returns, where it
        // kept drawing games forever. It runs on a thread of its own so that a hang fails here.
        val click = FutureTask<Boolean> { view.performClick() }
        Thread(click).apply { isDaemon = true }.start()
        click.get(30, TimeUnit.SECONDS)
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun textThatIsNoNumberInTheDaysFieldLeavesTheDaysForward() {
        val app = RuntimeEnvironment.getApplication()
        val menu = openMenu()
        // The days field heads the menu list. A keyboard puts typed text in the field; a delete key then reaches its key listener.
        val days = menu.adapter.getView(0, null, menu).findViewById<EditText>(R.id.date_forward_days_edittext)
        days.setText("2d")
        days.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
        assertEquals(0, Toothpick.openScope(app).getInstance(TimeUtils::class.java).daysForwarded)
    }
}
