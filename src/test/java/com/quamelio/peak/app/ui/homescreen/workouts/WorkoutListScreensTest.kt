package com.quamelio.peak.app.ui.homescreen.workouts

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.quamelio.peak.app.R
import com.quamelio.peak.app.flowcontroller.TopNavigationRouter
import com.quamelio.peak.app.ui.SignedInUserFixture
import com.quamelio.peak.app.ui.gameloop.pregame.PreGameActivity
import com.quamelio.peak.app.ui.general.dialog.SHRDialogActivity
import com.quamelio.peak.app.ui.homescreen.HomeActivity
import com.quamelio.peak.app.ui.homescreen.WorkoutHelper
import com.quamelio.peak.app.ui.homescreen.workouts.viewloader.WorkoutListViewDataLoader
import com.quamelio.peak.app.ui.homescreen.workouts.viewmodel.WorkoutsViewModel
import com.quamelio.peak.app.ui.workout.WorkoutOverviewActivity
import com.quamelio.peak.app.ui.workout.error.SHRWorkoutErrorDialogActivity
import com.quamelio.peak.common.android.util.extensions.ParcelableUtils
import com.quamelio.peak.common.games.model.game.session.SHRGameSession
import com.quamelio.peak.common.games.view.game.IGameController
import com.quamelio.peak.common.util.threading.CoroutineDispatcherProvider
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Home's list of all workouts, its workouts' overviews, and the dialog that a second workout started on the same day shows. */
class WorkoutListScreensTest : SignedInUserFixture() {

    private val coffeeBreak = "com.quamelio.peak.workout.curated.coffeebreak"
    private val allRounder = "com.quamelio.peak.workout.curated.allrounder"

    /** The row of the workout list that shows the named workout. */
    private fun row(list: WorkoutListActivity, name: String): View {
        val rows = list.findViewById<RecyclerView>(R.id.fragment_advanced_workouts_recycler_view)
        for (i in 0 until rows.adapter!!.itemCount) {
            rows.scrollToPosition(i)
            settle()
            val row = rows.findViewHolderForAdapterPosition(i)!!.itemView
            if (name == row.findViewById<TextView>(R.id.item_advanced_workout_title).text.toString()) {
                return row
            }
        }
        throw AssertionError("$name is not listed")
    }

    /** Taps the named workout on the list; returns the overview that it opens. */
    private fun openFromList(list: WorkoutListActivity, name: String): WorkoutOverviewActivity {
        row(list, name).performClick()
        val overview = open(WorkoutOverviewActivity::class.java, started(WorkoutOverviewActivity::class.java))
        settle()
        assertEquals(name, overview.findViewById<TextView>(R.id.workout_overview_title_textview).text.toString())
        return overview
    }

    /** The overview's play button starts the workout's next game, which ends as its launcher ends it. */
    private fun playNextGame(overview: WorkoutOverviewActivity) {
        overview.findViewById<View>(R.id.play_workout_button).performClick()
        settle()
        val session = ParcelableUtils.unwrapParcel<SHRGameSession>(started(PreGameActivity::class.java).getParcelableExtra("gameSessionKey"))
        session.currentScore = 1000
        scope.getInstance(IGameController::class.java).finishGame(open(FragmentActivity::class.java, Intent()), session, false)
        settle()
        shadowOf(app).clearNextStartedActivities()
    }

