package com.quamelio.peak.app.ui.gameloop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.quamelio.peak.app.R;
import com.quamelio.peak.app.flowcontroller.TopNavigationRouter;
import com.quamelio.peak.app.model.advertising.interstitial.trigger.InterstitialAdTrigger;
import com.quamelio.peak.app.model.databinding.SHRBaseViewHolder;
import com.quamelio.peak.app.model.game.IGameService;
import com.quamelio.peak.app.model.pregame.module.SHRBasePregameModule;
import com.quamelio.peak.app.model.pregame.module.seasonal.PregameSeasonalCountdownModule;
import com.quamelio.peak.app.model.seasonal.SeasonalGameVariableProvider;
import com.quamelio.peak.app.model.workout.WorkoutIdConstants;
import com.quamelio.peak.app.ui.SignedInUserFixture;
import com.quamelio.peak.app.ui.advertising.interstitial.InterstitialAdHelperActivity;
import com.quamelio.peak.app.ui.gamelauncher.AndroidGameLauncher;
import com.quamelio.peak.app.ui.gamesummary.GameSummaryActivity;
import com.quamelio.peak.app.ui.gamesummary.module.viewholder.SHRGameSummaryScoreModuleViewHolder;
import com.quamelio.peak.app.ui.rewards.GameRewardsActivity;
import com.quamelio.peak.app.ui.gameloop.pregame.IModuleActionsListener;
import com.quamelio.peak.app.ui.gameloop.pregame.PreGameActivity;
import com.quamelio.peak.app.ui.gameloop.pregame.module.adapter.SHRPregameModuleAdapter;
import com.quamelio.peak.app.ui.homescreen.HomeActivity;
import com.quamelio.peak.app.ui.homescreen.viewcomponent.WorkoutListViewComponent;
import com.quamelio.peak.app.ui.homescreen.viewmodel.HomeListViewModel;
import com.quamelio.peak.app.ui.workout.WorkoutOverviewActivity;
import com.quamelio.peak.common.android.util.extensions.ParcelableUtils;
import com.quamelio.peak.common.games.model.game.SHRGameFactory;
import com.quamelio.peak.common.games.model.game.session.SHRGameSession;
import com.quamelio.peak.common.games.view.game.IGameController;
import com.quamelio.peak.common.util.time.TimeUtils;
import com.quamelio.peak.ui.components.viewcomponents.list.ListViewComponent;

import net.lorlanor.peakalytics.enums.SHRGamePlaySource;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.Calendar;
import java.util.GregorianCalendar;

/** A workout's game loop as the program chains it: pre-game, the game, then the screens after it. */
public class GameLoopTest extends SignedInUserFixture {

    @Test
    public void thePreGamesPlayButtonShowsTheTutorialAndThenStartsTheWorkoutsGame() throws InterruptedException {
        HomeActivity home = open(HomeActivity.class, TopNavigationRouter.getHomeIntent(app));
        for (int i = 0; i < 10 && home.findViewById(R.id.home_header) == null; i++) {
            settle();
        }
        Fragment list = home.getSupportFragmentManager().findFragmentByTag(HomeActivity.TAG);
        String planId = null;
        for (ListViewComponent<?, ?> component : new ViewModelProvider(list).get(HomeListViewModel.class).getViewComponents().getValue()) {
            if (component instanceof WorkoutListViewComponent) {
                planId = ((WorkoutListViewComponent) component).data().getWorkouts().get(0).getPlanId();
            }
        }
        shadowOf(app).clearNextStartedActivities();
        WorkoutOverviewActivity overview = open(WorkoutOverviewActivity.class, TopNavigationRouter.getWorkoutOverviewIntent(app, planId));
        settle();
        overview.findViewById(R.id.play_workout_button).performClick();
        settle();

        PreGameActivity preGame = open(PreGameActivity.class, started(PreGameActivity.class));
        settle();
        preGame.findViewById(R.id.pregame_play_button).performClick();
        settle();
        // A first play shows the game's tutorial; its play button hands back to the pre-game, which starts the game.
        ShadowActivity.IntentForResult tutorialIntent = shadowOf(preGame).getNextStartedActivityForResult();
        shadowOf(app).clearNextStartedActivities();
        Activity tutorial = open(classOf(tutorialIntent.intent), tutorialIntent.intent);
        settle();
        tutorial.findViewById(R.id.tutorial_play_game_button).performClick();
        settle();
        shadowOf(preGame).receiveResult(tutorialIntent.intent, shadowOf(tutorial).getResultCode(), shadowOf(tutorial).getResultIntent());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        settle();

        SHRGameSession session = ParcelableUtils.unwrapParcel(started(AndroidGameLauncher.class).getParcelableExtra("GameSessionKey"));
        assertEquals(planId, session.getWorkoutPlanId());
        assertEquals(((TextView) preGame.findViewById(R.id.toolbar_label_textview)).getText().toString(), session.getGame().getName());
        assertTrue(preGame.isFinishing());
    }

