/*
 * Computes workout-summary data by asking the history service to compare today's results with the
 * previous active day. That day comes from the workout session service. The comparisons cover
 * personal-best changes per category, and improved high scores and rank changes for each available
 * game. A flag set by the event bus when a workout finishes tells callers whether the summary is
 * due, and displayWorkoutSummary clears it as it starts the summary screen.
 */
package com.quamelio.peak.app.model.workoutsummary.service;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quamelio.peak.app.flowcontroller.event.workout.OnWorkoutFinishedEvent;
import com.quamelio.peak.app.model.dailydata.points.ISHRPointsService;
import com.quamelio.peak.app.model.dailydata.points.SHRPoints;
import com.quamelio.peak.app.model.game.IGameService;
import com.quamelio.peak.app.model.gamescorecard.SHRGameScoreCard;
import com.quamelio.peak.app.model.history.comparison.SHRHighScoreHistoryResultComparison;
import com.quamelio.peak.app.model.history.comparison.SHRPBSHistoryResultComparison;
import com.quamelio.peak.app.model.history.comparison.SHRRankHistoryResultComparison;
import com.quamelio.peak.app.model.history.service.IHistoryService;
import com.quamelio.peak.app.model.user.service.IUserService;
import com.quamelio.peak.app.model.workout.session.IWorkoutSessionService;
import com.quamelio.peak.app.model.workoutsummary.module.SHRWorkoutSummaryDailyPointsModule;
import com.quamelio.peak.app.ui.workoutsummary.SHRWorkoutSummarySource;
import com.quamelio.peak.app.ui.workoutsummary.WorkoutSummaryActivity;
import com.quamelio.peak.common.games.model.category.SHRCategory;
import com.quamelio.peak.common.games.model.category.SHRCategoryFactory;
import com.quamelio.peak.common.games.model.game.SHRGame;
import com.quamelio.peak.common.util.time.TimeUtils;
import com.safedk.android.utils.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SHRWorkoutSummaryService implements IWorkoutSummaryService {
    /**
     * Ties the points history to the streak table of the daily points module, so as many days are
     * fetched as that array has entries.
     */
    private static final int DAILY_GOAL_HISTORY_RANGE = SHRWorkoutSummaryDailyPointsModule.STREAK_MSG_DAYS_TO_INDEX.length;

    @Inject IGameService gameService;
    @Inject IHistoryService historyService;
    @Inject SHRCategoryFactory categoryFactory;
    @Inject ISHRPointsService pointsService;
    @Inject IWorkoutSessionService workoutSessionService;
    @Inject IUserService userService;

    /**
     * Starts false, so no summary is due until a finish event arrives; displayWorkoutSummary sets
     * it back to false.
     */
    private boolean showWorkoutSummary;

    @Inject
    public SHRWorkoutSummaryService() {
        EventBus.getDefault().register(this);
    }

    @Override
    public Map<SHRCategory, SHRPBSHistoryResultComparison> getPBSChanges(@NonNull Context context) {
        return getPBSChanges(context, categoryFactory.allCategories());
    }

    @Override
    public Map<SHRCategory, SHRPBSHistoryResultComparison> getPBSChanges(@NonNull Context context, @NonNull List<SHRCategory> categories) {
        Map<SHRCategory, SHRPBSHistoryResultComparison> allResults = new HashMap<>();
        int dayId;

        // Get new PBS for all categories.

        for (SHRCategory category : categories) {
            // We need to compare previous active day PBS vs today's
            dayId = workoutSessionService.getPreviousActiveDay(TimeUtils.getTodayId());
            // Here the day is looked up from today's id, while high scores and ranks use
            // getReferenceDayId() with no argument. Categories whose comparison is null are left
            // out, so an empty category list gives an empty map.
            SHRPBSHistoryResultComparison result = historyService.compareCategoryPBS(category, dayId);

            if (result != null) {
                allResults.put(category, result);
            }
        }

        return allResults;
    }

    @Override
    public List<SHRPoints> getDailyPoints() {
        return pointsService.getLastDailyPoints(DAILY_GOAL_HISTORY_RANGE);
    }

    @Override
    public List<SHRHighScoreHistoryResultComparison> getNewHighScores(@NonNull Context context) {
        List<SHRHighScoreHistoryResultComparison> highScores = new ArrayList<>();

        for (SHRGame game : gameService.allAvailableGames(userService)) {
            // We need to compare previous active day high scores vs today's
            SHRHighScoreHistoryResultComparison highScoreHistory = historyService.compareHighScores(game, getReferenceDayId());

            // Only gains are kept. A null comparison is skipped, and so is a difference of 0 or
            // less, such as 0 for an unchanged score. The list may be empty but is never null.
            if (highScoreHistory != null && highScoreHistory.getDifference() > 0) {
                highScores.add(highScoreHistory);
            }
        }

        return highScores;
    }

    @Override
    public List<SHRRankHistoryResultComparison> getRankChanges(@NonNull Context context) {
        // Stays null only when no game yields a comparison, which the rank module treats as
        // missing data and answers with its offline warning. If comparisons exist but two games
        // both show a difference of 0, the result is an empty list and the rank card is hidden.
        List<SHRRankHistoryResultComparison> rankChanges = null;

        for (SHRGame game : gameService.allAvailableGames(userService)) {
            // We need to compare previous active day rank vs today's
            SHRRankHistoryResultComparison rankHistory = historyService.compareRanks(game, getReferenceDayId());

            if (rankHistory != null) {
                if (rankChanges == null) {
                    rankChanges = new ArrayList<>();
                }

                if (rankHistory.getDifference() != 0) {
                    rankChanges.add(rankHistory);
                }
            }
        }

        return rankChanges;
    }

    @Override
    @Subscribe
    public void handleWorkoutFinished(OnWorkoutFinishedEvent event) {
        synchronized (this) {
            this.showWorkoutSummary = true;
        }
    }

    @Override
    public boolean shouldShowWorkoutSummary() {
        return this.showWorkoutSummary;
    }

    @Override
    public void displayWorkoutSummary(@NonNull Context context, @Nullable SHRWorkoutSummarySource workoutSummarySource, boolean isNotFirstTimeVisiting) {
        // Cleared before the activity starts, so a later shouldShowWorkoutSummary call returns
        // false and one workout does not bring up the summary twice.
        this.showWorkoutSummary = false;

        Intent intent = WorkoutSummaryActivity.getIntent(context, workoutSummarySource, isNotFirstTimeVisiting);

        // Together these flags reuse a summary activity already on top instead of stacking a new
        // one, and they remove any activities above an existing instance.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

        safedk_Context_startActivity(context, intent);
    }

    @Override
    public Map<SHRGame, SHRGameScoreCard> getGamesScoreCards(@NonNull List<SHRGame> scoredGames) {
        Map<SHRGame, SHRGameScoreCard> gameScoreCards = new HashMap<>();

        for (SHRGame game : scoredGames) {
            // Each game is a HashMap key, so a game listed twice yields one entry holding what the
            // game service returns for it.
            gameScoreCards.put(game, gameService.getScoreCard(game));
        }

        return gameScoreCards;
    }

    @Override
    public int getReferenceDayId() {
        return workoutSessionService.getPreviousActiveDay();
    }

    @Override
    public int getReferenceDayId(int dayId) {
        return workoutSessionService.getPreviousActiveDay(dayId);
    }

    @Override
    protected void finalize() throws Throwable {
        EventBus.getDefault().unregister(this);

        super.finalize();
    }

    /**
     * Logs the call at debug level, then starts the activity; a null intent returns without
     * starting anything.
     */
    public static void safedk_Context_startActivity(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
