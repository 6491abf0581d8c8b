package com.quamelio.peak.app.ui.performancev2

import android.os.Looper
import android.widget.SeekBar
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.quamelio.peak.app.R
import com.quamelio.peak.app.flowcontroller.TopNavigationRouter
import com.quamelio.peak.app.flowcontroller.statistics.SHRStatisticsController
import com.quamelio.peak.app.model.game.IGameService
import com.quamelio.peak.app.ui.SignedInUserFixture
import com.quamelio.peak.app.ui.homescreen.HomeActivity
import com.quamelio.peak.app.ui.homescreen.viewcomponent.SetGoalCardViewComponent
import com.quamelio.peak.app.ui.homescreen.viewmodel.HomeListViewModel
import com.quamelio.peak.app.ui.insights.pbs.setgoal.versionone.SHREditPBSGoalActivity
import com.quamelio.peak.common.games.model.category.SHRCategoryFactory
import com.quamelio.peak.common.games.model.game.SHRGameFactory
import com.quamelio.peak.common.games.view.game.IGameController
import com.quamelio.peak.ui.components.progress.MilestoneProgressBar
import net.lorlanor.peakalytics.enums.SHRGamePlaySource
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Goals set from home's set-goal card fill the brain map's area rows, which the bottom bar's stats item opens. */
class BrainMapGoalsTest : SignedInUserFixture() {

    @Test
    fun goalsSetFromHomesCardFillTheBrainMapsAreaRows() {
        // A played game gives its area a score (the server's answer to the posted game).
        val game = scope.getInstance(SHRGameFactory::class.java).allGames.first()
        val session = scope.getInstance(IGameService::class.java).createGameSession(game)
        session.source = SHRGamePlaySource.SHRGamePlaySourceGamesList
        // A score that the game's normalisation puts mid-scale, so that the goal can be raised above its default.
        session.currentScore = (0..5000 step 10).first { game.normalizeScore(app, it) in 300..600 }
        scope.getInstance(IGameController::class.java).finishGame(app, session, true)
        settle()
        val area = scope.getInstance(SHRCategoryFactory::class.java).categoryForID(game.categoryId)
        val score = scope.getInstance(SHRStatisticsController::class.java).getPBSForCategory(area)
        assertEquals(game.normalizeScore(app, session.currentScore), score)

        // Home's set-goal card opens the goal-setting screen.
        val home = open(HomeActivity::class.java, TopNavigationRouter.getHomeIntent(app))
        var list: RecyclerView? = null
        for (i in 0 until 10) {
            settle()
            list = home.findViewById(R.id.homeListRecyclerView)
            if (list?.adapter?.itemCount ?: 0 > 0) break
        }
        val components = ViewModelProvider(home.supportFragmentManager.findFragmentByTag(HomeActivity.TAG)!!)
            .get(HomeListViewModel::class.java).viewComponents.value!!
        val card = components.indexOfFirst { it is SetGoalCardViewComponent }
        list!!.scrollToPosition(card)
        settle()
        shadowOf(app).clearNextStartedActivities()
        val cardView = list.findViewHolderForAdapterPosition(card)!!.itemView
        // The card says what it offers: a user finds it by its title.
        assertEquals(app.getString(R.string.pbs_goal_set_invitation_title), cardView.findViewById<TextView>(R.id.goals_heading).text.toString())
        cardView.performClick()
        settle()
        val edit = open(SHREditPBSGoalActivity::class.java, started(SHREditPBSGoalActivity::class.java))
        settle()

        // The user drags the played area's goal up to the top, and confirms.
        val goals = edit.findViewById<RecyclerView>(R.id.set_pbs_goal_categories_recycler_view)
        val areaName = app.getString(area.categoryNameID)
        var dragged = false
        for (position in 0 until goals.adapter!!.itemCount) {
            goals.scrollToPosition(position)
            shadowOf(Looper.getMainLooper()).idle()
            val row = goals.findViewHolderForAdapterPosition(position)!!.itemView
            val name = row.findViewById<TextView>(R.id.set_goal_category_name)
            if (name != null && name.text.toString() == areaName) {
                assertTrue(row.findViewById<TextView>(R.id.set_goal_current_score).text.contains(score.toString()))
                val bar = row.findViewById<SeekBar>(R.id.set_goal_seek_bar)
                shadowOf(bar).onSeekBarChangeListener.onProgressChanged(bar, 1000, true)
                assertEquals("1000", row.findViewById<TextView>(R.id.set_goal_category_value).text.toString())
                dragged = true
            }
        }
        assertTrue(dragged)
        edit.findViewById<android.view.View>(R.id.set_pbs_goal_confirm_changes_button).performClick()
        settle()
        assertTrue(edit.isFinishing)
        shadowOf(app).clearNextStartedActivities()

        // The bottom bar's stats item opens the brain map: the played game's score on its PBS card, each area's goal in its row.
        home.findViewById<android.view.View>(R.id.action_stats).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val performance = open(PerformanceTabActivity::class.java, started(PerformanceTabActivity::class.java))
        settle()
        assertEquals(score.toString(), performance.findViewById<TextView>(R.id.performance_tab_pbs_item_value).text.toString())
        val rows = performance.findViewById<RecyclerView>(R.id.performanceBrainmapList)
        val shown = mutableMapOf<String, String>()
        for (position in 1 until rows.adapter!!.itemCount) {
            rows.scrollToPosition(position)
            shadowOf(Looper.getMainLooper()).idle()
            val row = rows.findViewHolderForAdapterPosition(position)!!.itemView
            shown[row.findViewById<TextView>(R.id.tv_category_label).text.toString()] =
                row.findViewById<TextView>(R.id.tv_category_value).text.toString()
        }
        assertEquals("1000", shown[areaName])
        // The areas not played yet keep the goal that the screen proposed: the default score 150, plus 100.
        assertEquals(setOf("250"), shown.filterKeys { it != areaName }.values.toSet())
    }

    /** From 900 up the goal screen rounds a dragged goal to the nearest 50: a drag to 960 sets 950. */
    @Test
    fun aGoalDraggedTo960IsSetTo950() {
        val edit = open(SHREditPBSGoalActivity::class.java, SHREditPBSGoalActivity.getIntent(app, false))
        settle()
        val goals = edit.findViewById<RecyclerView>(R.id.set_pbs_goal_categories_recycler_view)
        val row = (0 until goals.adapter!!.itemCount).firstNotNullOf { position ->
            goals.scrollToPosition(position)
            shadowOf(Looper.getMainLooper()).idle()
            goals.findViewHolderForAdapterPosition(position)!!.itemView.takeIf { it.findViewById<TextView>(R.id.set_goal_category_name) != null }
        }
        val bar = row.findViewById<SeekBar>(R.id.set_goal_seek_bar)
        shadowOf(bar).onSeekBarChangeListener.onProgressChanged(bar, 960, true)
        assertEquals("950", row.findViewById<TextView>(R.id.set_goal_category_value).text.toString())
    }

    /** An area row's bar, bound again while it still fills from an earlier bind, ends on the value of the last bind. */
    @Test
    fun aBarSetAgainWhileItFillsEndsOnTheLastValue() {
        val bar = MilestoneProgressBar(app)
        bar.setProgress(900)
        bar.setProgress(100, false)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(100, bar.currentProgress)
    }
}
