package com.quamelio.peak.app.ui.rewards

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.quamelio.peak.app.R
import com.quamelio.peak.app.model.game.IGameService
import com.quamelio.peak.app.ui.SignedInUserFixture
import com.quamelio.peak.app.ui.gameloop.pregame.ranks.RanksProgressionActivity
import com.quamelio.peak.app.ui.gamesummary.GameSummaryActivity
import com.quamelio.peak.common.games.model.game.SHRGameFactory
import com.quamelio.peak.common.games.view.game.IGameController
import net.lorlanor.peakalytics.enums.SHRGamePlaySource
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The rewards after a game, as the game controller opens them when a game ends. */
class GameRewardsTest : SignedInUserFixture() {

    @Test
    fun aRankUpWithABestScoreShowsBothAndItsControlsOpenTheRanksAndTheSummary() {
        val game = scope.getInstance(SHRGameFactory::class.java).gameForIdentifier("RUS")
        val session = scope.getInstance(IGameService::class.java).createGameSession(game)
        session.source = SHRGamePlaySource.SHRGamePlaySourceGamesList
        // A beginner's first score at the rank's upper bound ranks up and beats the best score of 0.
        session.currentScore = game.ranks[0].up
        scope.getInstance(IGameController::class.java).finishGame(open(FragmentActivity::class.java, Intent()), session, false)
        settle()

        val rewards = open(GameRewardsActivity::class.java, started(GameRewardsActivity::class.java))
        settle()
        val highlights = rewards.findViewById<View>(R.id.game_rewards_highlight_two_include)
        fun text(id: Int) = highlights.findViewById<TextView>(id).text.toString()
        assertEquals(session.currentScore.toString(), text(R.id.highlight_score_value_text_view_two))
        assertEquals(session.currentScore.toString(), text(R.id.highlight_best_score_value_text_view))
        assertEquals(rewards.getString(R.string.gamerank_2), text(R.id.highlight_rank_up_value_text_view))
        // The rank-up is kept for the rate-us prompt of the next screen.
        assertEquals("rank_up", app.getSharedPreferences("rate_us_global_prefs", 0).getString("rateUsPendingTriggerKey", null))

        // The rank-up's info opens the game's ranks, where the new rank is the player's.
        highlights.findViewById<View>(R.id.highlight_rank_up_info_image_view).performClick()
        val ranks = open(RanksProgressionActivity::class.java, started(RanksProgressionActivity::class.java))
        settle()
        val rows = ranks.findViewById<RecyclerView>(R.id.ranks_recyclerView)
        rows.scrollToPosition(1)
        settle()
        // A rank's row: its icon, name, the description that only the player's rank has, and its badge.
        val second = rows.layoutManager!!.findViewByPosition(1) as ViewGroup
        assertEquals(ranks.getString(R.string.gamerank_2), (second.getChildAt(1) as TextView).text.toString())
        assertEquals(View.VISIBLE, second.getChildAt(2).visibility)

        rewards.findViewById<View>(R.id.game_rewards_continue_button).performClick()
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, started(GameSummaryActivity::class.java).flags and Intent.FLAG_ACTIVITY_CLEAR_TOP)
        assertTrue(rewards.isFinishing)
    }
}
