/*
 * Checks that a tab bar composes only the selected tab's page and switches pages when a tab
 * receives a click. The semantics tree is reached by searching the activity's views for the
 * Compose root, and page texts are picked out by their "page" prefix.
 */
package com.quamelio.peak.ui.core.component

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.Text
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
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
class PeakTabBarTest {

    @Test
    fun tappingATabShowsThatTabsPage() {
        // setup creates, starts and resumes the activity.
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            // Each page shows only its own index, so the visible page can be read from its text.
            PeakTabBar(tabs = listOf("DAILY", "ADVANCED")) { index -> Text("page $index") }
        }
        shadowOf(Looper.getMainLooper()).idle()
        // Only page 0 is in the tree at first.
        assertEquals(listOf("page 0"), pages(activity))

        // The ADVANCED tab's click action is run through semantics, with no touch events.
        nodes(activity).first { text(it) == listOf("ADVANCED") }
            .config[SemanticsActions.OnClick].action!!.invoke()
        // The main looper is moved two seconds ahead so the switch can finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

        // Page 1 has replaced page 0.
        assertEquals(listOf("page 1"), pages(activity))
    }

    /**
     * Tab labels are dropped by the prefix filter, leaving only page texts.
     */
    private fun pages(activity: ComponentActivity) =
        nodes(activity).flatMap { text(it) }.filter { it.startsWith("page") }

    /**
     * A node without text gives an empty list.
     */
    private fun text(node: SemanticsNode) = node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    private fun nodes(activity: ComponentActivity) =
        findRoot(activity.window.decorView)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)

    /**
     * Depth-first search for the first Compose root view.
     */
    private fun findRoot(view: View): ViewRootForTest? = when {
        view is ViewRootForTest -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findRoot(view.getChildAt(it)) }
        else -> null
    }
}
