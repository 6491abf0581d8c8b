/*
 * Renders DailyGamesScreen with two categories, only one of which has a daily game. It then reads
 * every text in the unmerged semantics tree to check that the game's name and its category's title
 * are shown and the empty category's title is not. The main looper is idled after setContent so
 * the first composition is finished before the tree is read.
 */
package com.quamelio.peak.ui.feature.allgames.dailygames.component

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import com.quamelio.peak.app.R
import com.quamelio.peak.app.domain.gamecategory.model.ColorName
import com.quamelio.peak.app.domain.gamecategory.model.GameCategory
import com.quamelio.peak.app.domain.games.model.GameItem
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DailyGamesScreenTest {

    @Test
    fun eachCategoryWithDailyGamesGetsACardWithItsGamesAndEmptyCategoriesGetNone() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            DailyGamesScreen(
                gameCategoryList = listOf(GameCategory("CA_ME", colorName = ColorName.GREEN), GameCategory("CA_LA")),
                dailyGameList = listOf(GameItem(gameId = "BAB", name = "Babble", categoryId = "CA_ME", isPlayable = true)),
                favoriteGameList = emptyList(),
                showFavorites = false,
                isUnlocked = true,
                onGameProgression = {},
                onUnlockGame = {},
                onGameSelected = { _, _ -> },
                onLongPress = {},
            )
        }
        shadowOf(Looper.getMainLooper()).idle()

        // Flattening each node's text list gives one list of whole strings, so contains matches
        // exact texts only, not parts of a longer text.
        val texts = findRoot(activity.window.decorView)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
            .flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
        assertTrue(texts.contains("Babble"))
        assertTrue(texts.contains(activity.getString(R.string.category_name_ca_me)))
        // CA_LA has no entry in dailyGameList, so its title appearing anywhere on screen fails the
        // test.
        assertFalse(texts.contains(activity.getString(R.string.category_name_ca_la)))
    }

    /**
     * Returns the first ViewRootForTest found depth-first under view, or null.
     */
    private fun findRoot(view: View): ViewRootForTest? = when {
        view is ViewRootForTest -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findRoot(view.getChildAt(it)) }
        else -> null
    }
}
