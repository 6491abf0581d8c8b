package com.quamelio.peak.app.ui.homescreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.quamelio.peak.app.R;
import com.quamelio.peak.app.flowcontroller.TopNavigationRouter;
import com.quamelio.peak.app.ui.SignedInUserFixture;
import com.quamelio.peak.app.ui.gameloop.pregame.PreGameActivity;
import com.quamelio.peak.app.ui.homescreen.viewcomponent.WorkoutListViewComponent;
import com.quamelio.peak.app.ui.homescreen.viewmodel.HomeListViewModel;
import com.quamelio.peak.app.ui.workout.WorkoutOverviewActivity;
import com.quamelio.peak.app.ui.workoutselection.view.SHRWorkoutViewInfo;
import com.quamelio.peak.ui.components.viewcomponents.list.ListViewComponent;

import org.junit.Test;

/**
 * The screens that a signed-in user reaches after onboarding, each opened from the intent that
 * TopNavigationRouter builds, under the real PeakApplication and the backend stand-in.
 */
// One test: the home list comes reliably only to the first test of a JVM (state the app keeps in statics).
public class HomeScreensTest extends SignedInUserFixture {

    /** Home's list of workouts, as the home screen shows it. */
    private SHRWorkoutViewInfo firstWorkoutOnHome() throws InterruptedException {
        HomeActivity home = open(HomeActivity.class, TopNavigationRouter.getHomeIntent(app));
        for (int i = 0; i < 10 && home.findViewById(R.id.home_header) == null; i++) {
            settle();
        }

        assertNotNull(home.findViewById(R.id.home_header));
        Fragment list = home.getSupportFragmentManager().findFragmentByTag(HomeActivity.TAG);
        HomeListViewModel viewModel = new ViewModelProvider(list).get(HomeListViewModel.class);
        WorkoutListViewComponent workouts = null;
        for (ListViewComponent<?, ?> component : viewModel.getViewComponents().getValue()) {
            if (component instanceof WorkoutListViewComponent) {
                workouts = (WorkoutListViewComponent) component;
            }
        }
        assertFalse(workouts.data().getWorkouts().isEmpty());
        return workouts.data().getWorkouts().get(0);
    }

    /** Opens a workout of the home list as home does; returns the intent that its play button starts. */
    private Intent playFirstWorkout() throws InterruptedException {
        SHRWorkoutViewInfo workout = firstWorkoutOnHome();
        WorkoutOverviewActivity overview = open(WorkoutOverviewActivity.class,
                TopNavigationRouter.getWorkoutOverviewIntent(app, workout.getPlanId()));
        settle();

        assertEquals(workout.getName(), ((TextView) overview.findViewById(R.id.workout_overview_title_textview)).getText().toString());
        assertNotNull(((ImageView) overview.findViewById(R.id.workout_overview_header_icon_imageview)).getDrawable());
        RecyclerView games = overview.findViewById(R.id.workout_overview_activities_recyclerview);
        assertEquals(String.valueOf(games.getAdapter().getItemCount()),
                ((TextView) overview.findViewById(R.id.n_games_textview)).getText().toString());
        // The grid lays out a card for each of the workout's games.
        assertEquals(games.getAdapter().getItemCount(), games.getChildCount());
        overview.findViewById(R.id.play_workout_button).performClick();
        settle();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void homeListsTheWorkoutsWhoseOverviewPlaysThePreGameOfTheSessionsGame() throws InterruptedException {
        Intent intent = playFirstWorkout();
        assertEquals(PreGameActivity.class.getName(), intent.getComponent().getClassName());
        PreGameActivity preGame = open(PreGameActivity.class, intent);
        settle();

        String gameName = ((TextView) preGame.findViewById(R.id.toolbar_label_textview)).getText().toString();
        assertFalse(gameName.isEmpty());
        assertNotNull(preGame.findViewById(R.id.pregame_play_button));
        // The pre-game's modules (its rank goal, the game's skills) are laid out below its header.
        assertTrue(((RecyclerView) preGame.findViewById(R.id.pregame_content_recycler_view)).getChildCount() > 0);
    }
}