    /** A workout's game as the pre-game enters it (RUS, whose assets the app holds), played to its end. */
    @Test
    public void aFinishedWorkoutGameGoesToTheRewardsAndTheGameSummary() throws InterruptedException {
        SHRGameSession session = scope.getInstance(IGameService.class).createGameSession(scope.getInstance(SHRGameFactory.class).gameForIdentifier("RUS"));
        session.setSource(SHRGamePlaySource.SHRGamePlaySourceWorkout);
        session.setWorkoutPlanId(WorkoutIdConstants.WORKOUT_PLAN_ID_COFFEE_BREAK);
        FragmentActivity caller = open(FragmentActivity.class, new Intent());
        scope.getInstance(IGameController.class).startPlayingGame(caller, caller.getSupportFragmentManager(), session);

        keep(Robolectric.buildActivity(AndroidGameLauncher.class, started(AndroidGameLauncher.class)).setup().windowFocusChanged(true));
        // The session runs on the app's clock (RUS's config gives it 60 seconds): moved on a minute a frame, as the
        // dev console does, it runs out and the game hands on.
        TimeUtils clock = scope.getInstance(TimeUtils.class);
        for (int i = 0; i < 400 && shadowOf(app).peekNextStartedActivity() == null; i++) {
            clock.setMinutesForwarded(clock.getMinutesForwarded() + 1);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            Thread.sleep(10);
        }
        clock.setMinutesForwarded(0);
        // A free user's workout game passes the post-game interstitial helper, which hands on to the rewards.
        open(InterstitialAdHelperActivity.class, started(InterstitialAdHelperActivity.class));
        settle();
        Intent rewardsIntent = started(GameRewardsActivity.class);
        SHRGameSession played = ParcelableUtils.unwrapParcel(rewardsIntent.getParcelableExtra(GameRewardsActivity.EXTRA_GAME_SESSION));
        GameRewardsActivity rewards = open(GameRewardsActivity.class, rewardsIntent);
        settle();
        // The rewards show the score that the game computed, then hand on to the game summary by themselves.
        assertEquals(String.valueOf(played.getCurrentScore()), ((TextView) rewards.findViewById(R.id.game_rewards_score_number_text_view)).getText().toString());
        GameSummaryActivity summary = open(GameSummaryActivity.class, started(GameSummaryActivity.class));
        settle();
        RecyclerView modules = summary.findViewById(R.id.game_summary_content_recyclerview);
        // The summary's first module is the game's score.
        assertTrue(modules.getChildViewHolder(modules.getChildAt(0)) instanceof SHRGameSummaryScoreModuleViewHolder);
    }

    /** The post-game interstitial helper, re-created by a rotation, still hands on to the rewards. */
    @Test
    public void aPostGameInterstitialHelperReCreatedByARotationHandsOnToTheRewards() {
        Intent helper = InterstitialAdHelperActivity.getIntent(app, InterstitialAdTrigger.POST_GAME, "RUS",
                WorkoutIdConstants.WORKOUT_PLAN_ID_COFFEE_BREAK, new Intent(app, GameRewardsActivity.class), SHRGamePlaySource.SHRGamePlaySourceWorkout.name());
        // Its saved state marks it as re-created; it shows no second ad and goes on.
        keep(Robolectric.buildActivity(InterstitialAdHelperActivity.class, helper).setup(new Bundle()));
        started(GameRewardsActivity.class);
    }

    /** The pre-game's season countdown goes on when its row comes back from the list's cache, which does not bind it again. */
    @Test
    public void theSeasonCountdownGoesOnWhenItsRowComesBackUnbound() {
        TimeUtils clock = scope.getInstance(TimeUtils.class);
        // The app's clock at noon on the default season's last day, when the countdown shows seconds.
        clock.setMinutesForwarded((int) ((new GregorianCalendar(2023, Calendar.JANUARY, 6, 12, 0).getTimeInMillis() - System.currentTimeMillis()) / 60000));
        SeasonalGameVariableProvider seasons = scope.getInstance(SeasonalGameVariableProvider.class);
        SHRPregameModuleAdapter adapter = new SHRPregameModuleAdapter((IModuleActionsListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{IModuleActionsListener.class}, (proxy, method, args) -> null), seasons);
        FragmentActivity activity = open(FragmentActivity.class, new Intent());
        SHRGameSession session = scope.getInstance(IGameService.class).createGameSession(scope.getInstance(SHRGameFactory.class).gameForIdentifier("RUS"));
        SHRBaseViewHolder<SHRBasePregameModule> row = adapter.onCreateViewHolder(new FrameLayout(activity), R.layout.pregame_seasonal_countdown_module);
        row.bind(new PregameSeasonalCountdownModule(activity, session, seasons));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TextView seconds = row.itemView.findViewById(R.id.pregame_seasonal_countdown_third_textview);
        String shown = seconds.getText().toString();
        adapter.onViewDetachedFromWindow(row);
        adapter.onViewAttachedToWindow(row);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        clock.setMinutesForwarded(0);
        assertNotEquals(shown, seconds.getText().toString());
    }
}
