package com.quamelio.peak.app.ui.games

import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.quamelio.peak.app.R
import com.quamelio.peak.app.compose.SignedInComposeBase
import com.quamelio.peak.app.flowcontroller.TopNavigationRouter
import com.quamelio.peak.app.model.game.IGameService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import toothpick.Toothpick

/** The screens about games that the games tab and a game's summary open. */
class GamesInfoScreensTest : SignedInComposeBase() {

    /** The games tab's header opens the ranks info: its pages explain the ranks and list the first game's, and its button walks them to the end. */
    @Test
    fun theGamesTabsHeaderOpensTheRanksInfoWhichListsTheGamesRanksAndEndsOnItsLastPage() {
        val header = app.getString(R.string.games_list_header)
        val games = open(TopNavigationRouter.getGamesListIntent(app, GamesListSource.BOTTOM_NAV_BAR, null, null)) { it.texts().contains(header) }
        games.select(header)
        val info = open(shadowOf(app).nextStartedActivity.also { assertEquals(RanksInfoActivity::class.java.name, it.component!!.className) })
        settle()
        assertEquals(app.getString(R.string.ranks_info_page_2_title), info.findViewById<TextView>(R.id.ranks_info_page_title).text.toString())

        val next = info.findViewById<Button>(R.id.ranks_info_next_button)
        next.performClick()
        settle()
        assertEquals(1, info.findViewById<ViewPager2>(R.id.ranks_info_viewpager).currentItem)
        val game = Toothpick.openScope(app).getInstance(IGameService::class.java).allGames().first()
        val ranks = info.findViewById<RecyclerView>(R.id.ranks_recyclerView)
        assertEquals(game.ranks.size, ranks.adapter!!.itemCount)
        assertTrue(texts(ranks.layoutManager!!.findViewByPosition(0)!!).contains(app.getString(R.string.gamerank_1)))

        next.performClick()
        settle()
        assertEquals(app.getString(R.string.welcome_pro_start_button), next.text.toString())
        next.performClick()
        assertTrue(info.isFinishing)
    }

    private fun texts(view: android.view.View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