    @Test
    fun homeOpensTheWorkoutListWhoseWorkoutsOpenTheirOverviewsAndASecondWorkoutOfTheDayOffersToResumeTheFirst() {
        val home = open(HomeActivity::class.java, TopNavigationRouter.getHomeIntent(app))
        for (i in 0 until 10) if (home.findViewById<View>(R.id.home_header) == null) settle()
        // The workouts card closes home's list; its "more workouts" control opens the list of all workouts.
        val homeList = home.findViewById<RecyclerView>(R.id.homeListRecyclerView)
        homeList.scrollToPosition(homeList.adapter!!.itemCount - 1)
        settle()
        shadowOf(app).clearNextStartedActivities()
        home.findViewById<View>(R.id.workout_list_card_more_workouts_cta).performClick()
        settle()
        val listScreen = keep(Robolectric.buildActivity(WorkoutListActivity::class.java, started(WorkoutListActivity::class.java)).setup())
        val list = listScreen.get()
        settle()
        val tabs = list.findViewById<TabLayout>(R.id.workout_list_tabs_strip)
        assertEquals(2, tabs.tabCount)
        assertEquals(list.getString(R.string.workouts_list_tab_advanced), tabs.getTabAt(0)!!.text.toString())

        // The advanced tab lists the curated workouts; a tapped one opens its overview, whose play button starts a game.
        var overview = openFromList(list, list.getString(R.string.workout_name_coffeebreak))
        assertEquals(coffeeBreak, overview.intent.getStringExtra("workoutPlanId"))
        // Its first game played starts the coffee break for today.
        playNextGame(overview)

        // Another workout of the list, played the same day, asks first whether to resume the coffee break.
        overview = openFromList(list, list.getString(R.string.workout_name_allrounder))
        overview.findViewById<View>(R.id.play_workout_button).performClick()
        settle()
        val ask = shadowOf(overview).nextStartedActivityForResult
        assertEquals(SHRWorkoutErrorDialogActivity::class.java.name, ask.intent.component!!.className)
        val dialog = open(SHRWorkoutErrorDialogActivity::class.java, ask.intent)
        settle()
        assertEquals(dialog.getString(R.string.workout_overview_active_session_dialog_title),
            dialog.findViewById<TextView>(R.id.activity_dialog_title_textview).text.toString())
        val resume = dialog.findViewById<TextView>(R.id.activity_dialog_main_button)
        assertEquals(dialog.getString(R.string.workout_overview_active_session_dialog_action_resume), resume.text.toString())
        resume.performClick()
        assertTrue(dialog.isFinishing)
        assertEquals(SHRDialogActivity.RESULT_MAIN_BUTTON, shadowOf(dialog).resultCode)
        // Resuming opens the coffee break's overview.
        shadowOf(overview).receiveResult(ask.intent, shadowOf(dialog).resultCode, null)
        settle()
        overview = open(WorkoutOverviewActivity::class.java, started(WorkoutOverviewActivity::class.java))
        settle()
        assertEquals(coffeeBreak, overview.intent.getStringExtra("workoutPlanId"))

        // Its other two games played, the list, back on screen, shows the coffee break done.
        playNextGame(overview)
        playNextGame(overview)
        listScreen.pause().resume()
        settle()
        val done = row(list, list.getString(R.string.workout_name_coffeebreak))
        assertEquals(View.VISIBLE, done.findViewById<View>(R.id.item_advanced_workout_completed_icon).visibility)
        assertEquals(View.GONE, done.findViewById<View>(R.id.item_advanced_workout_label).visibility)
    }

    /** A free user's game played in a workout, its replays locked, offers its replay for a video on the overview's card. */
    @Test
    fun aWorkoutGamePlayedOffersItsReplayForAVideo() {
        playNextGame(open(WorkoutOverviewActivity::class.java, TopNavigationRouter.getWorkoutOverviewIntent(app, coffeeBreak)).also { settle() })
        val overview = open(WorkoutOverviewActivity::class.java, TopNavigationRouter.getWorkoutOverviewIntent(app, coffeeBreak))
        settle()

        val card = overview.findViewById<RecyclerView>(R.id.workout_overview_activities_recyclerview).findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals(View.VISIBLE, card.findViewById<View>(R.id.workout_game_card_completed_imageview).visibility)
        val status = card.findViewById<ImageView>(R.id.workout_game_card_status_icon_imageview)
        assertEquals(View.VISIBLE, status.visibility)
        assertEquals(R.drawable.replay_with_video_large, shadowOf(status.drawable).createdFromResId)
    }

    @Test
    fun theWorkoutsViewModelPostsItsListsWhenItsLoadRunsAtOnce() {
        // An io dispatcher that runs the load at once, as a quick IO thread may, while the constructor still runs.
        val dispatchers = CoroutineDispatcherProvider(Dispatchers.Main, Dispatchers.Default, Dispatchers.Unconfined, Dispatchers.Unconfined)
        val viewModel = WorkoutsViewModel(dispatchers, app, scope.getInstance(WorkoutListViewDataLoader::class.java), scope.getInstance(WorkoutHelper::class.java))
        settle()
        assertTrue(viewModel.advancedWorkouts.value!!.isNotEmpty())
    }
}
