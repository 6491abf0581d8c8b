/*
 * Drives the screens about games through Robolectric: the games tab's ranks info pager, and a GRO
 * game's summary with its words insight and full word list. Each flow finds the next screen by
 * taking the app's next started intent, checking its class name and opening it, with settle()
 * between steps so pending UI work runs. Two more tests feed JSON straight to the insight command
 * classes, with no screen involved. The texts helper flattens a view tree into its strings so that
 * rows and screens can be checked by what they show.
 */
package com.quamelio.peak.app.ui.games

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.quamelio.peak.app.R
import com.quamelio.peak.app.compose.SignedInComposeBase
import com.quamelio.peak.app.flowcontroller.TopNavigationRouter
import com.quamelio.peak.app.model.game.IGameService
import com.quamelio.peak.app.model.gameinsight.command.SHRGameInsightCommand
import com.quamelio.peak.app.model.gameinsight.service.SHRGameInsightCommandRepository
import com.quamelio.peak.app.ui.gamesummary.GameSummaryActivity
import com.quamelio.peak.app.ui.gamesummary.insight.wordslist.WordsListActivity
import com.quamelio.peak.app.ui.rewards.GameRewardsActivity
import com.quamelio.peak.common.games.model.game.SHRGameFactory
import com.quamelio.peak.common.games.model.game.session.SHRGameSessionCustomData
import com.quamelio.peak.common.games.model.game.session.SHRGameSessionCustomDataStatType
import com.quamelio.peak.common.games.view.game.IGameController
import com.quamelio.peak.games.gro.model.GROAnalytics
import net.lorlanor.peakalytics.enums.SHRGamePlaySource
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.json.JSONObject
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import toothpick.Toothpick

/** The screens about games that the games tab and a game's summary open. */
class GamesInfoScreensTest : SignedInComposeBase() {

    /** The games tab's header opens the ranks info: its pages explain the ranks and list the first game's, and its button walks them to the end. */
    @Test
    fun theGamesTabsHeaderOpensTheRanksInfoWhichListsTheGamesRanksAndEndsOnItsLastPage() {
        val header = app.getString(R.string.games_list_header)
        // The lambda asks for the header text among the screen's texts, which select then needs to
        // find and press.
        val games = open(TopNavigationRouter.getGamesListIntent(app, GamesListSource.BOTTOM_NAV_BAR, null, null)) { it.texts().contains(header) }
        games.select(header)
        // Taking the next started intent and checking its class name first means a wrong screen
        // fails here, not at a later findViewById.
        val info = open(shadowOf(app).nextStartedActivity.also { assertEquals(RanksInfoActivity::class.java.name, it.component!!.className) })
        settle()
        // The pager opens on the page whose title is the ranks_info_page_2_title string.
        assertEquals(app.getString(R.string.ranks_info_page_2_title), info.findViewById<TextView>(R.id.ranks_info_page_title).text.toString())

        val next = info.findViewById<Button>(R.id.ranks_info_next_button)
        next.performClick()
        settle()
        // One press of next moves the pager from index 0 to index 1, the page with the ranks list.
        assertEquals(1, info.findViewById<ViewPager2>(R.id.ranks_info_viewpager).currentItem)
        val game = Toothpick.openScope(app).getInstance(IGameService::class.java).allGames().first()
        val ranks = info.findViewById<RecyclerView>(R.id.ranks_recyclerView)
        // The list has one row for each rank of the first game that allGames returns.
        assertEquals(game.ranks.size, ranks.adapter!!.itemCount)
        // texts walks the row's nested views, so the rank's name is found whichever child TextView
        // holds it.
        assertTrue(texts(ranks.layoutManager!!.findViewByPosition(0)!!).contains(app.getString(R.string.gamerank_1)))
        // Each rank has its row on the page, down to the last.
        assertTrue(ranks.layoutManager!!.findViewByPosition(game.ranks.size - 1) != null)

        // A second press reaches the last page, where the same button's label becomes the
        // welcome_pro_start_button string; a third press finishes the activity instead of paging
        // on.
        next.performClick()
        settle()
        assertEquals(app.getString(R.string.welcome_pro_start_button), next.text.toString())
        next.performClick()
        assertTrue(info.isFinishing)
    }

