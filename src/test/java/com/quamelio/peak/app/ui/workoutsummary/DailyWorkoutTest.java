package com.quamelio.peak.app.ui.workoutsummary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.quamelio.peak.app.R;
import com.quamelio.peak.app.flowcontroller.TopNavigationRouter;
import com.quamelio.peak.app.ui.SignedInUserFixture;
import com.quamelio.peak.app.ui.gamelauncher.AndroidGameLauncher;
import com.quamelio.peak.app.ui.gameloop.pregame.PreGameActivity;
import com.quamelio.peak.app.ui.gamesummary.GameSummaryActivity;
import com.quamelio.peak.app.ui.rewards.GameRewardsActivity;
import com.quamelio.peak.app.ui.homescreen.HomeActivity;
import com.quamelio.peak.app.ui.homescreen.viewcomponent.WorkoutListViewComponent;
import com.quamelio.peak.app.ui.homescreen.viewmodel.HomeListViewModel;
import com.quamelio.peak.app.ui.workout.WorkoutOverviewActivity;
import com.quamelio.peak.ui.components.viewcomponents.list.ListViewComponent;
import com.quamelio.peak.common.android.util.extensions.ParcelableUtils;
import com.quamelio.peak.common.games.model.game.session.SHRGameSession;
import com.quamelio.peak.common.games.view.game.IGameController;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** A workout from home: its games played one after another through the game loop, then the workout summary. */
public class DailyWorkoutTest extends SignedInUserFixture {

    static String texts(View v) {
        StringBuilder b = new StringBuilder();
        if (v instanceof TextView) b.append("[").append(((TextView) v).getText()).append("]");
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(texts(((ViewGroup) v).getChildAt(i)));
        return b.toString();
    }

    @Test
    public void aWorkoutsGamesPlayedToTheirEndOpenTheWorkoutSummary() throws InterruptedException {
        HomeActivity home = open(HomeActivity.class, TopNavigationRouter.getHomeIntent(app));
        for (int i = 0; i < 10 && home.findViewById(R.id.home_header) == null; i++) {
            settle();
        }
        Fragment homeList = home.getSupportFragmentManager().findFragmentByTag(HomeActivity.TAG);
        String planId = null;
        for (ListViewComponent<?, ?> component : new ViewModelProvider(homeList).get(HomeListViewModel.class).getViewComponents().getValue()) {
            if (component instanceof WorkoutListViewComponent) {
                planId = ((WorkoutListViewComponent) component).data().getWorkouts().get(0).getPlanId();
            }
        }
        shadowOf(app).clearNextStartedActivities();
        ActivityController<WorkoutOverviewActivity> overview =
                keep(Robolectric.buildActivity(WorkoutOverviewActivity.class, TopNavigationRouter.getWorkoutOverviewIntent(app, planId)).setup());
        settle();
        overview.get().findViewById(R.id.play_workout_button).performClick();
        settle();
        overview.pause().stop();

        List<String> games = new ArrayList<>();
        Activity summary = null;
        Intent next = shadowOf(app).getNextStartedActivity();
        for (int step = 0; step < 40 && next != null && summary == null; step++) {
            if (WorkoutOverviewActivity.class.getName().equals(next.getComponent().getClassName())) {
                // The overview that started the workout comes back to the top (CLEAR_TOP, SINGLE_TOP).
                overview.newIntent(next).start().resume();
                settle();
                next = shadowOf(app).getNextStartedActivity();
                continue;
            }
            Activity screen = AndroidGameLauncher.class.getName().equals(next.getComponent().getClassName()) ? null : open(classOf(next), next);
            settle();
            if (screen instanceof PreGameActivity) {
                screen.findViewById(R.id.pregame_play_button).performClick();
                settle();
                // A first play shows the game's tutorial; its play button hands back to the pre-game, which starts the game.
                ShadowActivity.IntentForResult tutorialIntent = shadowOf(screen).getNextStartedActivityForResult();
                if (tutorialIntent != null && !AndroidGameLauncher.class.getName().equals(tutorialIntent.intent.getComponent().getClassName())) {
                    shadowOf(app).getNextStartedActivity();
                    Activity tutorial = open(classOf(tutorialIntent.intent), tutorialIntent.intent);
                    settle();
                    tutorial.findViewById(R.id.tutorial_play_game_button).performClick();
                    settle();
                    shadowOf(screen).receiveResult(tutorialIntent.intent, shadowOf(tutorial).getResultCode(), shadowOf(tutorial).getResultIntent());
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
                    settle();
                }
            } else if (AndroidGameLauncher.class.getName().equals(next.getComponent().getClassName())) {
                // The game (played through its launcher in GameLoopTest and GamesPlayTest) ends as the launcher ends it.
                SHRGameSession session = ParcelableUtils.unwrapParcel(next.getParcelableExtra("GameSessionKey"));
                session.setCurrentScore(1000 * (games.size() + 1));
                games.add(session.getGame().getIdentifier());
                scope.getInstance(IGameController.class).finishGame(open(FragmentActivity.class, new Intent()), session, false);
                settle();
            } else if (screen instanceof GameRewardsActivity && screen.findViewById(R.id.game_rewards_continue_button).getVisibility() == View.VISIBLE) {
                // A best score shows the continue button (a single score hands on by itself).
                screen.findViewById(R.id.game_rewards_continue_button).performClick();
            } else if (screen instanceof GameSummaryActivity) {
                screen.findViewById(R.id.game_summary_continue_button).performClick();
                settle();
            } else if (screen instanceof WorkoutSummaryActivity) {
                summary = screen;
            }
            next = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull(summary);
        for (int i = 0; i < 5; i++) settle();
        // The summary opens on its header (the cards below wait for the header's animation and the history requests).
        assertEquals(4, games.size());
        assertTrue(((TextView) summary.findViewById(R.id.workout_summary_header_title_textview)).getText().length() > 0);
    }
}
