package com.quamelio.peak.ui.core.component

import android.app.Application
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PeakButtonTest {

    private var clicks = 0
    private var longClicks = 0

    /** A tap runs the button's click; a finger held on it runs its long click, and no click. */
    @Test
    fun aHeldFingerRunsTheLongClickAndATapTheClick() {
        val root = button()
        press(root, Duration.ofMillis(50))
        assertEquals(listOf(1, 0), listOf(clicks, longClicks))
        press(root, Duration.ofSeconds(1))
        assertEquals(listOf(1, 1), listOf(clicks, longClicks))
    }

    /** An accessibility service's click on the button runs its click. */
    @Test
    fun anAccessibilityClickRunsTheClick() {
        button().semanticsOwner.getAllSemanticsNodes(mergingEnabled = true).first { isButton(it.config.getOrNull(SemanticsProperties.Text)) }
            .config[SemanticsActions.OnClick].action!!.invoke()
        assertEquals(listOf(1, 0), listOf(clicks, longClicks))
    }

    private fun isButton(text: List<Any>?) = text.orEmpty().any { it.toString() == "Go" }

    /** A PeakButton "Go" that counts its clicks and long clicks, on screen. */
    private fun button(): ViewRootForTest {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { PeakButton(text = "Go", onClick = { clicks++ }, onLongClick = { longClicks++ }) }
        shadowOf(Looper.getMainLooper()).idle()
        return findRoot(activity.window.decorView)!!
    }

    /** Puts a finger on the button's middle for the given time, then lifts it. */
    private fun press(root: ViewRootForTest, held: Duration) {
        val center = root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
            .first { isButton(it.config.getOrNull(SemanticsProperties.Text)) }.boundsInRoot.center
        val down = SystemClock.uptimeMillis()
        root.view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, center.x, center.y, 0))
        // The gesture's timeout runs on the wall clock, the touch's times on the looper's clock.
        repeat((held.toMillis() / 50).toInt()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
        }
        root.view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, center.x, center.y, 0))
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun findRoot(view: View): ViewRootForTest? = when (view) {
        is ViewRootForTest -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findRoot(view.getChildAt(it)) }
        else -> null
    }
}
