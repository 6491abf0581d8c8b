package com.quamelio.peak.app.ui.workoutsummary;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.quamelio.peak.app.R;
import com.quamelio.peak.app.flowcontroller.TopNavigationRouter;
import com.quamelio.peak.app.ui.SignedInUserFixture;
import com.quamelio.peak.app.ui.advertising.dialog.RewardedVideoOrUpsellDialog;
import com.quamelio.peak.app.ui.gamelauncher.AndroidGameLauncher;
import com.quamelio.peak.app.ui.gameloop.pregame.PreGameActivity;
import com.quamelio.peak.app.ui.gamesummary.GameSummaryActivity;
import com.quamelio.peak.app.ui.rewards.GameRewardsActivity;
import com.quamelio.peak.app.ui.homescreen.HomeActivity;
import com.quamelio.peak.app.ui.workout.WorkoutOverviewActivity;
import com.quamelio.peak.common.android.util.extensions.ParcelableUtils;
import com.quamelio.peak.common.games.model.game.session.SHRGameSession;
import com.quamelio.peak.common.games.view.game.IGameController;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

/** Today's workout from its card on home: its games played one after another through the game loop, to the workout summary. */
public abstract class TodaysWorkoutFixture extends SignedInUserFixture {

    /** What the player taps on the continue-workout dialog; true when that ends the workout. */
    protected interface ContinueChoice {
        boolean choose(Dialog dialog) throws InterruptedException;
    }

    /** Home, where today's workout starts, and the workout's overview, which opens the summary. */
    protected ActivityController<HomeActivity> homeScreen;
    protected ActivityController<WorkoutOverviewActivity> overview;

    /** Plays today's workout, adding the identifier of each game played to games; returns the workout summary, or null. */
    protected Activity playTodaysWorkout(List<String> games, ContinueChoice choice) throws InterruptedException {
        HomeActivity home = (homeScreen = keep(Robolectric.buildActivity(HomeActivity.class, TopNavigationRouter.getHomeIntent(app)).setup())).get();
        for (int i = 0; i < 10 && home.findViewById(R.id.today_workout_parent) == null; i++) {
            settle();
        }
        // Today's workout card opens the workout's overview.
        shadowOf(app).clearNextStartedActivities();
        home.findViewById(R.id.today_workout_parent).findViewById(R.id.cta).performClick();
        overview =
                keep(Robolectric.buildActivity(WorkoutOverviewActivity.class, started(WorkoutOverviewActivity.class)).setup());
        settle();
        overview.get().findViewById(R.id.play_workout_button).performClick();
        settle();
        overview.pause().stop();

        Activity summary = null;
        Intent next = started(PreGameActivity.class);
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
                // A game that a video unlocks plays the video first.
                closeRewardedVideo();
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
                // After a free user's unlocked games, the daily workout asks to watch a video or to finish the workout.
                DialogFragment more = (DialogFragment) ((FragmentActivity) screen).getSupportFragmentManager().findFragmentByTag(RewardedVideoOrUpsellDialog.TAG);
                if (more != null && choice.choose(more.getDialog())) {
                    // The game summary closes on the overview, which shows the finished workout's summary.
                    overview.start().resume();
                    settle();
                }
            } else if (screen instanceof WorkoutSummaryActivity) {
                summary = screen;
            }
            next = shadowOf(app).getNextStartedActivity();
        }
        return summary;
    }

    /** Closes the rewarded video that the ad stand-in shows, if one shows; closing it earns the reward. */
    protected static void closeRewardedVideo() throws InterruptedException {
        Dialog ad = ShadowDialog.getLatestDialog();
        if (ad != null && ad.isShowing()) {
            for (View view : ad.getWindow().getDecorView().getTouchables()) {
                if (view instanceof Button && "Close".contentEquals(((Button) view).getText())) {
                    view.performClick();
                    settle();
                    return;
                }
            }
        }
    }
}