    /** A GRO game whose player found twelve words: its summary's insight shows ten, and its button lists all twelve. */
    @Test
    fun aGrowSummarysWordsInsightOpensTheListOfAllTheWordsFound() {
        val scope = Toothpick.openScope(app)
        val game = scope.getInstance(SHRGameFactory::class.java).gameForIdentifier("GRO")
        val session = scope.getInstance(IGameService::class.java).createGameSession(game)
        session.source = SHRGamePlaySource.SHRGamePlaySourceGamesList
        // One round, recorded as GRO's game node records it: each word submitted, and one that isn't a word.
        val words = listOf("ACE", "ACT", "ARC", "ART", "CAR", "CAT", "EAR", "EAT", "RAT", "TAR", "TEA", "TRACE")
        val analytics = GROAnalytics()
        // The twelve words go in marked correct; "TCA" goes in marked false, so the list of words
        // found should hold only the twelve, as the last assertions check.
        words.forEach { analytics.submitWord(it, true, 10, 1000) }
        analytics.submitWord("TCA", false, 0, 1000)
        // The session runs through its whole life in order: config, start, one round (the one that
        // startNewRound just returned), then finish.
        session.loadConfig(app, game)
        session.start(app, game)
        session.finishRound(app, session.startNewRound(app, game), true, SHRGameSessionCustomData().apply {
            statType = SHRGameSessionCustomDataStatType.SHRGameSessionCustomDataStatTypeRound
            stat = analytics.correctWordCount
            // customAnalytics carries GRO's analytics map, which the summary's words insight
            // reads.
            customAnalytics = analytics.toMap()
        })
        session.finish(app, game)
        // A throwaway FragmentActivity serves as the caller; finishGame then starts the rewards
        // screen, taken below as the next started intent.
        scope.getInstance(IGameController::class.java).finishGame(Robolectric.buildActivity(FragmentActivity::class.java).setup().get(), session, false)
        settle()

        val rewards = open(shadowOf(app).nextStartedActivity.also { assertEquals(GameRewardsActivity::class.java.name, it.component!!.className) })
        rewards.findViewById<View>(R.id.game_rewards_continue_button).performClick()
        val summary = open(shadowOf(app).nextStartedActivity.also { assertEquals(GameSummaryActivity::class.java.name, it.component!!.className) })
        settle()
        val modules = summary.findViewById<RecyclerView>(R.id.game_summary_content_recyclerview)
        var allWords: View? = null
        // RecyclerView lays out only rows on screen, so each module is scrolled into view until
        // the all-words button shows up; once it is found, the null check skips the remaining
        // positions.
        for (i in 0 until modules.adapter!!.itemCount) {
            if (allWords == null) {
                modules.scrollToPosition(i)
                settle()
                allWords = summary.findViewById(R.id.game_insight_visualisation_wordslist_all_words_button)
            }
        }
        // The insight shows ten of the twelve words, while the button stays visible to reach the
        // rest.
        assertEquals(10, summary.findViewById<RecyclerView>(R.id.game_insight_visualisation_wordslist_recyclerview).adapter!!.itemCount)
        assertEquals(View.VISIBLE, allWords!!.visibility)

        allWords.performClick()
        val list = open(shadowOf(app).nextStartedActivity.also { assertEquals(WordsListActivity::class.java.name, it.component!!.className) })
        settle()
        val rows = list.findViewById<RecyclerView>(R.id.words_list_recyclerview)
        assertEquals(words.size, rows.adapter!!.itemCount)
        // The last row is scrolled into view so that findViewByPosition can return it; TRACE, last
        // of the twelve, is its only text.
        rows.scrollToPosition(words.size - 1)
        settle()
        assertEquals(listOf("TRACE"), texts(rows.layoutManager!!.findViewByPosition(words.size - 1)!!))
    }

    /** An insight whose function logs to the console still gives its value. */
    @Test
    fun anInsightWhoseFunctionLogsToTheConsoleStillGivesItsValue() {
        // The function calls console.log before it returns; execute still yields 5 × 2 = 10.0 for
        // a score of 5.
        val command = SHRGameInsightCommand(JSONObject("""{"id":"double","type":"FLOAT","function":"function(p){console.log(p.score);return p.score*2}"}"""))
        assertEquals(10.0, command.execute(JSONObject("""{"score":5}"""))?.doubleValue)
    }

    /** Each game's insight keeps the quantiles and medians of its own entry, also where it has more rows than the base command. */
    @Test
    fun eachGamesInsightKeepsItsOwnQuantilesAndMedians() {
        // The base command has one quantile row and one median; AAA overrides them with two of
        // each, BBB with one of each.
        val repository = SHRGameInsightCommandRepository(JSONObject("""{"commands":[{"id":"score","type":"INT","function":"function(p){return p.score}","quantiles":["1:2"],"medians":[1]}],
            "games":{"AAA":{"commands":{"score":{"quantiles":["10:20","30:40"],"medians":[5,6]}}},"BBB":{"commands":{"score":{"quantiles":["50:60"],"medians":[7]}}}}}"""))
        val first = repository.getCommands("AAA")!![0]
        val second = repository.getCommands("BBB")!![0]
        // The index starts at 1: index 1 gives "10:20" split into 10.0 and 20.0, and index 2 gives
        // "30:40", a row the base command lacks.
        assertEquals(listOf(10.0, 20.0), first.getQuantiles(1).toList())
        assertEquals(listOf(30.0, 40.0), first.getQuantiles(2).toList())
        // getMedian(2) gives 6, the second of AAA's medians [5, 6].
        assertEquals(6.0, first.getMedian(2), 0.0)
        // BBB gets its own 50:60 and 7, not AAA's values or the base's.
        assertEquals(listOf(50.0, 60.0), second.getQuantiles(1).toList())
        assertEquals(7.0, second.getMedian(1), 0.0)
    }

    /**
     * Button extends TextView, so labels count too; any view that is neither a TextView nor a
     * ViewGroup adds nothing.
     */
    private fun texts(view: android.view.View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
