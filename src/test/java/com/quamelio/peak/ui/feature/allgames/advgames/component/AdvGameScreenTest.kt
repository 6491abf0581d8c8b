/*
 * Renders AdvGameScreen in a Robolectric activity and reads the Compose semantics tree. One test
 * taps a playable game's title with real touch events at its centre and expects the game's id in
 * the selection callback. The other counts how often the unlock-button text appears for a game
 * that is not playable. Each test idles the main looper after setContent and after input, so
 * composition, layout and click handling finish before anything is read.
 */
package com.quamelio.peak.ui.feature.allgames.advgames.component

import android.app.Application
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import com.quamelio.peak.app.R
import com.quamelio.peak.app.domain.games.model.GameItem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AdvGameScreenTest {

    @Test
    fun listsTheAdvancedGamesAndATapOpensOne() {
        // Collects every id passed to the callback, so the exact-list assertion also fails on a
        // double selection or a missing one.
        val selected = mutableListOf<String>()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { AdvGameScreen(listOf(GameItem(gameId = "WIZ", isPlayable = true)), onGameSelected = { selected += it }) }
        shadowOf(Looper.getMainLooper()).idle()

        // With merging, the title's text sits on the node that merges it, so that node's centre is
        // a point a finger tap would hit; first throws if no node shows the title.
        val root = findRoot(activity.window.decorView)!!
        val center = root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
            .first { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == activity.getString(R.string.wiz_title) } }
            .boundsInRoot.center
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            root.view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, center.x, center.y, 0))
        }
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("WIZ"), selected)
    }

    @Test
    fun aLockedGameShowsItsUnlockButton() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { AdvGameScreen(listOf(GameItem(gameId = "WIZ", isPlayable = false)), onGameSelected = {}) }
        shadowOf(Looper.getMainLooper()).idle()

        val texts = findRoot(activity.window.decorView)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
            .flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
        assertEquals(1, texts.count { it == activity.getString(R.string.unlock_button) })
    }

    /**
     * Searches the view tree depth-first for the Compose host and returns null when none is found.
     */
    private fun findRoot(view: View): ViewRootForTest? = when {
        view is ViewRootForTest -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findRoot(view.getChildAt(it)) }
        else -> null
    }
}
